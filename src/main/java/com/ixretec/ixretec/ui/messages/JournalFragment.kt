/*
 * Sets up the journal screen's two lists: a horizontal channel strip driven by
 * ChannelListViewModel and a message timeline driven by MessageTimelineViewModel. Taps on messages
 * and files arrive through messageActions and fileActions, which the adapter receives when it is
 * created. Most taps navigate to another screen, while likes, answers and status changes go to the
 * timeline view model. onViewCreated wires the observers and then asks both view models to fetch,
 * and a refresh reloads both.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.GlobalDirections
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.files.FileClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentJournalBinding
import directions.MessageDirections
import featureflag.FeatureFlag
import navigation.navigateSafelyToDirections
import navigation.navigateSafelyToDirectionsWithExtras

/**
 * The home tab: the channels of the active community and the timeline of the selected channel.
 * Picking a channel selects it; the timeline follows the selected channel.
 */
@AndroidEntryPoint
class JournalFragment :
    HiltJournalFragment<JournalAdapter, FragmentJournalBinding, List<Message>>(R.layout.fragment_journal) {

    /**
     * Must be set before any listener below runs; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics
    lateinit var featureFlag: FeatureFlag
    lateinit var downloader: FileDownloader
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Both view models are scoped to this fragment, so they outlive view recreation and keep their
     * data across configuration changes.
     */
    private val timelineViewModel: MessageTimelineViewModel by viewModels()
    private val channelViewModel: ChannelListViewModel by viewModels()

    /**
     * Every call to open goes to the message screen with origin JOURNAL. showKeyboard defaults to
     * false, and only openReplyEditor passes its focus flag on.
     */
    private fun open(message: Message, showKeyboard: Boolean = false) {
        navigateSafelyToDirections(
            MessageDirections.open(MessageArgs(message.id, MessageFragment.Origin.JOURNAL, showKeyboard))
        )
    }

    /**
     * The names are MessageActionListener's; each body does what the message screen does for it.
     */
    private val messageActions = object : MessageOptionsListener {
        override fun showMessageOptions(msg: Message, v: View) = open(msg)

        override fun openReplyEditor(msg: Message, v: View, focusReplyField: Boolean) = open(msg, focusReplyField)

        override fun showMessageMenu(msg: Message, v: View) = open(msg)

        override fun registerForEvent(msg: Event) {
            navigateSafelyToDirections(MessageFragmentDirections.actionToEventRegistration(msg.id))
        }

        // Shows who attends the event, as on the message screen.
        override fun cancelEventRegistration(msg: Event) {
            CompanyListDialogFragment.newMessageInstance(msg, CompanyListDialogFragment.ListType.ATTENDS)
                .show(childFragmentManager, "fragment_event_list")
        }

        // Unlikes the message, as on the message screen.
        override fun replyToMessage(message: Message) {
            analytics.logEvent("unlike", bundleOf("origin" to "timeline", "item_id" to message.id))
            // The returned result is observed with an empty observer tied to the view's lifecycle;
            // nothing is shown on success or failure.
            timelineViewModel.unlikeMessage(message).observe(viewLifecycleOwner) { }
        }

        // Likes the message, as on the message screen.
        override fun markMessageAsRead(msg: Message) {
            analytics.logEvent("like", bundleOf("origin" to "timeline", "item_id" to msg.id))
            timelineViewModel.likeMessage(msg).observe(viewLifecycleOwner) { }
        }

        // Opens the group the message targets, as on the message screen.
        override fun deleteMessage(msg: Message) {
            // The group is addressed by both the message's inGroupId and the id of its target.
            navigateSafelyToDirections(GlobalDirections.groupFragment(msg.inGroupId, msg.targets.id))
        }

        override fun submitQuestion(msg: Question) {
            navigateSafelyToDirections(MessageFragmentDirections.actionToSurveyAnswerForm(msg.id))
        }

        override fun answerQuestion(msg: Question) = open(msg)

        override fun answerQuestionOption(msg: Question, answerIndex: Int) {
            // Only an ERROR result is shown, through showResourceError; loading and success stay
            // silent here.
            timelineViewModel.answerQuestion(msg, answerIndex).observe(viewLifecycleOwner) { resource ->
                if (resource.status == com.ixretec.ixretec.mvp.Resource.Status.ERROR) showResourceError(resource)
            }
        }

        // Shows who likes the message, as on the message screen.
        override fun archiveMessage(msg: Message) {
            CompanyListDialogFragment.newMessageInstance(msg, CompanyListDialogFragment.ListType.LIKES)
                .show(childFragmentManager, "fragment_interest_list")
        }

        override fun showFilePreview(file: File, v: View?, watermark: String?) {
            // Goes through fileActions, so previews are logged and downloaded like any attachment.
            fileActions.openFile(file)
        }

        override fun openEvent(msg: Event) = open(msg)

        override fun openEventWithExtras(msg: Event, extras: FragmentNavigator.Extras) {
            // The extras carry the shared-element views for the transition into event detail.
            navigateSafelyToDirectionsWithExtras(MessageFragmentDirections.actionToEventDetail(msg.id), extras)
        }

        override fun openAccountProfile(account: Account) {
            navigateSafelyToDirections(GlobalDirections.accountFragment(account.id))
        }

        override fun changeIssueStatus(issue: Issue, newStatus: Status.StatusEnum) {
            // A fresh Status with only its status set is sent; its other fields stay as the Status
            // constructor leaves them.
            val status = Status().apply { status = newStatus }
            timelineViewModel.updateIssueStatus(issue, status).observe(viewLifecycleOwner) { }
        }

        // Opens the author's company, as on the message screen.
        override fun openMessage(msg: Message) {
            navigateSafelyToDirections(GlobalDirections.companyFragment(msg.company.id))
        }

        override fun openSurvey(msg: Question) {
            navigateSafelyToDirections(MessageFragmentDirections.actionToSurveyResults(msg.id))
        }
    }

    /**
     * Used both by the adapter for attachment taps and by showFilePreview above.
     */
    private val fileActions = object : FileClickListener {
        override fun openFile(file: File) {
            analytics.logEvent("open_attachment", bundleOf("origin" to "timeline"))
            // Downloads first, then opens the local path together with the original File; any
            // download exception shows one generic error message.
            downloader.download(file, object : FileDownloadCallback {
                override fun onDownloaded(filePath: String) = downloader.openFile(filePath, file)

                override fun onError(e: Exception) {
                    showMessage(R.string.notification_file_exception)
                }
            })
        }

        override fun openDirectory(dir: Directory) {
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJournalBinding =
        FragmentJournalBinding.inflate(inflater!!, container, false)

    override val recyclerView get() = binding.journalMessages

    override val refreshLayout get() = binding.journalRefresh

    /**
     * The adapter receives both listeners, so taps on messages and attachments come back to this
     * fragment.
     */
    override fun createAdapter(): JournalAdapter = JournalAdapter(requireContext(), messageActions, fileActions)

    override fun renderData(data: List<Message>?) {
        // A null result clears the list instead of leaving stale messages.
        adapter.setItems(data ?: emptyList())
    }

    override fun onRefresh() {
        // Reloads the channel list and the timeline together, since the timeline follows the
        // selected channel.
        channelViewModel.requestReload()
        timelineViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap sets the active channel and also saves its id; the second callback argument is
        // ignored.
        val channelAdapter = ChannelListAdapter(requireContext(), { channel, _ ->
            channelViewModel.setActiveChannel(channel)
            channelViewModel.saveActiveChannel(channel.id)
        })
        // Channels scroll sideways in a single row.
        binding.journalChannels.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.journalChannels.adapter = channelAdapter

        // A null resource or null data shows an empty strip.
        channelViewModel.channels.observe(viewLifecycleOwner) { channelAdapter.setItems(it?.data ?: emptyList()) }
        // The highlighted channel follows the view model rather than the tap, so a selection made
        // elsewhere shows too.
        channelViewModel.selectedChannel.observe(viewLifecycleOwner) { channelAdapter.setSelectedChannel(it) }
        timelineViewModel.account.observe(viewLifecycleOwner) { adapter.setAccount(it) }
        // Messages go through the base class's resourceObserver rather than straight to the
        // adapter.
        timelineViewModel.messages.observe(viewLifecycleOwner, resourceObserver)

        // Passes true on a fresh start and false when the fragment is recreated with saved state;
        // each view model decides what that flag changes.
        channelViewModel.requestFetch(savedInstanceState == null)
        timelineViewModel.requestFetch(savedInstanceState == null)
    }
}
