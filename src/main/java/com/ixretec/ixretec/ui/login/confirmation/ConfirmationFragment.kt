/*
 * Shows the state of a pending sign-up request and lets the user confirm their email, resend the
 * confirmation mail or cancel the request. Everything starts in onViewCreated, which observes
 * signUpViewModel.request(); each emission goes through handleRequest, which drops incomplete
 * requests, renders the rest by status and, while email confirmation is pending, starts
 * confirmation with the token from the navigation arguments. Both view models are shared with the
 * host activity, so their state survives this fragment's view being recreated. Cancelling always
 * goes through a yes/no dialog before requestViewModel.cancelSignup() is called.
 */
package com.ixretec.ixretec.ui.login.confirmation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import b6.BaseFragment
import b6.ConfirmationArgs
import b6.SignUpViewModel
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import ui.account.AccountViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import com.ixretec.ixretec.databinding.FragmentSignUpConfirmationBinding
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

class ConfirmationFragment : BaseFragment() {

    /**
     * activityViewModels() scopes these to the host activity, so the same instances are shared
     * with other fragments of that activity and outlive this view.
     */
    private val signUpViewModel: SignUpViewModel by activityViewModels()
    private val requestViewModel: AccountViewModel by activityViewModels()

    /**
     * Binds to the view inflated in onCreateView, so it is only usable while that view exists.
     */
    private val binding by viewBinding(FragmentSignUpConfirmationBinding::bind)
    /**
     * Supplies the optional confirmation token used when the request is awaiting email
     * confirmation.
     */
    private val navArgs: ConfirmationArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Runs only with a token and when no confirmation is already in progress; handleRequest can
     * run on every request emission, and without this guard each emission would start another
     * confirm call.
     */
    private fun observeConfirmation(token: String?) {
        if (token == null || signUpViewModel.isConfirming()) return
        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed, so the
        // binding is not touched afterwards.
        signUpViewModel.confirm(token).observe(viewLifecycleOwner, object : ResourceObserver<Nothing>() {
            override fun onLoading(resource: Resource<Nothing>) {}

            override fun onSuccess(resource: Resource<Nothing>) {

                Bundle().putBoolean("success", true)

                Snackbar.make(
                    binding.toolbarLayout.toolbar,
                    R.string.signup_confirmation_success,
                    Snackbar.LENGTH_LONG
                ).show()

                // The view model is told about the success only after the snackbar has been shown.
                signUpViewModel.onSignupConfirmed()
            }

            override fun onError(resource: Resource<Nothing>) {

                Bundle().putBoolean("success", false)
            }
        })
    }

    /**
     * The positive button proceeds to cancellation; the negative button only closes the dialog.
     */
    private fun showCancelDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(getString(R.string.signup_cancel_confirm))
            setPositiveButton(getString(R.string.yes), ::onCancelConfirmed)
            setNegativeButton(getString(R.string.no), ::onCancelDismissed)
        }
        dialog.create().show()
    }

    /**
     * The loading state is set before the cancel call so the layout shows progress as soon as the
     * user confirms.
     */
    private fun onCancelConfirmed(di: DialogInterface, i: Int) {
        setViewsLoading(
            binding.parentLayout,
            binding.progressBar,
            true
        )

        analytics.logEvent("signup_cancel", null)
        requestViewModel.cancelSignup()
    }

    private fun onCancelDismissed(di: DialogInterface, i: Int) {}

    /**
     * The event is logged before the request starts; the progress bar is shown while loading and
     * hidden on either outcome, and only a failure shows a snackbar.
     */
    private fun resendConfirmationMail() {

        analytics.logEvent("signup_resend_confirm_mail", null)
        signUpViewModel.resendConfirmationMail().observe(viewLifecycleOwner, object : ResourceObserver<Nothing>() {

            override fun onLoading(resource: Resource<Nothing>) {
                binding.progressBar.show()
            }

            override fun onSuccess(resource: Resource<Nothing>) {
                binding.progressBar.hide()
            }

            override fun onError(resource: Resource<Nothing>) {
                binding.progressBar.hide()

                Snackbar.make(
                    binding.parentLayout,
                    R.string.signup_confirmation_resend_error,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Inflates by layout id; the binding property later binds to this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sign_up_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarLayout.toolbar)

        // Pads the root on all sides by the status and navigation bar insets.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(horizontal = true, vertical = true)
            }
        }

        // Each request emission is the only thing that drives rendering and confirmation.
        signUpViewModel.request().observe(viewLifecycleOwner, ::handleRequest)
    }

    /**
     * A null request, status or account is ignored and leaves the previous rendering in place; the
     * account check matters because renderRequest dereferences it with !!.
     */
    private fun handleRequest(request: SignupRequest?) {
        if (request == null) return
        if (request.status == null || request.account == null) return
        renderRequest(request)

        // once the request is there
        // and if it is awaiting confirmation
        if (request.status == SignupRequestStatus.AWAITING_EMAIL_CONFIRM) {
            observeConfirmation(navArgs.token)
        }
    }

    /**
     * For example, AWAITING_EMAIL_CONFIRM shows the mail title in the pending colour, the subtitle
     * in the open colour, a message containing the email and the resend button. Because the resend
     * button is hidden first, no other status shows it. The cancel button is shown for every
     * status.
     */
    private fun renderRequest(request: SignupRequest) {
        val status = request.status
        val email = request.account!!.email
        // Company and community names are read for every status, but only the
        // AWAITING_REQUEST_ACCEPT branch uses them, and it requires both to be non-null.
        val company = request.toCompany.name
        val community = request.toCommunity.name

        binding.resendMail.hide()

        when (status) {

            SignupRequestStatus.AWAITING_EMAIL_CONFIRM -> {
                binding.titleText.text =
                    getString(R.string.signup_title_mail)

                binding.titleText.setTextColor(getStatusColor(Status.StatusEnum.PENDING))

                binding.subtitleText.text =
                    getString(R.string.signup_subtitle_awaiting)

                binding.subtitleText.setTextColor(getStatusColor(Status.StatusEnum.OPEN))
                binding.messageText.text =
                    getString(R.string.signup_mail_message, email)

                binding.resendMail.show()
                // setOnClickListener replaces any earlier listener, so repeated renders do not
                // stack click handlers.
                binding.resendMail.setOnClickListener(::onResendClicked)
            }

            SignupRequestStatus.AWAITING_REQUEST_ACCEPT -> {
                binding.titleText.text =
                    getString(R.string.request_title_closed)

                binding.titleText.setTextColor(getStatusColor(Status.StatusEnum.CLOSED))
                binding.subtitleText.text =
                    getString(R.string.signup_title_mail)

                binding.subtitleText.setTextColor(getStatusColor(Status.StatusEnum.PENDING))
                binding.messageText.text =
                    getString(
                        R.string.signup_message_approval,
                        company!!.htmlWithBullets(),
                        community!!.htmlWithBullets()
                    )
            }

            SignupRequestStatus.SIGNUP_COMPLETED -> renderCompleted()
            SignupRequestStatus.SIGNUP_REJECTED -> {

                binding.titleText.text =
                    getString(R.string.request_title_closed)

                binding.titleText.setTextColor(getStatusColor(Status.StatusEnum.CLOSED))
                binding.subtitleText.text =
                    getString(R.string.signup_rejected)

                binding.subtitleText.setTextColor(getStatusColor(Status.StatusEnum.OPEN))
            }

            SignupRequestStatus.SIGNUP_CANCELED -> renderCanceled()
        }

        binding.cancelRequestButton.apply {
            show()
            setOnClickListener(::onCancelClicked)
        }
    }

    private fun onResendClicked(view: View) {
        resendConfirmationMail()
    }

    private fun onCancelClicked(view: View) {
        showCancelDialog()
    }

    private fun renderCanceled() {

    }

    private fun renderCompleted() {
    }

    /**
     * Maps each status to a theme colour attribute, with PENDING using warningColor; the when
     * covers all three values, so it compiles without an else branch.
     */
    private fun getStatusColor(status: Status.StatusEnum) = when (status) {
        Status.StatusEnum.CLOSED -> requireContext().resolveColor(R.attr.colorStatusClosed)
        Status.StatusEnum.OPEN -> requireContext().resolveColor(R.attr.colorStatusOpen)
        Status.StatusEnum.PENDING -> requireContext().resolveColor(R.attr.warningColor)
    }

}
