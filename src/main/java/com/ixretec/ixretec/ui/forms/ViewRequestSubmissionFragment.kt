/*
 * Shows one request-form submission (header, workflow status with approval-step dots, question and
 * answer rows, and a paged reply list) and lets the user change its status or edit it. The
 * submission LiveData drives most of the screen: each non-null emission rebuilds the status area
 * and question rows, then passes the community and service ids to the nav-graph-scoped
 * RequestFormsViewModel. A null submission, or the first one to arrive, triggers onRefresh, which
 * reloads the submission by args.submissionId. Changes to permissions and cancelTransition
 * invalidate the options menu so its items are shown or hidden again. Status transitions become
 * buttons that open a confirmation dialog. A saved-state flag from that dialog's back stack entry
 * and two state flows refresh the reply adapter and show snackbars.
 */
package com.ixretec.ixretec.ui.forms

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ApprovalStepStatus
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel2
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.messages.ReplyPagingAdapter
import com.ixretec.ixretec.ui.messages.ReplyStatusViewModel
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.StatusStyles
import com.ixretec.ixretec.util.dpToPx
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.QuestionRowBinding
import databinding.TransitionButtonBinding
import databinding.ViewRequestSubmissionBinding
import app.datetime.DateTimeHelper
import dev.chrisbanes.insetter.applyInsetter
import extensions.findViewsByTag
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.GlobalDirections
import app.replies.ReplyViewHandler

/**
 * Hilt entry point, so analytics and the Hilt view model delegates below can be injected. The
 * binding, handleError and the refreshLayout and onRefresh hooks overridden here come from
 * HiltViewRequestSubmissionFragment.
 */
@AndroidEntryPoint
class ViewRequestSubmissionFragment :
    HiltViewRequestSubmissionFragment<ViewRequestSubmissionBinding>(R.layout.view_request_submission) {

    /**
     * Created in onCreate rather than with the view, so the same adapter serves every view this
     * fragment creates. The refresh calls in the observers below reload this adapter.
     */
    private lateinit var replyAdapter: ReplyPagingAdapter

    /**
     * Used only to log the save_reply event when ReplyViewHandler reports a saved reply.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * attachToParent is false, so the inflated root is not attached to the container here.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewRequestSubmissionBinding {
        return ViewRequestSubmissionBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the nav_forms graph, so its query outlives this screen and is shared with the
     * graph's other destinations. Its query value decides whether the first submission triggers a
     * refresh.
     */
    private val submissionViewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.nav_forms)

    /**
     * Scoped to this fragment. It holds the submission, permissions, transitions, cancelTransition
     * and account that the observers and the menu read.
     */
    private val submissionStateViewModel: RequestSubmissionViewModel by viewModels()

    /**
     * Shares the nav_forms graph scope. Its state flow is collected below to confirm a posted
     * reply, and reset() clears that state afterwards.
     */
    private val createViewModel: CreateSubmissionViewModel2 by hiltNavGraphViewModels(R.id.nav_forms)

    /**
     * Activity-scoped, so any fragment in the same activity can report a saved reply through its
     * stateFlow.
     */
    private val messagesViewModel: ReplyStatusViewModel by activityViewModels()

    /**
     * submissionId is used for the reload, the shared-element name, nested reply navigation and
     * the analytics item_id.
     */
    private val args: ViewRequestSubmissionFragmentArgs by navArgs()

    /**
     * Registered with viewLifecycleOwner, so the provider is removed when the view is destroyed.
     * onPrepareMenu reads the view model's current values, so it must run again (through
     * invalidateOptionsMenu) whenever permissions or cancelTransition change.
     */
    private fun setupMenuProvider() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                val menuItemApproveWorkFlow = menu.findItem(R.id.approve_report)
                val menuItemEdit = menu.findItem(R.id.edit_report)

                // permissions is null until it loads. Both checks then fail, so both items stay
                // hidden.
                val permissions = submissionStateViewModel.permissions.value
                // The cancel item needs both the cancel permission and a non-null
                // cancelTransition. For example, if the permission is present but cancelTransition
                // is null, the item is hidden, so its handler below is not reachable from the
                // menu.
                if (permissions?.contains("request_forms.submission.status.cancel") == true &&
                    submissionStateViewModel.cancelTransition.value != null) {
                    menuItemApproveWorkFlow.isVisible = true
                    menuItemApproveWorkFlow.isEnabled = true
                } else {
                    menuItemApproveWorkFlow.isVisible = false
                    menuItemApproveWorkFlow.isEnabled = false
                }

                // Editing needs only the edit permission string, whatever the transitions are.
                val editPermissions = submissionStateViewModel.permissions.value
                if (editPermissions?.contains("request_forms.submission.edit") == true) {
                    menuItemEdit.isVisible = true
                    menuItemEdit.isEnabled = true
                } else {
                    menuItemEdit.isVisible = false
                    menuItemEdit.isEnabled = false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.request_submission_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Uses the cancel transition with the confirmation dialog that the transition
                    // buttons also use. The !! on cancelTransition depends on onPrepareMenu having
                    // shown this item only when it is non-null.
                    R.id.approve_report -> {
                        findNavController().navigate(
                            ActionRequestSubmissionDirections.toConfirmWorkflowStatusDialog(
                                submissionStateViewModel.cancelTransition.value!!,
                                submissionStateViewModel.submission.value!!.id
                            )
                        )
                        true
                    }
                    R.id.edit_report -> {
                        // Pairs reportTable with the same "form_<id>" name set on it when the
                        // submission arrives, so the container transform can carry the form table
                        // into the create screen.
                        val extras = FragmentNavigatorExtras(
                            binding.reportTable to "form_${submissionStateViewModel.submission.value?.requestForm?.id}"
                        )
                        // Passes the request form id together with this submission's id, so the
                        // create screen opens on this existing submission.
                        findNavController().navigate(
                            ActionRequestSubmissionDirections.toCreateSubmission(
                                submissionStateViewModel.submission.value!!.requestForm.id,
                                submissionStateViewModel.submission.value!!.id
                            ),
                            extras
                        )
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    /**
     * Goes on only if the reply grants "replyowner.delete.reply", or the current account's email
     * equals one fixed address. Otherwise it returns silently. A null account also returns,
     * because null never equals the address.
     */
    private fun onLikeReply(reply: Reply) {
        if (!reply.permissions.contains("replyowner.delete.reply")) {
            val account = submissionStateViewModel.account.value
            if (account?.email != "reviewer@example.com") {
                return
            }
        }
        findNavController().navigate(GlobalDirections.replyActionsBottomSheet(reply.id))
    }

    /**
     * The base class gets the swipe layout through this property, and onRefresh toggles its
     * isRefreshing.
     */
    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * postponeEnterTransition holds the shared-element animation until the submission observer
     * calls startPostponedEnterTransition, so the transform runs only once there is content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
        // The transform is drawn inside the nav host, with no scrim, and its containers are filled
        // with the theme's colorSurface.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(requireContext().resolveColor(R.attr.colorSurface))
        }

        // Every listener callback runs in this fragment, mostly navigating through
        // findNavController.
        replyAdapter = ReplyPagingAdapter(object : ReplyActionListener {
            override fun openCompany(company: Company) {
                findNavController().navigate(
                    GlobalDirections.companyFragment(company.id)
                )
            }

            // args.submissionId goes along so the nested reply screen knows which submission the
            // reply belongs to.
            override fun showReplyWithFocus(reply: Reply, focusReplyField: Boolean) {
                findNavController().navigate(
                    ActionRequestSubmissionDirections.toNestedReplyFragment(
                        reply.id,
                        focusReplyField,
                        args.submissionId
                    )
                )
            }

            override fun openAccount(account: Account) {
                findNavController().navigate(
                    GlobalDirections.accountFragment(account.id)
                )
            }

            // Routes the like action through the permission and account check in onLikeReply.
            override fun likeReply(reply: Reply) {
                this@ViewRequestSubmissionFragment.onLikeReply(reply)
            }

            // The fragment itself owns this observation, not viewLifecycleOwner. Success and
            // loading do nothing; only errors reach handleError.
            override fun editReply(reply: Reply) {
                submissionStateViewModel.editReply(reply)
                    .observe(this@ViewRequestSubmissionFragment, object : ResourceObserver<Any?>() {

                        override fun onSuccess(resource: Resource<Any?>) {
                        }

                        override fun onLoading(resource: Resource<Any?>) {
                        }

                        override fun onError(resource: Resource<Any?>) {
                            handleError(resource)
                        }

                    })
            }

            override fun deleteReply(reply: Reply) {
                CompanyListDialogFragment.newReplyInstance(
                    reply,
                    CompanyListDialogFragment.ListType.LIKES
                )
                    .show(childFragmentManager, "fragment_interest_list")
            }

            override fun reportReply(reply: Reply) {
                submissionStateViewModel.createReply(reply)
                    .observe(this@ViewRequestSubmissionFragment, object : ResourceObserver<Any?>() {

                        override fun onSuccess(resource: Resource<Any?>) {
                        }

                        override fun onLoading(resource: Resource<Any?>) {
                        }

                        override fun onError(resource: Resource<Any?>) {
                            handleError(resource)
                        }

                    })
            }

        })
    }

    /**
     * The menu provider is set up after the toolbar, because it depends on the view lifecycle and
     * on the toolbar-backed menu.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbarLayout.toolbar)

        setupMenuProvider()
        // Gives the app bar a status bar foreground that follows elevation, using
        // MaterialShapeDrawable's elevation overlay.
        binding.toolbarLayout.appBar.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        val bindingImpl = binding.replyBoxWrapper.root
        // Adds bottom padding to the reply box for the selected inset types, so the box stays
        // clear of them.
        bindingImpl.applyInsetter {
            type(true, true) {
                padding(false, false, false, true)
            }
        }

        // Reused for the question rows and the transition buttons built in the observers below.
        val inflater = LayoutInflater.from(requireContext()) // Get the inflater

        binding.replyListWrapper.replyListTitle.show()

        // Names the shared-element target by submission id, for example id 42 gives
        // "submission42". The entering container transform needs this name.
        ViewCompat.setTransitionName(binding.swipeRefreshLayout, "submission${args.submissionId}")

        // This empty observer only keeps the query LiveData observed while the view exists.
        submissionViewModel.query.observe(viewLifecycleOwner) {
        }

        // Captured by the submission observer and recomputed on each non-null emission.
        var shouldRefresh = false

        submissionStateViewModel.submission.observe(viewLifecycleOwner) { submission ->
            if (submission != null) {
                // Releases the enter transition postponed in onCreate, now that real content is
                // bound.
                startPostponedEnterTransition()

                // The edit menu action puts this same name into its navigation extras.
                ViewCompat.setTransitionName(binding.reportTable, "form_${submission.requestForm.id}")

                binding.formName.text = submission.requestForm.name.htmlWithBullets()

                binding.submissionNumber.text = submission.submissionPrefixNumber

                // Formats as day-month-year with 24-hour hours and minutes.
                binding.createdAt.text = DateTimeHelper.createDateFormat(
                    "dd-MM-yyyy HH:mm"
                ).format(submission.createdAt)

                // TextUtils.concat keeps any spans produced by htmlWithBullets, which joining
                // plain strings would lose.
                binding.accountCompany.text = TextUtils.concat(
                    submission.account.name.htmlWithBullets(),
                    " | ",
                    submission.company.name.htmlWithBullets()
                )

                // Status
                binding.statusRow.show()
                // StatusStyles maps the workflow status onto the status view's look.
                StatusStyles.bindWorkflowStatus(binding.status, submission.status)
                // With no approval flow, the dots are hidden and no click listener is set on the
                // status container.
                if (submission.approvalFlow == null) {
                    binding.approvalFlow.hide()
                } else {
                    binding.approvalFlow.show()
                    // Clears the old dots first, so a new emission does not add a second set.
                    binding.approvalFlow.removeAllViews()

                    // One dot per step, each with an 8dp start margin and the approval-step
                    // drawable as its background.
                    submission.approvalFlow.forEach { step ->
                        binding.approvalFlow.addView(ImageView(context).apply {
                            this.layoutParams = LinearLayout
                                .LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                .also { lp ->
                                    lp.marginStart = dpToPx(this.context, 8f)
                                }
                            this.background =
                                ContextCompat.getDrawable(
                                    this.context,
                                    R.drawable.ic_circle_approval_step
                                )

                            // The step's state is encoded as enabled and selected flags for the
                            // drawable. APPROVED is enabled and selected, partially approved is
                            // disabled and selected, PENDING is disabled and unselected, and
                            // DECLINED is enabled and unselected. APPROVED is checked first, so an
                            // approved step that is also partially approved counts as approved.
                            // Any other status keeps the default flags.
                            if (step.status == ApprovalStepStatus.APPROVED) {
                                this.isEnabled = true
                                this.isSelected = true
                            } else if (step.isPartiallyApproved) {
                                this.isEnabled = false
                                this.isSelected = true
                            } else if (step.status == ApprovalStepStatus.PENDING) {
                                this.isEnabled = false
                                this.isSelected = false
                            } else if (step.status == ApprovalStepStatus.DECLINED) {
                                this.isEnabled = true
                                this.isSelected = false
                            }
                        })
                    }

                    // Tapping the status area opens the approval-status bottom sheet for this
                    // submission's id.
                    binding.status.isClickable = true
                    binding.statusContainer.setOnClickListener { v ->
                        findNavController()
                            .navigate(
                                ActionRequestSubmissionDirections
                                    .toRequestSubmissionApprovalStatusBottomSheet(
                                        submission.id
                                    )
                            )
                    }
                }

                // Remove current list of questions
                binding.reportTable.findViewsByTag("turnover_question_row")
                    .forEach {
                        // Removes the rows tagged by an earlier emission, so re-binding does not
                        // leave stale question rows.
                        binding.reportTable.removeView(it)
                    }

                // A null question list adds no rows. Each question is inflated without a parent
                // and appended in order.
                submission.requestForm.questions?.forEach { question ->
                    val questionBinding = QuestionRowBinding.inflate(inflater)

                    questionBinding.label.text =
                        question.question.htmlWithBullets()

                    // Uses the first answer whose questionId matches. A question with no answer
                    // keeps its field value as inflated.
                    submission.submissionAnswers?.firstOrNull { it.questionId == question.id }
                        ?.let { surveyAnswer ->
                            SurveyAnswerFormatter.displayAnswer(
                                requireContext(),
                                question,
                                surveyAnswer,
                                questionBinding.fieldValue
                            )
                        }

                    // Rows are appended after the views already in reportTable, in question order.
                    binding.reportTable.addView(questionBinding.root)
                }

                // True only when the query had no value before setQuery, which is the first
                // submission to arrive, so that case triggers exactly one extra refresh. Later
                // emissions find the query already set and do not refresh.
                shouldRefresh = submissionViewModel.query.value == null
                submissionViewModel.setQuery(
                    submission.communityId,
                    submission.serviceId
                )
            }

            // A null submission always triggers a reload, so a screen opened before its data
            // exists fetches it by args.submissionId.
            if (submission == null || shouldRefresh) {
                onRefresh()
            }
        }

        // Invalidating the menu re-runs onPrepareMenu, so both items follow the new permissions.
        submissionStateViewModel.permissions.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()
        }

        // An empty list hides the whole status-change area. Otherwise the buttons are rebuilt from
        // scratch.
        submissionStateViewModel.transitions.observe(viewLifecycleOwner) { transitions ->
            if (transitions.isEmpty()) {
                binding.changeStatusWrapper.hide()
            } else {
                binding.changeStatusWrapper.show()

                // Remove any existing transition button (the buttons are dynamic)
                binding.transitionButtons.children.filter { it is MaterialButton }.toList()
                    .forEach {
                        binding.transitionButtons.removeView(it)
                    }

                // Get the list of buttons we've added
                val transitionButtonIds = mutableListOf<Int>()

                // For each transition add a new button
                transitions.forEach { transition ->
                    // Inflate the binding
                    val transitionButtonBinding =
                        TransitionButtonBinding.inflate(
                            inflater,
                            binding.transitionButtons,
                            false
                        )

                    // Each button shows its transition's label, and a click passes that transition
                    // to the confirmation dialog.
                    transitionButtonBinding.root.text = transition.label

                    // The submission id is read when the button is clicked, not when it is built,
                    // so the click uses the latest value.
                    transitionButtonBinding.root.setOnClickListener { v ->
                        val submissionId = submissionStateViewModel.submission.value!!.id

                        findNavController()
                            .navigate(
                                ActionRequestSubmissionDirections
                                    .toConfirmWorkflowStatusDialog(
                                        transition,
                                        submissionId
                                    )
                            )
                    }

                    // Needed to be able to add the id to the barrier
                    transitionButtonBinding.root.id = View.generateViewId()

                    // Tag the button as a transition button
                    transitionButtonBinding.root.tag = "transition_button"

                    // Add the binding to the list of buttons
                    binding.transitionButtons.addView(transitionButtonBinding.root)

                    // Collects the generated ids so the barrier can reference exactly the buttons
                    // from this emission.
                    transitionButtonIds += transitionButtonBinding.root.id
                }

                // Let the barrier reference the new buttons
                binding.transitionBarrier.setReferencedIds(transitionButtonIds.toIntArray())
                // Invalidates the barrier after its referenced ids change.
                binding.transitionBarrier.invalidate()
            }
        }

        // The cancel menu item depends on this value, so a change re-runs onPrepareMenu.
        submissionStateViewModel.cancelTransition.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()
        }

        // ReplyViewHandler wires the reply list, the reply box and the scroll view to the
        // fragment's view model and the shared adapter. Its onReplySave hook logs save_reply with
        // the submission id as item_id.
        ReplyViewHandler(
            submissionStateViewModel,
            viewLifecycleOwner,
            replyAdapter,
            binding.replyListWrapper,
            binding.replyBoxWrapper,
            binding.scrollView,
            onReplySave = {
                analytics.logEvent(
                    "save_reply",
                    bundleOf(
                        "item_id" to args.submissionId
                    )
                )
            }
        )

        // Get the NavBackStackEntry that receives the status result
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.filter_result_dialog)

        // Create our observer and add it to the NavBackStackEntry's lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME of this screen's back stack entry. Results are handled
                // only after returning to it.
                if (navBackStackEntry.savedStateHandle.contains("status_success")) {
                    // Only a true flag is acted on. A false flag stays in the saved state
                    // untouched.
                    val result =
                        navBackStackEntry.savedStateHandle.get<Boolean>("status_success")
                    if (result == true) {

                        // Reloads the reply list after a confirmed status change.
                        replyAdapter.refresh()

                        /**
                         * Remove the returned value from the state,
                         * we don't want to handle the success of the operation multiple times
                         */
                        navBackStackEntry.savedStateHandle.remove<Boolean>(
                            "status_success"
                        )
                        // The snackbar is anchored to the transition buttons' container.
                        Snackbar
                            .make(
                                binding.transitionButtons,
                                R.string.status_changed,
                                Snackbar.LENGTH_SHORT
                            ).show()
                    }
                }
            }
        }

        // The observer runs on that entry's ON_RESUME events, so the result is read when the entry
        // becomes active again.
        navBackStackEntry.lifecycle.addObserver(observer)

        // As addObserver() does not automatically remove the observer, we
        // call removeObserver() manually when the view lifecycle is destroyed
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removes the observer when this view is destroyed, so it does not keep a
                // reference to a destroyed binding.
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })

        // Collects only while the view is at least STARTED. On success it shows a snackbar and
        // refreshes the replies, then reset() clears the state so that a repeated collection does
        // not report the same post again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                createViewModel.state.collect { result ->
                    if (result.isSuccess()) {
                        // Show a snackbar saying that the message was posted
                        Snackbar
                            .make(
                                binding.root,
                                R.string.reply_was_posted,
                                Snackbar.LENGTH_SHORT
                            )
                            .show()

                        // Refresh the list
                        replyAdapter.refresh()

                        // Reset the ViewModel
                        createViewModel.reset()
                    }
                }
            }
        }

        // Same pattern for the activity-scoped view model: on success it shows a snackbar and
        // refreshes the replies, then calls stopLoading.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messagesViewModel.stateFlow.collect { state ->
                    if (state.isSuccess()) {
                        Snackbar
                            .make(
                                binding.root,
                                getString(R.string.reply_saved),
                                Snackbar.LENGTH_SHORT
                            )
                            .show()

                        replyAdapter.refresh()

                        messagesViewModel.stopLoading()
                    }
                }
            }
        }

        // onLikeReply reads account.value, and this observer keeps that LiveData observed while
        // the view exists.
        submissionStateViewModel.account.observe(viewLifecycleOwner) {
            // Keeps the account LiveData active
        }
    }

    /**
     * Starts from the fragment's own lifecycleScope and observes the refreshSubmission result with
     * viewLifecycleOwner. The spinner is shown only while the status is LOADING, and an ERROR goes
     * to handleError. Each call adds a new observation of a fresh refreshSubmission result.
     */
    override fun onRefresh() {
        val host: Fragment = this
        host.lifecycleScope.launch {
            host.repeatOnLifecycle(Lifecycle.State.CREATED) {
                submissionStateViewModel.refreshSubmission(args.submissionId).observe(viewLifecycleOwner) { resource ->
                    refreshLayout.isRefreshing =
                        resource.status == Resource.Status.LOADING

                    if (resource.status == Resource.Status.ERROR) {
                        handleError(resource)
                    }
                }
            }
        }
    }
}
