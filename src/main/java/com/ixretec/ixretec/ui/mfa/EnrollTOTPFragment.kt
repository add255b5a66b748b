/*
 * Lets the user enroll an authenticator-app (TOTP) factor and verify it with a code. The
 * fragment-scoped EnrollmentViewModel streams the enrollment. While it loads, an overlay is shown.
 * Once data arrives, the open-app and submit buttons are enabled, and the open-app button launches
 * the enrollment's QR code URI. Submit checks the code locally, then observes verifyFactor. On a
 * verified factor it updates the activity-scoped AccountViewModel and navigates on.
 */
package com.ixretec.ixretec.ui.mfa

import ui.account.AccountViewModel
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.databinding.MfaFragmentEnrollTotpBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import views.viewBinding
import app.ui.feedback.showResourceErrorSnackbar as showResourceError

@AndroidEntryPoint
class EnrollTOTPFragment : Hilt_EnrollTOTPFragment(R.layout.mfa_fragment_enroll_totp) {
    val viewModel by viewModels<EnrollmentViewModel>()
    /**
     * Activity-scoped, so the verified state set here is shared with other screens hosted by the
     * same activity.
     */
    val parentViewModel by activityViewModels<AccountViewModel>()
    val binding by viewBinding(MfaFragmentEnrollTotpBinding::bind)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.appToolbar.toolbarForm
        setupToolbar(toolbar)
        binding.appToolbar.appToolbarWrapper.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context),
        )

        // Applies navigation bar insets as padding on the root, keeping the bottom content clear
        // of the system bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(false, false, false, true, true)
            }
        }

        // The step numbers are prepended in code rather than in the strings, which is why
        // SetTextI18n is suppressed.
        binding.captionInstallApp.text = "1. ${getString(R.string.mfa_install_app)}"
        binding.captionScanQrCode.text = "2. ${getString(R.string.scan_qr_code)}"

        viewModel.enrollment.asLiveData().observe(viewLifecycleOwner) { resource ->
            binding.loadingOverlay.visibility =
                if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            // Data is null while loading or after a failure, so both buttons stay disabled until
            // an enrollment exists.
            binding.buttonOpenAuthenticatorApp.isEnabled = resource.data != null
            binding.buttonSubmit.isEnabled = resource.data != null

            resource.data?.run {
                // The listener is reassigned on every emission, so a click always uses the latest
                // enrollmentParams.
                binding.buttonOpenAuthenticatorApp.setOnClickListener {
                    try {
                        requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(enrollmentParams.qrCodeUri)))
                    } catch (e: ActivityNotFoundException) {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.mfa_failed_gen_qr)
                            .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                    }
                }
            }
        }

        binding.buttonSubmit.setOnClickListener {
            val result =
                form {
                    inputLayout(binding.codeInput) {
                        isNotEmpty()
                            .description(R.string.input_mfa_verification_code)

                        length()
                            .exactly(6)
                            .description(R.string.mfa_code_length)

                        isNumber()
                    }
                }.validate()
            if (result.success()) {
                // Each valid submit starts a new verification and observes it for this view's
                // lifecycle.
                viewModel.verifyFactor(binding.codeInput.editText!!.text.toString())
                    .observe(viewLifecycleOwner) { resource ->
                        binding.loadingOverlay.visibility =
                            if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                        // Only a VERIFIED factor marks the account and leaves this screen. Any
                        // other status keeps the user here.
                        if (resource.data?.status == AuthFactor.Status.VERIFIED) {
                            parentViewModel.markMultiFactorVerified()
                            findNavController().navigate(MfaNavDirections.actionEnrollTotp())
                        }
                        when {
                            // An "invalid_code" error is checked first, so it appears inline on
                            // the field. Every other error goes to the snackbar.
                            resource.error?.errorBody?.code == "invalid_code" -> {
                                binding.codeInput.error = getString(R.string.mfa_invalid_code)
                            }
                            resource.status == Resource.Status.ERROR -> showResourceError(resource)
                        }
                    }
            }
        }
    }

}
