/*
 * Shows the MFA recovery codes that the view model emits and lets the user copy them or leave the
 * screen. Once the view exists, the fragment pads the layout for the navigation bar and then
 * observes two view-model sources. A status LiveData shows or hides the progress bar. A
 * recoveryCodes flow is turned into LiveData on the view lifecycle, and each non-null list fills
 * two monospace columns and sets up the copy button. The toolbar's navigation icon and the done
 * button both pop the back stack.
 */
package com.ixretec.ixretec.ui.mfa

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.MfaFragmentEnrollSuccessBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.shape.MaterialShapeDrawable
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import viewextensions.show
import views.viewBinding

/**
 * Screen shown after a successful MFA enrollment.
 * Displays the generated recovery codes and a button to navigate back.
 */
@AndroidEntryPoint
class EnrollmentSuccessFragment : Hilt_EnrollmentSuccessFragment(R.layout.mfa_fragment_enroll_success) {

    /**
     * Bound to the fragment's view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding by viewBinding(MfaFragmentEnrollSuccessBinding::bind)
    private val viewModel: EnrollmentSuccessViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the status-bar area with an elevation overlay so it matches the raised app bar.
        binding.appBar.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        // Pads the root by the navigation-bar insets at the bottom and sides, so the bottom button
        // is not drawn under the system bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(
                    bottom = true,
                    horizontal = true,
                )
            }
        }

        // --- Observe loading state ---
        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.progressBar.visibility =
                if (status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        }

        // --- Observe recovery codes ---
        viewModel.recoveryCodes
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { codes ->
                if (codes != null) {
                    // Split the codes over two columns of five
                    binding.codesColumnLeft.text = codes.subList(0, 5).joinToString("\n")
                    // Needs at least ten codes: indices 0–4 go left and 5–9 go right, and any
                    // codes past the tenth are not shown.
                    binding.codesColumnRight.text = codes.subList(5, 10).joinToString("\n")
                    binding.codesColumnLeft.typeface = android.graphics.Typeface.MONOSPACE
                    binding.codesColumnRight.typeface = android.graphics.Typeface.MONOSPACE

                    // Copy button
                    binding.copyCodesButton.setOnClickListener {
                        // The listener is set again on every emission, so a copy always uses the
                        // list from the latest emission.
                        val clipboard = requireActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Codes are joined with single spaces, e.g. three codes become one line of
                        // three space-separated codes.
                        val clip = ClipData.newPlainText(
                            getString(R.string.mfa_recovery_codes_title),
                            codes.joinToString(" ")
                        )
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.action_copy_recovery_codes),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // The group stays hidden until a non-null list has arrived.
                    binding.recoveryCodesGroup.show()
                }
            }

        // --- Back navigation ---
        binding.appBar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // --- Bottom button navigates back ---
        binding.doneButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
