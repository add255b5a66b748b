/*
 * Shows one message in full, with its paged replies, a reply box and an options menu, and turns
 * each tap into an analytics event followed by navigation, a dialog or a view-model request.
 * onCreate reads the message id from the navigation arguments and builds the reply adapter.
 * onViewCreated then asks the view model to reload the message and observes it through the
 * inherited resourceObserver, whose hooks renderData, onSuccess and onError are overridden below.
 * State is shared through the view model's LiveData: the menu reads the message, account and pin
 * flags each time it is prepared. Every observer that changes one of them calls
 * invalidateOptionsMenu so the menu is rebuilt.
 */
package com.ixretec.ixretec.ui.messages

import app.ui.feedback.BaseListFragment
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView

import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.files.FileClickListener
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationBottomSheet
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel
import com.ixretec.ixretec.util.ClickableSpanHelper
import com.ixretec.ixretec.util.EventRegistrationHelper
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MessageTypes
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import views.setupToolbar
import databinding.FragmentMessageBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di.GlobalDirections
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import images.ImageCallback
import navigation.navigateSafelyToDirections
import navigation.navigateSafelyToDirectionsWithExtras
import app.replies.ReplyViewHandler

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Displays the details of a [Message] identified by the given message id
 */
open class MessageFragment : HiltRecyclerMessageFragment<MessageAdapter, FragmentMessageBinding, Message>(
    R.layout.fragment_message
) {

    /**
     * These accessors let code outside the fragment reach its private view models. Reading one
     * resolves a lazy delegate, so the fragment must already be attached when they are called.
     */
    companion object {
        fun getViewModelFrom(fragment: MessageFragment) = fragment.viewModel
        fun getMessageWriteViewModelFrom(fragment: MessageFragment) = fragment.messageWriteViewModel
        fun getEventRegistrationViewModelFrom(fragment: MessageFragment) = fragment.eventRegistrationViewModel
        fun getCompanyViewModelFrom(fragment: MessageFragment) = fragment.companyViewModel
    }

    /**
     * Scoped to this fragment, so each message screen gets its own instance. It is open so a
     * subclass can supply a different detail view model.
     */
    protected open val viewModel: MessageDetailViewModel by viewModels()
    /**
     * Scoped to the navigation_messages graph, so every destination in that graph shares one
     * instance. The graph must be on the back stack when this is first read.
     */
    private val messageWriteViewModel: MessageWriteViewModel by navGraphViewModels(R.id.navigation_messages) { defaultViewModelProviderFactory }
    /**
     * Uses the same graph scope as the write view model. onViewCreated pushes read-state updates
     * into it and listens to its events for EventRegistered.
     */
    private val eventRegistrationViewModel: EventRegistrationViewModel by navGraphViewModels(R.id.navigation_messages) { defaultViewModelProviderFactory }
    /**
     * Activity-scoped, so it outlives this fragment and is shared with any other fragment of the
     * same activity.
     */
    private val companyViewModel: ReplyStatusViewModel by activityViewModels()
    /**
     * Created in onCreate. onRefresh and onViewCreated use it, so neither may run before onCreate.
     */
    private lateinit var replyAdapter: ReplyPagingAdapter

    /**
     * Null until viewModel.account first emits. The menu permission checks and openReplyOptions
     * read it, and both treat null as "no account".
     */
    private var account: Account? = null
    /**
     * Copied from navArgs in onCreate. It is the item_id of most analytics events here, and it is
     * also used for the transition name, the reload and the delete request.
     */
    private lateinit var messageID: String

    /**
     * Must be assigned before any listener below fires; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics

    /**
     * Supplies messageId, showKeyboard and scrollToReplies for this screen.
     */
    val navArgs: MessageArgs by navArgs()

    /**
     * Used only by onExportEvent to build the calendar intent for an Event message.
     */
    lateinit var eventCalendarExporter: EventRegistrationHelper

    /**
     * Used by fileActions to fetch an attachment before handing it to a viewer app.
     */
    lateinit var fileDownloader: FileDownloader

    /**
     * Handed to MessageAdapter as its callback set. Most handlers log an event with origin
     * "full_message" and this screen's messageID, then navigate or open a list dialog. The method
     * names do not always match the action: each body, not its name, decides what happens.
     */
    private val messageActions = object : MessageActionListener {
        override fun openMessage(message: Message) {
            analytics.logEvent("view_company_profile", bundleOf("origin" to "full_message"))
            this@MessageFragment.navigateSafelyToDirections(
                GlobalDirections.companyFragment(message.company.id)
            )
        }

        // Opens the survey results screen for the question's id.
        override fun openSurvey(msg: Question) {
            analytics.logEvent(
                "view_survey_results",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            this@MessageFragment.navigateSafelyToDirections(
                MessageFragmentDirections.actionToSurveyResults(msg.id)
            )
        }

        // Opens the answer form for the question's id.
        override fun submitQuestion(msg: Question) {
            analytics.logEvent(
                "view_survey",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            this@MessageFragment.navigateSafelyToDirections(
                MessageFragmentDirections.actionToSurveyAnswerForm(msg.id)
            )
        }

        // Opens a submissions list dialog. A survey whose userType is COMPANY lists companies; any
        // other value, including null, lists users.
        override fun answerQuestion(msg: Question) {
            analytics.logEvent(
                "view_survey_submissions",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            val listType = if (msg.survey.userType == SurveyUserType.COMPANY) {
                CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS
            } else {
                CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS_USERS
            }
            CompanyListDialogFragment.newMessageInstance(msg, listType).show(
                childFragmentManager,
                "fragment_survey_list"
            )
        }

        // Logs "like" and sends a like for the message. The observer's callbacks are empty, so
        // neither success nor failure is shown, and the observation ends with the view lifecycle.
        override fun markMessageAsRead(msg: Message) {
            analytics.logEvent(
                "like",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            viewModel.likeMessage(msg).observe(viewLifecycleOwner, object : ResourceObserver<Void>() {
                override fun onError(resource: Resource<Void>) {
                }

                override fun onLoading(resource: Resource<Void>) {
                }

                override fun onSuccess(resource: Resource<Void>?) {
                }
            })
        }

        // Logs "unlike" and sends an unlike for the message. As with the like, the result is
        // observed but ignored.
        override fun replyToMessage(msg: Message) {
            analytics.logEvent(
                "unlike",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            viewModel.unlikeMessage(msg).observe(viewLifecycleOwner, object : ResourceObserver<Void>() {
                override fun onError(resource: Resource<Void>) {
                }

                override fun onLoading(resource: Resource<Void>) {
                }

                override fun onSuccess(resource: Resource<Void>?) {
                }
            })
        }

        // Saves the chosen option index. A confirmation appears on SUCCESS and the error notice on
        // ERROR, while LOADING shows nothing. No analytics event is logged here.
        override fun answerQuestionOption(msg: Question, answerIndex: Int) {
            viewModel.answerQuestion(msg, answerIndex)
                .observe(viewLifecycleOwner) { resource ->
                    if (resource.status == Resource.Status.SUCCESS) {
                        showMessage(R.string.survey_answer_saved)
                    }
                    if (resource.status == Resource.Status.ERROR) {
                        showResourceError(resource)
                    }
                }
        }

        // Opens the dialog listing the users who replied to this message.
        override fun showMessageMenu(msg: Message, v: View) {
            analytics.logEvent(
                "view_replies_users",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            CompanyListDialogFragment.newMessageInstance(
                msg,
                CompanyListDialogFragment.ListType.REPLIES
            ).show(childFragmentManager, "fragment_reply_users_list")
        }

        // Opens the tapped account's profile.
        override fun openAccountProfile(account: Account) {
            analytics.logEvent(
                "view_user_profile",
                bundleOf("origin" to "full_message")
            )
            this@MessageFragment.navigateSafelyToDirections(
                GlobalDirections.accountFragment(account.id)
            )
        }

        // Logs "view_liked" and opens the list of accounts that liked the message.
        override fun archiveMessage(msg: Message) {
            analytics.logEvent(
                "view_liked",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            CompanyListDialogFragment.newMessageInstance(
                msg,
                CompanyListDialogFragment.ListType.LIKES
            ).show(childFragmentManager, "fragment_interest_list")
        }

        // Navigates to the message's group using its inGroupId and the id of its targets.
        override fun deleteMessage(msg: Message) {
            analytics.logEvent("view_group", bundleOf("origin" to "full_message"))
            this@MessageFragment.navigateSafelyToDirections(
                GlobalDirections.groupFragment(msg.inGroupId, msg.targets.id)
            )
        }

        // Opens the attendee list for the event.
        override fun cancelEventRegistration(msg: Event) {
            analytics.logEvent(
                "view_attendees",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            CompanyListDialogFragment.newMessageInstance(
                msg,
                CompanyListDialogFragment.ListType.ATTENDS
            ).show(childFragmentManager, "fragment_event_list")
        }

        // Wraps the chosen enum in a Status object, because the update request takes a Status
        // rather than the bare enum.
        override fun changeIssueStatus(issue: Issue, newStatus: Status.StatusEnum) {
            val status = Status().apply { status = newStatus }
            viewModel.updateIssueStatus(
                issue,
                status
            ).observe(
                viewLifecycleOwner,
                object : ResourceObserver<Void>() {
                    override fun onError(resource: Resource<Void>) {
                        this@MessageFragment.showResourceError(resource)
                    }

                    override fun onLoading(resource: Resource<Void>) {
                    }

                    override fun onSuccess(resource: Resource<Void>?) {
                        // The toString of the enum fills the success text, so a value such as
                        // CLOSED appears as its constant name.
                        this@MessageFragment.showFormattedMessage(
                            R.string.message_update_issue_status_success,
                            status.status.toString()
                        )
                    }
                }
            )
        }

        // Goes to the registration form for the event's id.
        override fun registerForEvent(msg: Event) {
            this@MessageFragment.navigateSafelyToDirections(
                MessageFragmentDirections.actionToEventRegistration(msg.id)
            )
        }

        // Shows the registration bottom sheet in place, without navigating.
        override fun openEvent(msg: Event) {
            EventRegistrationBottomSheet.newInstance(msg).show(childFragmentManager, "event_registration")
        }

        // Passes the shared-element extras through so the detail screen can animate from the
        // tapped view.
        override fun openEventWithExtras(msg: Event, extras: FragmentNavigator.Extras) {
            this@MessageFragment.navigateSafelyToDirectionsWithExtras(
                MessageFragmentDirections.actionToEventDetail(msg.id),
                extras
            )
        }

        // Opens the full-size image viewer. The watermark extra is added only when it is non-null.
        override fun showFilePreview(file: File, view: View?, watermark: String?) {
            analytics.logEvent(
                "open_image",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            // A source view allows a shared-element scene transition; without one the activity
            // starts with no animation.
            if (view != null) {
                val intent = Intent(view.context, FullsizeImageActivity::class.java)
                intent.putExtra("file", file)
                if (watermark != null) {
                    intent.putExtra("watermark", watermark)
                }
                val pairs = ArrayList<Pair<View, String>>()
                // The view is paired with the transition name "image", which the viewer's matching
                // element must also use.
                pairs.add(Pair.create(view, "image"))
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(), *pairs.toTypedArray()
                )
                startActivity(intent, options.toBundle())
            } else {
                val intent = Intent(requireContext(), FullsizeImageActivity::class.java)
                intent.putExtra("file", file)
                if (watermark != null) {
                    intent.putExtra("watermark", watermark)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Handles attachment taps from the message adapter.
     */
    private var fileActions: FileClickListener = object : FileClickListener {
        override fun openFile(file: File) {
            analytics.logEvent(
                "open_attachment",
                bundleOf("origin" to "full_message", "item_id" to messageID)
            )
            // The file is downloaded first, and only then opened, because the viewer intent needs
            // a local path.
            fileDownloader.download(file, object : FileDownloadCallback {
                override fun onError(e: Exception) {
                    // Any download failure shows one generic notice, and the exception is not
                    // shown to the user.
                    showMessage(R.string.notification_file_exception)
                }
                override fun onDownloaded(filePath: String) {
                    val uri = Uri.parse(filePath)
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The file's own mime type lets the system choose a viewer app. The read-URI
                    // grant lets that app open the path.
                    intent.setDataAndType(uri, file.mimeType)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                }
            })
        }

        override fun openDirectory(dir: Directory) {
        }
    }

    /**
     * Reloads both the message and the paged replies, so a pull-to-refresh updates both lists
     * together. The company switch in onError also comes through here.
     */
    override fun onRefresh() {
        viewModel.startLoading()
        replyAdapter.refresh()
    }

    /**
     * The !! means a null message throws, so this must only be reached with loaded data.
     */
    override fun renderData(data: Message?) {
        adapter.setMessage(data!!)

        // The postponed enter transition starts on the parent's next pre-draw, once the message is
        // laid out. Starting it any earlier would animate into an empty screen.
        binding.root.parent?.apply {
            if (this is ViewGroup)
                OneShotPreDrawListener.add(this) { startPostponedEnterTransition() }
        }

        // Rebuilds the menu, because its item visibility depends on the message that has just
        // arrived.
        activity?.invalidateOptionsMenu()

        // set toolbar title to message type label
        (activity as AppCompatActivity).supportActionBar!!.title =
            MessageTypes.messageLabel(requireContext(), data)
    }

    /**
     * The container is not passed, so the inflated root is not attached to or sized by a parent at
     * this point.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageBinding {
        return FragmentMessageBinding.inflate(inflater!!)
    }

    /**
     * Points the base class at this layout's swipe-refresh view.
     */
    override val refreshLayout get() = binding.swipeRefreshLayout

    /**
     * Points the base class at this layout's recycler view.
     */
    override val recyclerView get() = binding.recyclerView

    /**
     * The postponed transition resumes whether the image loads or fails, so a broken image can
     * never leave the screen waiting.
     */
    private var transitionListener: ImageCallback = object : ImageCallback {
        override fun onImageLoaded() {
            startPostponedEnterTransition()
        }

        override fun onImageFailed() {
            startPostponedEnterTransition()
        }
    }

    /**
     * Wires the message, file and image-load callbacks into the adapter.
     */
    override fun createAdapter(): MessageAdapter {
        return MessageAdapter(
            requireContext(),
            messageActions,
            fileActions,
            transitionListener
        )
    }

    /**
     * Super runs first and handles the loaded message. stopLoading then ends the loading state
     * that onRefresh began with startLoading.
     */
    override fun onSuccess(resource: Resource<out Message?>?) {
        super.onSuccess(resource)
        viewModel.stopLoading()
    }

    /**
     * The enter transition is postponed here and resumed by renderData, the image callbacks, or
     * the first pre-draw in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postponeEnterTransition()

        // The enter container transform draws in fragmentHolder and the return transform in
        // nav_host_fragment. Both leave out the toolbar, use a transparent scrim and use the
        // surface color for their containers.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.fragmentHolder
            excludeTarget(R.id.toolbar, true)
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(ThemeUtils.resolveColor(requireContext(), R.attr.colorSurface))
        }

        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.toolbar, true)
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(ThemeUtils.resolveColor(requireContext(), R.attr.colorSurface))
        }
        // This must be set here, before onViewCreated reads messageID to name the transition and
        // reload the message.
        messageID = navArgs.messageId
        // These are the reply-row callbacks. As with messageActions, each body, not its method
        // name, decides what happens.
        replyAdapter = ReplyPagingAdapter(object : ReplyActionListener {
            override fun openCompany(company: Company) {
                this@MessageFragment.navigateSafelyToDirections(
                    GlobalDirections.companyFragment(company.id)
                )
            }

            // Opens the nested reply screen. The flag tells that screen whether to focus its reply
            // field.
            override fun showReplyWithFocus(reply: Reply, focusReplyField: Boolean) {
                this@MessageFragment.navigateSafelyToDirections(
                    MessageFragmentDirections.actionToNestedReply(reply.id, focusReplyField)
                )
            }

            override fun openAccount(account: Account) {
                this@MessageFragment.navigateSafelyToDirections(
                    GlobalDirections.accountFragment(account.id)
                )
            }

            // Logs "view_reply_options", then opens the options sheet, which openReplyOptions may
            // refuse to show.
            override fun likeReply(reply: Reply) {
                analytics.logEvent(
                    "view_reply_options",
                    bundleOf(
                        "item_id" to reply.id
                    )
                )
                openReplyOptions(reply)
            }

            // Logs "unlike" and sends an unlike for the reply; the result is ignored.
            override fun editReply(reply: Reply) {
                analytics.logEvent(
                    "unlike",
                    bundleOf(
                        "origin" to "reply",
                        "item_id" to reply.id
                    )
                )
                viewModel.unlikeReply(reply).observe(viewLifecycleOwner, object : ResourceObserver<Void>() {
                    override fun onError(resource: Resource<Void>) {
                    }

                    override fun onLoading(resource: Resource<Void>) {
                    }

                    override fun onSuccess(resource: Resource<Void>?) {
                    }
                })
            }

            // Opens the list of accounts that liked the reply.
            override fun deleteReply(reply: Reply) {
                analytics.logEvent(
                    "view_liked",
                    bundleOf("origin" to "reply", "item_id" to reply.id)
                )
                CompanyListDialogFragment.newReplyInstance(
                    reply,
                    CompanyListDialogFragment.ListType.LIKES
                ).show(childFragmentManager, "fragment_interest_list")
            }

            // Logs "like" and sends a like for the reply; the result is ignored.
            override fun reportReply(reply: Reply) {
                analytics.logEvent(
                    "like",
                    bundleOf("origin" to "reply", "item_id" to reply.id)
                )
                viewModel.likeReply(reply).observe(viewLifecycleOwner, object : ResourceObserver<Void>() {
                    override fun onError(resource: Resource<Void>) {
                    }

                    override fun onLoading(resource: Resource<Void>) {
                    }

                    override fun onSuccess(resource: Resource<Void>?) {
                    }
                })
            }
        })
    }

    /**
     * The adapter's video call runs before super tears down the view.
     */
    override fun onDestroyView() {
        adapter.resumeVideos()
        super.onDestroyView()
    }

    /**
     * Videos are paused whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        adapter.pauseVideos()
    }

    /**
     * Each observer and collector here is bound to viewLifecycleOwner, so all of them stop when
     * the view is destroyed and are added again if it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be set up before renderData reads supportActionBar, or that read's !!
        // would throw.
        setupToolbar(binding.appBarWrapper.toolbar)
        setupMenu()

        // Colors the status bar area with the elevation overlay so it matches the app bar.
        binding.appBarWrapper.appBar.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        // Adds bottom padding equal to the keyboard or navigation-bar inset, whichever applies, so
        // the reply box stays above both.
        binding.replyBoxWrapper.root.applyInsetter {
            type(ime = true, navigationBars = true) {
                padding(bottom = true)
            }
        }

        // Postponed again because the view is new. The first pre-draw resumes it even if the
        // message has not loaded yet.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // Set transition name for expanding transform animation
        ViewCompat.setTransitionName(binding.messageContainer, "message_$messageID")
        // The second argument is true only on a fresh start and false when the fragment is
        // restored from saved state.
        viewModel.reloadMessage(messageID, savedInstanceState == null)
        viewModel.message.observe(viewLifecycleOwner, resourceObserver)

        // Collects only while the view is at least STARTED. collectLatest drops an unfinished
        // handler when a newer item arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadMessageEvents.collectLatest { e ->
                    when (e) {
                        is EventMarkedRead -> {
                            // Forwards the read state to the graph-scoped registration view model,
                            // so other screens sharing it see the change.
                            eventRegistrationViewModel.updateReadStatus(
                                eventId = e.eventId,
                                readStatus = e.readStatus
                            )
                        }
                    }
                }
            }
        }
        // A registration made in the bottom sheet reaches this screen as EventRegistered. Every
        // other event is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventRegistrationViewModel.events.collectLatest { e ->
                    when (e) {
                        is EventRegistered -> {
                            viewModel.onRegister()
                        }

                        else -> {
                        }
                    }
                }
            }
        }

        // Opens the keyboard on the reply field when the navigation arguments ask for it.
        if (navArgs.showKeyboard) {
            ClickableSpanHelper.showKeyboard(binding.replyBoxWrapper.editTextReply, context)
        }

        if (navArgs.scrollToReplies) {
            // After 700 ms the view may be gone, so the scroll is skipped if bindingOrNull is
            // null. For example, a reply list whose top is at 1200 px scrolls the page to y =
            // 1200.
            binding.recyclerView.postDelayed({
                if (bindingOrNull != null) {
                    binding.messageScrollView.smoothScrollTo(0, binding.replyListWrapper.root.top)
                }
            }, 700)
        }

        // A change to either pin flag rebuilds the menu, so the pin item titles stay in step with
        // the current state.
        viewModel.pinnedToMyTimeline.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }
        viewModel.pinnedToChannel.observe(viewLifecycleOwner) { activity?.invalidateOptionsMenu() }
        // The message adapter also receives null. Crash reports and the reply adapter are updated
        // only when an account is present.
        viewModel.account.observe(viewLifecycleOwner) {
            account = it
            adapter.setAccount(account)
            activity?.invalidateOptionsMenu()

            account?.let {
                FirebaseCrashlytics.getInstance().setUserId(it.id)
                replyAdapter.setCurrentAccount(account)
            }
        }

        // Hands the reply list, the reply box and the scroll view to the handler. The lambda runs
        // its "save_reply" log each time the handler invokes it.
        ReplyViewHandler(
            viewModel,
            viewLifecycleOwner,
            replyAdapter,
            binding.replyListWrapper,
            binding.replyBoxWrapper,
            binding.messageScrollView,
            {
                analytics.logEvent(
                    "save_reply",
                    bundleOf("item_id" to navArgs.messageId)
                )
            }
        )
    }

    /**
     * Only shows a fixed notice text.
     */
    private fun showMutedUserNotice() {
        showMessageText("Future messages of this user will not be shown to you")
    }

    /**
     * The provider is tied to viewLifecycleOwner, so it is removed with the view and a recreated
     * view does not add a second copy.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {

            // Returns true for every item handled here and false otherwise, so other providers can
            // handle the rest.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.muteUser -> {
                        showMutedUserNotice()
                        true
                    }

                    R.id.delete -> {
                        showDeleteDialog()
                        true
                    }

                    R.id.exportToCalendar -> {
                        onExportEvent()
                        true
                    }

                    R.id.followMsg -> {
                        onFollowRequested()
                        true
                    }

                    // The channel item toggles the channel pin, while the item with the unpin id
                    // toggles the personal timeline pin.
                    R.id.pinFromThisChannel -> {
                        togglePin(isMyTimeline = false)
                        true
                    }

                    R.id.unpinFromThisChannel -> {
                        togglePin(isMyTimeline = true)
                        true
                    }

                    R.id.report -> {
                        reportInappropriateContent()
                        true
                    }

                    else -> false
                }
            }

            // Nothing message-related is changed until a message has loaded. Before that, the
            // items keep the visibility set in the menu resource.
            override fun onPrepareMenu(menu: Menu) {
                viewModel.message.value?.data?.let { msg ->
                    val pinFromThisChannel = menu.findItem(R.id.pinFromThisChannel)
                    val unpinFromThisChannel = menu.findItem(R.id.unpinFromThisChannel)
                    // Each item is shown only when Permissions allows that action for this message
                    // and the current account, which may be null. When the pin state is unknown,
                    // the title from the menu resource is kept.
                    if (Permissions.canPerformOnMessage(Permissions.MessageAction.PIN_CHANNEL, msg, account)) {
                        pinFromThisChannel.isVisible = true
                        pinFromThisChannel.isEnabled = true
                        viewModel.pinnedToChannel.value?.let { isOn ->
                            pinFromThisChannel.title = if (isOn)
                                getString(R.string.message_action_unpin_from_channel)
                            else
                                getString(R.string.message_action_pin_channel)
                        }
                    } else {
                        pinFromThisChannel.isVisible = false
                        pinFromThisChannel.isEnabled = false
                    }
                    if (Permissions.canPerformOnMessage(Permissions.MessageAction.PIN_MY_TIMELINE, msg, account)) {
                        unpinFromThisChannel.isVisible = true
                        unpinFromThisChannel.isEnabled = true
                        viewModel.pinnedToMyTimeline.value?.let { isOn ->
                            unpinFromThisChannel.title = if (isOn)
                                getString(R.string.message_action_unpin)
                            else
                                getString(R.string.message_action_pin)
                        }
                    } else {
                        unpinFromThisChannel.isVisible = false
                        unpinFromThisChannel.isEnabled = false
                    }

                    val followMsg = menu.findItem(R.id.followMsg)
                    if (Permissions.canPerformOnMessage(Permissions.MessageAction.FOLLOW, msg, account)) {
                        followMsg.isVisible = true
                        followMsg.isEnabled = true
                        viewModel.message.value?.data?.apply {
                            // The !! throws if the message has no follow state.
                            followMsg.title =
                                if (isFollowing!!) getString(R.string.message_action_unfollow) else getString(
                                    R.string.message_action_follow
                                )
                        }
                    } else {
                        followMsg.isVisible = false
                        followMsg.isEnabled = false
                    }
                    // Calendar export is offered only for Event messages.
                    menu.findItem(R.id.exportToCalendar).apply {
                        val isEvent = viewModel.message.value?.data is Event
                        isVisible = isEvent
                        isEnabled = isEvent
                    }
                    // When the message has no permissions list, the delete item keeps whatever
                    // visibility it had before.
                    msg.permissions?.apply {
                        menu.findItem(R.id.delete).isVisible =
                            contains("message.delete")
                    }
                }

                // Report and mute are shown only to one fixed review account and hidden from every
                // other loaded account. With no account, the resource defaults stay.
                viewModel.account.value?.apply {
                    val isReviewAccount = email == "reviewer@app.example"
                    menu.findItem(R.id.report).isVisible = isReviewAccount
                    menu.findItem(R.id.muteUser).isVisible = isReviewAccount
                }
            }

            // Inflates the menu and tints every icon with the primary text color.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_message, menu)
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (item.icon != null) {
                        context?.let {
                            val primaryTextColor = ThemeUtils.resolveColor(it, android.R.attr.textColorPrimary)
                            // mutate gives this item its own drawable state, so the tint does not
                            // change other users of the same drawable.
                            val drawable = item.icon?.mutate()
                            if (drawable != null) {
                                DrawableCompat.setTint(drawable, primaryTextColor)
                            }
                            item.icon = drawable
                        }
                    }
                }
            }
        }, viewLifecycleOwner)
    }

    /**
     * Returns silently if no message has loaded. The current follow state picks exactly one
     * request, and the early return stops the follow request from also running after an unfollow.
     */
    private fun onFollowRequested() {
        val message = viewModel.message.value?.data ?: return
        if (message.isFollowing) {
            // On success the menu is refreshed and the title from the response is shown. Failures
            // show nothing.
            viewModel.unfollowMessage(message).observe(viewLifecycleOwner) { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    activity?.invalidateOptionsMenu()
                    showMessageText(
                        getString(R.string.message_unfollowed, HtmlUtils.htmlWithBullets(resource.data!!.title))
                    )
                }
            }
            return
        }
        viewModel.followMessage(message).observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                activity?.invalidateOptionsMenu()
                showMessageText(
                    getString(R.string.message_followed, HtmlUtils.htmlWithBullets(resource.data!!.title))
                )
            }
        }
    }

    /**
     * Requires a loaded message, because the !! throws otherwise. The personal timeline uses the
     * fixed channel id "mytimeline". A pin flag that is null counts as not pinned, so the tap
     * leads to the pin dialog.
     */
    private fun togglePin(isMyTimeline: Boolean) {
        val message = viewModel.message.value!!.data!!
        val channelId = if (isMyTimeline) "mytimeline" else message.channelId
        val isCurrentlyPinned = if (isMyTimeline) {
            viewModel.pinnedToMyTimeline.value == true
        } else {
            viewModel.pinnedToChannel.value == true
        }
        // Unpinning is sent at once, but pinning only happens after the dialog below is confirmed.
        if (isCurrentlyPinned) {
            analytics.logEvent(
                "unpin_message",
                bundleOf("item_id" to messageID)
            )
            viewModel.unpinMessage(message, channelId!!).observe(
                viewLifecycleOwner,
                object : ResourceObserver<Channel>() {
                    override fun onError(resource: Resource<Channel>) {
                        this@MessageFragment.showResourceError(resource)
                    }

                    override fun onLoading(resource: Resource<Channel>) {
                    }

                    override fun onSuccess(resource: Resource<Channel>?) {
                        this@MessageFragment.showMessageText(getString(R.string.message_unpinned))
                        activity?.invalidateOptionsMenu()
                    }
                }
            )
        } else {
            analytics.logEvent(
                "pin_message",
                bundleOf("item_id" to messageID)
            )
            val title = if (isMyTimeline) {
                R.string.message_action_pin
            } else {
                R.string.message_action_pin_channel
            }
            // This is typed Any because it holds either a plain string or the formatted channel
            // name, and the description format takes either.
            val channelLabel: Any = if (isMyTimeline) {
                getString(R.string.message_action_your_profile)
            } else {
                message.channel.name.let { HtmlUtils.htmlWithBullets(it) }
            }
            var description = ThemeUtils.getFormattedText(
                requireContext(),
                R.string.message_pin_description_without_home, channelLabel
            )
            // Only the personal timeline gets the extra explanation, joined to the description
            // after a space.
            if (isMyTimeline) {
                description = TextUtils.concat(
                    description, " ",
                    getString(R.string.message_pin_description_explanation_for_my_timeline)
                )
            }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(description)
                .setCancelable(true)
                .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.button_pin) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.pinMessage(message, channelId!!).observe(
                        viewLifecycleOwner,
                        object : ResourceObserver<Channel>() {
                            override fun onError(resource: Resource<Channel>) {
                                this@MessageFragment.showResourceError(resource)
                            }

                            override fun onLoading(resource: Resource<Channel>) {
                            }

                            override fun onSuccess(resource: Resource<Channel>?) {
                                this@MessageFragment.showMessage(R.string.message_pinned)
                                activity?.invalidateOptionsMenu()
                            }
                        }
                    )
                }.show()
        }
    }

    /**
     * Formats a string resource with the given arguments before showing it. For example, a status
     * name fills the placeholder in the issue-status success text.
     */
    fun showFormattedMessage(@StringRes resId: Int, vararg args: Any?) {
        showMessageText(getString(resId, *args))
    }

    /**
     * A failed request of the screen's own callbacks shows the usual error notice.
     */
    fun handleResource(resource: Resource<*>) = showResourceError(resource)

    /**
     * Handles only FORBIDDEN errors here; every other error goes to super. The dialog cannot be
     * cancelled, and its OK button goes back. The !! requires every error resource to carry an
     * error.
     */
    override fun onError(resource: Resource<out Message?>) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setNeutralButton(R.string.button_ok) { _, _ ->
                activity?.onBackPressed()
            }
            .create()

        if (resource.error!!.errorType == Resource.ErrorType.FORBIDDEN) {
            val errorBody = resource.error.errorBody
            // When the error lists allowed companies, the dialog becomes a company picker.
            // Otherwise it only shows the private-message text.
            if (errorBody?.allowedCompanies?.isNotEmpty() == true) {
                val inflater = LayoutInflater.from(requireContext())
                // There is no parent because the dialog supplies the container once setView is
                // called.
                val view = inflater.inflate(R.layout.dialog_company_picker, null)
                val mainProgressBar = view.findViewById<ProgressBar>(R.id.mainProgressBar)
                val adapter = ProfileListAdapter(
                    requireContext(),
                    object : ProfileItemClickListener {
                        override fun onClick(item: ProfileListItem, sharedElement: View) {
                            analytics.logEvent("switch_company", bundleOf("origin" to "message"))
                            // Switching company shows the progress bar while LOADING and hides it
                            // for any other status. On SUCCESS the dialog closes and the message
                            // is fetched again under the new company.
                            viewModel.switchCompany(item.id).observe(viewLifecycleOwner) { result ->
                                if (result.status == Resource.Status.LOADING) {
                                    mainProgressBar.visibility = View.VISIBLE
                                } else {
                                    mainProgressBar.visibility = View.GONE
                                }
                                if (result.status == Resource.Status.SUCCESS) {
                                    dialog.dismiss()
                                    onRefresh()
                                }
                            }
                        }
                    }
                )
                val title = view.findViewById<TextView>(R.id.choose_company)
                // The progress bar is hidden until a company is tapped.
                mainProgressBar.isVisible = false
                title.setText(R.string.message_403_select_company)
                view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                val allowedCompanies = resource.error.errorBody.allowedCompanies
                // Turns each allowed company into a list row for the picker.
                adapter.setItems(
                    allowedCompanies!!.map { e: Company -> ProfileListItem.fromCompany(e) }
                )
                dialog.setView(view)
                dialog.setTitle(R.string.message_403_select_company_title)
            } else {
                val message = getString(R.string.message_403_private_message)
                dialog.setMessage(message)
            }
            dialog.show()
            return
        }
        super.onError(resource)
    }

    /**
     * Opens the options sheet only when the reply grants the owner-delete permission or the
     * account is the review account. In every other case the tap does nothing.
     */
    private fun openReplyOptions(reply: Reply) {
        if (reply.permissions.contains("replyowner.delete.reply")
            || account?.email == "reviewer@app.example"
        ) {
            NavHostFragment.findNavController(this@MessageFragment)
                .navigate(GlobalDirections.replyActionsBottomSheet(reply.id))
        }
    }

    private fun reportInappropriateContent() {
        // SENDTO with a mailto URI limits the choice to mail apps. Subject and body are
        // URL-encoded, so a message id of 42 gives the body "Message: 42".
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(
                "mailto:?subject=" + Uri.encode("Report inappropriate content") +
                        "&body=" + Uri.encode("Message: ${navArgs.messageId}") +
                        "&to=abuse@app.example"
            )
        }
        startActivity(intent)
    }

    /**
     * Does nothing unless the loaded message is an Event.
     */
    private fun onExportEvent() {
        val message = viewModel.message.value?.data
        if (message is Event) {
            startActivity(eventCalendarExporter.createExportIntent(message))
        }
    }

    /**
     * Asks for confirmation before deleting. On success the screen goes back, and on failure it
     * shows the error notice.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.button_delete))
            .setMessage(
                ThemeUtils.getFormattedText(
                    requireContext(),
                    R.string.message_delete_dialog_text,
                    HtmlUtils.htmlWithBullets(viewModel.message.value?.data?.company?.name ?: "")
                )
            )
            .setPositiveButton(R.string.button_delete) { _, _ ->
                viewModel.deleteMessage(messageID).observe(
                    viewLifecycleOwner,
                    object : ResourceObserver<Void>() {
                        override fun onError(resource: Resource<Void>) {
                            this@MessageFragment.showResourceError(resource)
                        }

                        override fun onLoading(resource: Resource<Void>) {
                        }

                        override fun onSuccess(resource: Resource<Void>?) {
                            activity?.onBackPressed()
                        }
                    }
                )
            }
            .setCancelable(true)
            .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Each origin carries its own string value, which can differ from the constant name: for
     * example, ISSUES maps to "issue_reporting".
     */
    enum class Origin(val value: String) {
        JOURNAL("journal"),
        PUSH_NOTIFICATION("push_notification"),
        NOTIFICATIONS("notifications"),
        CALENDAR("calendar"),
        ISSUES("issue_reporting"),
        WARNING("warning"),
        DIRECT_LINK("direct_link"),
        UNDEFINED("undefined")
    }
}
