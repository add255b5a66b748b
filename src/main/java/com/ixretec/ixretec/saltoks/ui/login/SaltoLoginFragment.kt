/*
 * Runs the Salto sign-in screen: when the view is created it starts an OpenID authorization flow
 * through an activity-result launcher, unless the view model already reports a login, and passes
 * the returned response to the view model. When the view model's isLoggedIn flow emits true, the
 * fragment asks it to register the device. The view model's RegistrationState flow then sets the
 * status text, progress bar, result icon and retry buttons. On activation the screen logs an
 * analytics event and moves on to the registration screen after two seconds; on failure it offers
 * back and retry buttons.
 */
package com.ixretec.ixretec.saltoks.ui.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.SaltoFragmentLoginBinding
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import viewextensions.hide
import views.viewBinding
import viewextensions.show

@AndroidEntryPoint
class SaltoLoginFragment : HiltSaltoLoginFragment(R.layout.salto_fragment_login) {

    val binding by viewBinding(SaltoFragmentLoginBinding::bind)

    val viewModel by viewModels<SaltoLoginViewModel>()

    /**
     * Registered as a property initialiser because activity-result launchers must be registered
     * before the fragment is started. Only RESULT_OK results reach the view model; a cancelled
     * flow sets the state to Failed so the buttons are shown again.
     */
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if(result.resultCode == Activity.RESULT_OK) {

            // AppAuth stores either a response or an exception in the result intent, so both are
            // read and the view model decides which one applies.
            val response = AuthorizationResponse.fromIntent(result.data!!)
            val exception = AuthorizationException.fromIntent(result.data!!)

            viewModel.onAuthResponse(response, exception)
        } else {

            viewModel.state.value = RegistrationState.Failed
        }
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Runs in the view lifecycle scope, so the suspending login check is cancelled with the view;
     * when a login already exists nothing is launched and the isLoggedIn observer handles
     * registration instead.
     */
    private fun startAuthorization() = viewLifecycleOwner.lifecycleScope.launch {

        if(!viewModel.readLoggedIn()) {

            // Resetting to Idle before the browser opens replaces an earlier Failed state, which
            // hides the retry buttons and shows the spinner.
            viewModel.state.value = RegistrationState.Idle

            authLauncher.launch(viewModel.authorizationRequestIntent)
        }
    }

    private fun navigateBack() {

        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Ties the toolbar's up arrow to the nav controller, so it acts the same as the back
        // button.
        binding.toolbarInclude.toolbarForm.setupWithNavController(findNavController())

        binding.toolbarInclude.toolbarForm.setNavigationIcon(R.drawable.ic_navigate_back)

        binding.toolbarInclude.statusBarFrame.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        // Adds the navigation-bar insets as bottom and side padding, so the buttons are not drawn
        // under the system bar.
        binding.root.applyInsetter {

            type(navigationBars = true) {

                padding(bottom = true, horizontal = true)
            }
        }

        // Observers are attached before authorization starts, so the first state change already
        // updates the views.
        observeState()

        startAuthorization()

        setupListeners()
    }

    private fun observeState() {

        // Each true value starts device registration, including a login that existed before this
        // screen opened.
        viewModel.isLoggedIn.asLiveData().observe(viewLifecycleOwner) { loggedIn ->

            if(loggedIn) {

                viewModel.registerDevice()
            }
        }

        // The state is mapped twice, first to a title string and then to view visibility; both
        // whens are exhaustive over the sealed class, so adding a state breaks compilation here.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->

            binding.statusText.text = resources.getString(
                when(state) {

                    is RegistrationState.Activated -> R.string.salto_registration_success_title

                    RegistrationState.Loading -> R.string.salto_registration_loading_title

                    RegistrationState.Idle -> R.string.salto_registration_idle_title

                    RegistrationState.Failed -> R.string.salto_registration_failed_title
                }
            )

            when(state) {

                is RegistrationState.Activated -> {

                    binding.progressBarRegistrationSalto.hide()
                    binding.buttonsGroup.hide()
                    binding.iconRegistrationStateSalto.show()

                    binding.iconRegistrationStateSalto.setImageResource(R.drawable.ic_check_circle_green)

                    // Keeps the green check on screen for 2000 ms before navigating to the
                    // registration screen.
                    ClickableSpanHelper.runDelayed(this@SaltoLoginFragment, 2000L) { navigateToRegister() }

                    // Logged every time an Activated value reaches the observer, including when
                    // LiveData redelivers it to a recreated view.
                    analytics.logEvent("saltoks_register_device", bundleOf("success" to true))
                }

                // Idle and Loading look the same: spinner only, with no icon and no buttons.
                RegistrationState.Idle, RegistrationState.Loading -> {

                    binding.progressBarRegistrationSalto.show()
                    binding.iconRegistrationStateSalto.hide()
                    binding.buttonsGroup.hide()
                }

                RegistrationState.Failed -> {

                    binding.progressBarRegistrationSalto.hide()
                    binding.iconRegistrationStateSalto.show()

                    binding.iconRegistrationStateSalto.setImageResource(R.drawable.ic_error_red)

                    // Failed is the only state that shows the buttons, so the user can go back or
                    // retry authorization.
                    binding.buttonsGroup.show()

                    analytics.logEvent("saltoks_register_device", bundleOf("success" to false))
                }
            }
        }
    }

    private fun navigateToRegister() {

        // The origin string tells the global action which flow it was called from.
        findNavController().navigate(SaltoLoginDirections.buildAction("saltoks_register"))
    }

    private fun setupListeners() {

        binding.backButton.setOnClickListener {

            navigateBack()
        }

        binding.loginButton.setOnClickListener {

            // A retry starts the flow again; it does nothing if the view model already reports a
            // login.
            startAuthorization()
        }
    }
}
