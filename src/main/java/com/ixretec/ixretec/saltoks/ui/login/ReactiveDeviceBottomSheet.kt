/*
 * Shows the progress of a device registration in a bottom sheet and reports a success back to the
 * screen that opened it. The view model's state flow is observed as LiveData tied to the view
 * lifecycle. Each state sets a status text and switches between a progress indicator and a result
 * icon. Registration starts only after the observer is attached. On success, a flag is written
 * into the previous back stack entry before the sheet navigates up after a delay.
 */
package com.ixretec.ixretec.saltoks.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.databinding.ReactiveDeviceBottomSheetBinding
import viewextensions.hide
import viewextensions.show

@Suppress("unused")
class ReactiveDeviceBottomSheet : HiltReactiveDeviceBottomSheet() {

    /**
     * viewModels() scopes this view model to this fragment, so the registration state is held per
     * sheet instance.
     */
    private val viewModel: SaltoLoginViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ReactiveDeviceBottomSheetBinding.bind(view)

        // navigateUp leaves this sheet, so the previous entry, which holds the reactivation flag,
        // becomes current again.
        fun goBack() = findNavController().navigateUp()

        // asLiveData with viewLifecycleOwner delivers updates only while the sheet's view exists.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            binding.textRegistrationState.text = when (state) {
                is RegistrationState.Activated -> resources.getString(R.string.registration_state_success)
                RegistrationState.Loading      -> resources.getString(R.string.registration_state_performed)
                RegistrationState.Failed       -> resources.getString(R.string.registration_state_error)
                RegistrationState.Idle         -> resources.getString(R.string.registration_state_process)
            }
            when (state) {
                is RegistrationState.Activated -> {
                    binding.progressBarRegistrationSalto.hide()
                    binding.iconRegistrationStateSalto.show()
                    binding.iconRegistrationStateSalto.setImageResource(R.drawable.ic_check_green_big)
                    // Report the reactivation through the previous back stack entry's saved state.
                    findNavController()
                        .previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("salto.reactivated_device", true)
                    // The flag is set before this delayed navigation, so it is already in the
                    // previous entry when that screen comes back.
                    ClickableSpanHelper.runDelayed(this@ReactiveDeviceBottomSheet, 1000) { goBack() }
                }
                is RegistrationState.Loading,
                is RegistrationState.Idle      -> {
                    // The View extension, not the indicator's own show().
                    (binding.progressBarRegistrationSalto as View).show()
                    binding.iconRegistrationStateSalto.hide()
                }
                is RegistrationState.Failed    -> {
                    // A failure keeps the sheet open with a red icon. No flag is written and no
                    // automatic navigation happens.
                    binding.progressBarRegistrationSalto.hide()
                    binding.iconRegistrationStateSalto.show()
                    binding.iconRegistrationStateSalto.setImageResource(R.drawable.ic_close_red_big)
                }
            }
        }

        // This call comes after the observer is registered, so the first state changes reach the
        // UI. It runs again each time the view is recreated.
        viewModel.registerDevice()
    }

    /**
     * Inflates the layout that onViewCreated binds with ReactiveDeviceBottomSheetBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.reactive_device_bottom_sheet, container)
}
