/*
 * Lets the user answer a multi-factor challenge by typing a recovery code, then marks the account
 * verified and leaves the flow. Once the view exists, it observes the nav-graph-scoped
 * MfaViewModel. Its status drives the loading overlay, and its recoveryFactor flow decides whether
 * the form is shown and wired up. Submitting a non-empty code asks the view model for a challenge,
 * and that challenge's LiveData result goes to handleVerifyResult. On approval it is reported to
 * the activity-scoped AccountViewModel before the back stack is popped.
 */
package com.ixretec.ixretec.ui.mfa

import ui.account.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.databinding.MfaFragmentRecoveryBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.shape.MaterialShapeDrawable
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import viewextensions.show
import views.viewBinding

/**
 * Verifies a multi-factor challenge with a recovery code entered by the user.
 */
@AndroidEntryPoint
class RecoveryCodeFragment : Hilt_RecoveryCodeFragment(R.layout.mfa_fragment_recovery) {

    /**
     * Activity-scoped, so the verified flag set here outlives the MFA navigation graph after it is
     * popped.
     */
    private val recoveryViewModel: AccountViewModel by activityViewModels()
    /**
     * Scoped to mfa_graph, so every fragment in that graph shares one instance and its loaded
     * factor.
     */
    val mfaViewModel: MfaViewModel by hiltNavGraphViewModels(R.id.mfa_graph)

    val binding by viewBinding(MfaFragmentRecoveryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbarForm)
        binding.appBar.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        mfaViewModel.status.observe(viewLifecycleOwner) { handleLoadingStatus(it) }
        // The flow is turned into LiveData so it can be observed against the view lifecycle in the
        // same way as status.
        mfaViewModel.recoveryFactor.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { handleRecoveryFactorState(it) }
    }

    private fun handleLoadingStatus(status: Resource.Status) {
        binding.loadingOverlay.isVisible = status == Resource.Status.LOADING
    }

    private fun handleRecoveryFactorState(factor: AuthFactor?) {
        // A null factor hides the form and clears the click listener, so a stale listener cannot
        // submit against an earlier factor.
        if (factor == null) {
            binding.formGroup.isVisible = false
            binding.submitButton.setOnClickListener(null)
            return
        }
        binding.formGroup.show()

        // A fresh form is built on each non-null emission, and the validator blocks submission
        // while the code field is empty.
        val codeForm = form {
            inputLayout(binding.codeInput) {
                isNotEmpty().description(R.string.mfa_error_required)
            }
        }

        // The listener captures this factor, and a later emission replaces it with one bound to
        // the new factor.
        binding.submitButton.setOnClickListener { v ->
            if (codeForm.validate().success()) {
                // Each valid tap creates a new challenge LiveData and observer, all tied to the
                // view lifecycle owner.
                val challenge = mfaViewModel.createChallenge(factor, binding.codeInput.editText!!.text.toString())
                challenge.observe(viewLifecycleOwner) { res -> handleVerifyResult(res) }
            }
        }
    }

    private fun handleVerifyResult(res: Resource<AuthChallenge>) {
        // Both this result and the view model status set the overlay, so whichever updates last
        // decides its visibility.
        binding.loadingOverlay.isVisible = res.status == Resource.Status.LOADING
        // Only the challenge status inside data matters here. Null data or any other status falls
        // to else and leaves the field untouched.
        when (res.data?.status) {
            AuthChallenge.Status.APPROVED -> {
                recoveryViewModel.markMultiFactorVerified()
                // Inclusive pop also removes mfa_verify_prompt, leaving the whole MFA flow.
                findNavController().popBackStack(R.id.mfa_verify_prompt, true)
            }

            AuthChallenge.Status.REJECTED -> {
                binding.codeInput.error = getString(R.string.mfa_error_incorrect_code)
            }

            // Error and expired share one message, kept apart from the incorrect-code message for
            // a rejected code.
            AuthChallenge.Status.ERROR, AuthChallenge.Status.EXPIRED -> {
                binding.codeInput.error = getString(R.string.mfa_error_invalid_state)
            }

            else -> Unit
        }
    }
}
