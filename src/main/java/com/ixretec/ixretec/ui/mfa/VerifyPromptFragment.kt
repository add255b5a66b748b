/*
 * Shows the multi-factor verification prompt, switching between set-up mode and code-entry mode
 * depending on whether the nav-graph-scoped MfaViewModel emits a TOTP factor. In code-entry mode a
 * six-digit numeric code is validated and sent through createChallenge, and the challenge status
 * decides whether to mark the account verified, show an error or wait. The activity-scoped
 * AccountViewModel handles logout, environment switching and the verified flag. navArgs.reason
 * decides whether leaving the screen asks to log out and whether the environment switch button can
 * appear.
 */
package com.ixretec.ixretec.ui.mfa

import ui.account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.auth.MfaVerifyReason
import com.ixretec.ixretec.databinding.MfaFragmentVerifyPromptBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import viewextensions.hide
import viewextensions.show
import views.viewBinding
import app.drawer.ProfileItem
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VerifyPromptFragment : Hilt_VerifyPromptFragment(R.layout.mfa_fragment_verify_prompt) {

    /**
     * Activity-scoped, so every fragment in the same activity gets the same instance.
     */
    private val mfaViewModel: AccountViewModel by activityViewModels()

    /**
     * Scoped to the mfa_verify_prompt navigation graph, so its state lasts while that graph is on
     * the back stack and is shared by the graph's destinations.
     */
    val verifyViewModel: MfaViewModel by hiltNavGraphViewModels(R.id.mfa_verify_prompt)

    val binding: MfaFragmentVerifyPromptBinding by viewBinding(MfaFragmentVerifyPromptBinding::bind)

    val navArgs: VerifyPromptFragmentArgs by navArgs()

    // ---- Dialogs ----

    private fun showExitDialog() {
        // Confirming logs out through the shared view model; cancelling just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.and_mfa_verify_exit_dialog_title))
            .setPositiveButton(R.string.and_mfa_verify_exit_dialog_logout) { _, _ ->
                mfaViewModel.logout()
            }
            .setNegativeButton(R.string.and_mfa_verify_exit_dialog_cancel, null)
            .show()
    }

    private fun showSwitchEnvironmentDialog() {
        // The dialog is built first so the item click listener below can dismiss it; its custom
        // view and title are set just before it is shown.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setNeutralButton(R.string.and_mfa_switch_environment_cancel_button) { di, _ ->
                di.dismiss()
            }
            .create()
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.and_mfa_switch_environment, null /* root */)
        val progressbarDialog = dialogView.findViewById<ProgressBar>(R.id.mfa_switch_environment_progressbar)
        progressbarDialog.hide()
        val dialogRecyclerViewAdapter = ItemAdapter<ProfileItem>()
        val dialogRecyclerView = dialogView.findViewById<RecyclerView>(R.id.mfa_switch_environment_recyclerView)
        // The FastAdapter wraps the ItemAdapter at order 0, so adding to the ItemAdapter fills the
        // list.
        val dialogListAdapter =
            FastAdapter<ProfileItem>().addAdapter(0, dialogRecyclerViewAdapter)

        // Switch environment
        dialogListAdapter.onClickListener = { v, adapter, item, position ->
            lifecycleScope.launch {
                // Runs in the fragment's lifecycleScope, so the switch is cancelled if the
                // fragment is destroyed; the listener returns true to mark the click as handled.
                when (val result = mfaViewModel.switchEnvironment(item.environment)) {
                    is AccountViewModel.SwitchResult.Success -> {
                        dialog.dismiss()
                    }
                    is AccountViewModel.SwitchResult.Error -> {
                        // On error the dialog stays open, so another environment can be picked.
                        Snackbar.make(requireView(), getString(result.messageResId), Snackbar.LENGTH_LONG).show()
                    }
                }
            }
            true
        }
        dialogRecyclerView.adapter = dialogListAdapter

        // Reads the environment list once when the dialog opens; later changes do not refresh it.
        // Only inactive environments are listed, so the current one is never offered.
        mfaViewModel.environments.value?.let { envList ->
            for (env in envList) {
                if (!env.isActive) {
                    ProfileItem(env).apply {
                        isEnabled = true
                    }.let { dialogRecyclerViewAdapter.add(it) }
                }
            }
        }
        dialog.setView(dialogView)

        dialog.setTitle(R.string.and_mfa_switch_environment_title)
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the app bar tint the status bar area with an elevation overlay.
        binding.toolbarLayout.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        // Apply window insets
        binding.root.applyInsetter {
            // Pads the root at the bottom and sides so content clears the navigation bar.
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        verifyViewModel.status.observe(viewLifecycleOwner) { status ->
            binding.loadingOverlay.visibility = if (status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        }

        // Each emission reconfigures the screen: a null factor shows set-up mode, any other value
        // builds a fresh validator and replaces the button listeners.
        verifyViewModel.totpFactor
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { defaultFactor ->
                if (defaultFactor == null) {
                    binding.instructions.text = getString(R.string.and_set_up_instructions)
                    binding.formGroup.hide()
                    binding.actionButton.text = getString(R.string.and_mfa_verify_set_up_authenticator_button)
                    binding.actionButton.setOnClickListener {
                        findNavController().navigate(MfaPromptDirections.Companion.actionSetUpFactor())
                    }
                } else {
                    binding.instructions.text = getString(R.string.and_verify_instructions)
                    binding.codeInput.helperText = getString(R.string.and_verify_helper_message)
                    binding.formGroup.show()
                    binding.actionButton.text = getString(R.string.and_mfa_verify_button)
                    form {
                        val codeLayout = binding.codeInput
                        inputLayout(codeLayout) {
                            isNotEmpty().description(R.string.and_empty_mfa_code_error)
                            // Rules apply in order: "12345" fails the length rule, while "12a456"
                            // passes length but fails isNumber.
                            length().exactly(6).description(R.string.and_invalid_mfa_code_length_error)
                            isNumber()
                        }
                    }.let { validator ->
                        binding.actionButton.setOnClickListener {
                            // Each valid tap starts a new challenge and observes its LiveData for
                            // the view's lifetime.
                            if (validator.validate().success()) {
                                // Now verify the current code
                                verifyViewModel.createChallenge(factor = defaultFactor, code = binding.codeInput.editText!!.text.toString())
                                    .observe(viewLifecycleOwner) { result ->
                                        binding.loadingOverlay.visibility = if (result.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                                        // Results without data, such as the loading state, only
                                        // update the overlay.
                                        val challenge = result.data ?: return@observe
                                        when (challenge.status) {
                                            AuthChallenge.Status.APPROVED -> { // Success
                                                // Approval marks the account verified in the shared
                                                // view model before leaving the prompt.
                                                mfaViewModel.markMultiFactorVerified()
                                                findNavController().popBackStack()
                                            }
                                            // A pending or missing status leaves the form
                                            // unchanged while the result keeps updating.
                                            AuthChallenge.Status.PENDING, null -> {}
                                            AuthChallenge.Status.ERROR,
                                            AuthChallenge.Status.EXPIRED -> {
                                                binding.codeInput.error = getString(R.string.and_error_generic)
                                            }
                                            AuthChallenge.Status.REJECTED -> {
                                                binding.codeInput.error = getString(R.string.and_invalid_mfa_code)
                                            }
                                        }
                                    }
                            }
                        }
                        binding.alternativeButton.setOnClickListener {
                            findNavController().navigate(MfaPromptDirections.Companion.actionToVerifyOther())
                        }
                    }
                }
            }

        // The switch button appears only when the reason is not AFTER_LOGIN and there are more
        // than one environment: two environments with COMMUNITY_REQUIRES_MFA show it, while a null
        // or single-item list hides it.
        mfaViewModel.environments
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { list ->
                if (navArgs.reason != MfaVerifyReason.AFTER_LOGIN && list?.size?.compareTo(1)?.let { it > 0 } ?: false) {
                    binding.switchEnvironment.show()
                } else {
                    binding.switchEnvironment.hide()
                }
            }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                // Leave normally, unless verification is required after login or by the community; then ask for confirmation
                if (navArgs.reason !== MfaVerifyReason.AFTER_LOGIN && navArgs.reason !== MfaVerifyReason.COMMUNITY_REQUIRES_MFA) {
                    // Disabling itself first lets the re-dispatched back press reach the next
                    // handler instead of coming back to this callback.
                    isEnabled = false
                    activity?.onBackPressed()
                } else {
                    showExitDialog()
                }
            }
        })

        // Toolbar navigation
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            // Uses the same rule as the back callback. onBackPressed goes through the dispatcher,
            // so in the normal case the callback above runs, takes its leave branch and exits.
            if (navArgs.reason !== MfaVerifyReason.AFTER_LOGIN && navArgs.reason !== MfaVerifyReason.COMMUNITY_REQUIRES_MFA) {
                // Exit normally
                activity?.onBackPressed()
            } else {
                showExitDialog()
            }
        }

        // Only reachable while the button is visible, which the environments observer controls.
        binding.switchEnvironment.setOnClickListener {
            showSwitchEnvironmentDialog()
        }
    }
}
