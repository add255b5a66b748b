/*
 * Gates the screen behind device authentication. On a fresh creation it shows a biometric or
 * device-credential prompt; success logs an analytics event, tells the activity-scoped
 * authentication view model the user is authorized, and pops back to the success destination. Any
 * prompt error falls back to a dialog form for employee number and password, which is checked
 * locally and then verified through the same view model; cancelling that dialog logs an error
 * event and finishes the activity. Meanwhile the view shows the service name and cover from the
 * nav-graph-scoped view model.
 */
package com.ixretec.ixretec.ui.turnover

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.databinding.ActivityServiceFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.di.AppExecutors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.biometric.BiometricPrompt
import dev.chrisbanes.insetter.applyInsetter
import views.viewBinding
import b6.BaseFragment
import com.afollestad.vvalidator.form
import javax.inject.Inject

@AndroidEntryPoint
class BioAuthorizeFragment : HiltBioAuthorizeFragment(R.layout.activity_service_fragment) {
    @Inject lateinit var appExecutors: AppExecutors

    @Inject lateinit var analytics: FirebaseAnalytics

    private val binding by viewBinding(ActivityServiceFragmentBinding::bind)

    /**
     * Scoped to the bioAuthorize navigation graph, so every destination in that graph shares this
     * instance while the graph stays on the back stack.
     */
    private val bioViewModel: TurnoverListViewModel by hiltNavGraphViewModels(R.id.bioAuthorize)

    /**
     * Activity-scoped, so the authorization reported through onAuthorized outlives this fragment
     * after it pops itself off the stack.
     */
    private val authViewModel: ServiceAuthenticationViewModel by activityViewModels()

    /**
     * True only when there is no saved state, so the prompt is requested on a fresh creation but
     * not again after the fragment is recreated from saved state.
     */
    private var startPrompt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPrompt = savedInstanceState == null
        // The prompt is built here rather than in onViewCreated because BiometricPrompt must be
        // constructed during onCreate; Hilt has already injected appExecutors by then.
        setupBiometricPrompt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation and status bar insets, applied on both axes
        binding.root.applyInsetter {
            type(false, true, true) {
                padding(false, false, false, false, true, true)
            }
        }

        binding.collapsingToolbar.setupWithNavController(
            binding.companyToolbar,
            findNavController(),
        )

        bioViewModel.requestInitialReload(null)

        // A null resource or null data returns early, leaving the title and image as they were
        // until a later emission carries a service.
        bioViewModel.serviceResource.observe(viewLifecycleOwner) { resource ->
            val service = resource?.data ?: return@observe
            val serviceName = service.name

            (activity as AppCompatActivity).supportActionBar?.setTitle(serviceName.htmlWithBullets())
            binding.companyCollapseToolbar.title =
                serviceName.htmlWithBullets()

            Glide.with(requireContext())
                .load(service.cover?.resizedUrlLargeOrOriginal)
                .centerCrop()
                .placeholder(R.drawable.placeholder_image)
                .listener(
                    object : RequestListener<Drawable> {
                        // Both callbacks start the postponed enter transition, so it proceeds
                        // whether the cover loads or fails; returning false lets Glide still apply
                        // its default handling to the target.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            activity?.supportStartPostponedEnterTransition()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            d: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            activity?.supportStartPostponedEnterTransition()
                            return false
                        }
                    },
                ).into(binding.serviceImage)
        }
    }

    private fun setupBiometricPrompt() {
        // Callbacks run on the main thread, so they can show dialogs and navigate directly.
        val executor = appExecutors.mainThread()

        val biometricPrompt =
            BiometricPrompt(
                this,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // The error code is not inspected, so every error, including a user cancel,
                    // opens the password fallback dialog.
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence,
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        showConfirmDialog()
                    }

                    // A rejected attempt only reaches the superclass; the prompt stays up so the
                    // user can try again.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        completeAuthorization()
                    }
                },
            )

        // Device credentials are allowed, so no negative button is set, because this mode does not
        // accept one.
        val promptInfo =
            BiometricPrompt.PromptInfo
                .Builder()
                .setTitle(getString(R.string.biometric_authorize_confirm_title))
                .setDescription(getString(R.string.biometric_authorize_confirm_body))
                .setDeviceCredentialAllowed(true)
                .build()

        if (startPrompt) {
            biometricPrompt.authenticate(promptInfo)
        }
    }

    // Falls back to a form asking for the employee number and password
    private fun showConfirmDialog() {
        // The positive button gets a null listener here and its real listener after show(), so a
        // tap does not auto-dismiss the dialog; it stays open on validation failure or a wrong
        // password.
        val alertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.biometric_authorize_confirm_title)
                .setMessage(R.string.biometric_authorize_confirm_body)
                .setView(R.layout.dialog_biometric_confirm)
                .setOnCancelListener { finishWithError() }
                .setPositiveButton(R.string.general_label_authorize, null)
                .create()

        // show() must come first, because getButton returns null before the dialog is shown.
        alertDialog.show()

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Both layouts are looked up on each tap, and the non-null assertions require
            // dialog_biometric_confirm to contain them.
            val employeeNumberLayout: TextInputLayout =
                alertDialog.findViewById(R.id.employee_number_layout)!!
            val employeeNumber = employeeNumberLayout.editText!!.text.toString()

            val passwordLayout: TextInputLayout =
                alertDialog.findViewById(R.id.password_layout)!!
            val password = passwordLayout.editText!!.text.toString()

            // Employee number must be non-empty and decimal, and password non-empty; the server
            // call happens only if all of these pass.
            val result =
                form {
                    inputLayout(employeeNumberLayout, null) {
                        isNotEmpty().description(R.string.validation_field_required)
                        isDecimal().description(R.string.validation_field_numeric_only)
                    }
                    inputLayout(passwordLayout, null) {
                        isNotEmpty().description(R.string.validation_field_required)
                    }
                }.validate()
            if (result.success()) {
                // Every valid tap starts a new verify request and attaches a new observer tied to
                // the fragment's lifecycle, not the view's.
                authViewModel
                    .verify(employeeNumber = employeeNumber, password = password)
                    .observe(
                        this,
                        object : ResourceObserver<VerifyResult?>() {
                            override fun onError(resource: Resource<VerifyResult?>?) {
                                val errorBody = resource!!.error!!.errorBody
                                if (errorBody?.code == "emptyF") {
                                    passwordLayout.error =
                                        getString(R.string.error_invalid_password)
                                } else if (errorBody?.code == "rate_limit") {
                                    // The message is read as milliseconds to wait. For example,
                                    // "120000" puts the end two minutes after now, and the
                                    // snackbar shows a relative span such as "in 2 minutes".
                                    val now = System.currentTimeMillis()
                                    val end =
                                        now +
                                            errorBody.message.toLong()

                                    Snackbar.make(
                                        employeeNumberLayout,
                                        getString(
                                            R.string.general_error_login_throttle,
                                            DateUtils.getRelativeTimeSpanString(
                                                end,
                                                now,
                                                0,
                                            ),
                                        ),
                                        Snackbar.LENGTH_LONG,
                                    ).show()
                                } else {
                                    // Any other code, or a missing error body, gets the generic
                                    // failure message.
                                    Snackbar.make(
                                        employeeNumberLayout,
                                        R.string.general_failed,
                                        Snackbar.LENGTH_SHORT,
                                    ).show()
                                }
                            }

                            override fun onLoading(resource: Resource<VerifyResult?>?) {
                            }

                            override fun onSuccess(resource: Resource<VerifyResult?>?) {
                                // A false result keeps the dialog open with an invalid-password
                                // error; only true completes authorization and dismisses it.
                                if (resource!!.data!!.result) {
                                    completeAuthorization()
                                    alertDialog.dismiss()
                                } else {
                                    passwordLayout.error =
                                        getString(R.string.error_invalid_password)
                                }
                            }
                        },
                    )
            } else {
                result.errors
            }
        }
    }

    /**
     * Finishes the whole activity, not just this fragment, so the guarded flow cannot be reached
     * without authorizing.
     */
    private fun finishWithError() {
        analytics.logEvent("biometric_authorize_error", null)
        requireActivity().finish()
    }

    /**
     * Reached from both the biometric success and the password success. It logs first, then
     * notifies the view model, then pops to bsBioAuthorizeSuccess, keeping that destination on the
     * stack.
     */
    private fun completeAuthorization() {
        analytics.logEvent("biometric_authorize_success", null)
        authViewModel.onAuthorized()
        findNavController()
            .popBackStack(R.id.bsBioAuthorizeSuccess, false)
    }
}
