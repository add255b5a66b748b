/*
 * Backs the single-issue screen as a MessageViewModel of IssueV2. Each non-null message query from
 * the base class loads the issue, and that issue then drives the service lookup, reply permission,
 * internal-reply flag, workflow transitions and the visibility confirmation. The selected tab,
 * combined with the message id flow, picks which paged reply source is shown. At send time the
 * same tab picks the repository that receives a new reply, so switching tabs changes both the list
 * and where replies go.
 */
package com.ixretec.ixretec.ui.quadero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.auth.IssuePermissions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.mvp.EmptyLiveData
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel
import com.ixretec.ixretec.ui.messages.MessageViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import app.repository.AccountRepository
import app.repository.EventRepository
import app.repository.InternalReplyRepository
import app.repository.IssueRepository
import app.repository.IssueRepository2
import app.repository.MessageReplyRepository
import app.repository.MessageRepository
import app.repository.ServicesRepository

@HiltViewModel
class ViewIssueViewModel
@Inject
constructor(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository2,
    savedStateHandle: SavedStateHandle,
    private val repliesRepository: MessageReplyRepository,
    private val internalRepliesRepository: InternalReplyRepository,
    private val quadeRoRepository: IssueRepository,
    private val serviceRepository: ServicesRepository,
) : MessageViewModel<IssueV2>(messageRepo, eventsRepository, accountRepository, issueRepository, savedStateHandle, repliesRepository) {

    /**
     * Exposes the issue being viewed.
     */
    override val message: LiveData<Resource<IssueV2>> get() = issue

    // Each new query switches to a fresh getIssue source and drops the previous one, passing the
    // query's reload flag through.
    val issue: LiveData<Resource<IssueV2>> = msgQuery.filterNotNull().asLiveData().switchMap { query ->
        quadeRoRepository.getIssue(query.msgId, query.reload)
    }

    // This is recomputed on every issue emission. While the resource has no data, it falls back to
    // an empty source. Once data arrives, it looks up the QUADERO service of the issue's inGroupId
    // without forcing a reload and unwraps it to the possibly null data.
    val service: LiveData<Service?> = issue.switchMap { resource ->
        val serviceData = resource.data?.let {
            serviceRepository.getServiceOfType(it.inGroupId, IxretecService.QUADERO, reload = false)
        } ?: EmptyLiveData.create()
        serviceData.map { serviceResource ->
            serviceResource.data
        }
    }

    val selectedTab = MutableStateFlow(ReplyTab.ACTIVITY)

    // True only when IssuePermissions permits REPLY for this account and issue, and false while
    // either the account or the issue data is missing. The service passed in may still be null.
    override val submitting: LiveData<Boolean> = MessageViewModel.CombinedLiveData(account2, issue, service) { account, issue, service ->
        val issueForBinding = issue?.data
        if (issueForBinding != null && account != null) {
            IssuePermissions.isActionPermitted(IssueAction.REPLY, service, account, issueForBinding)
        } else {
            false
        }
    }

    // A resource without data gives false. Otherwise the flag is true only if the permissions
    // contain this exact string.
    val internalRepliesAllowed = issue.map { resource ->
        val permissions = resource.data?.permissions ?: return@map false
        "replyowner.get.replies.internal" in permissions
    }

    // Transitions appear only when the issue's permissions include the status-edit string, and
    // only the status changes are kept. For example, three transitions with one isStatusChange
    // yield one item. Missing data or missing permission yields an empty list.
    val workflowTransitions: LiveData<List<WorkflowTransition>> =
        issue.map { resource ->
            resource.data.takeIf { issue ->
                "request_forms.submission.status.edit" in (issue?.permissions ?: emptySet<String>())
            }?.transitions.orEmpty().filter { transition ->
                transition.isStatusChange
            }
        }

    override val confirmMessage: Int = R.string.reply_create_private_confirm

    // Confirmation is needed only when a private-visibility account replies to an issue whose
    // category is public. Missing account or issue data means no confirmation.
    override val confirmRequired: LiveData<Boolean> = MessageTimelineViewModel.CombinedLiveData(account2, issue) { account, issue ->
        val issueData = issue?.data ?: return@CombinedLiveData false
        val accountData = account ?: return@CombinedLiveData false
        issueData.category.visibility == IssueCategory.Visibility.PUBLIC && accountData.visibility == Account.Visibility.PRIVATE
    }

    override val listEnabled: LiveData<Boolean> = MutableLiveData(false)

    // Nothing is emitted until the issue id is non-null. After that, a new pair is emitted
    // whenever either the tab or the id changes.
    private val replyQuery =
        selectedTab.combine(messageIdFlow_.filterNotNull()) { tab, issueId ->
            ReplyQuery(tab, issueId)
        }

    // flatMapLatest cancels the previous pager when the tab or id changes. ACTIVITY pages the
    // public replies and any other tab pages the internal ones. cachedIn shares the paged data
    // within viewModelScope.
    override val replyFlow = replyQuery.flatMapLatest { (tab, issueId) ->
        when (tab) {
            ReplyTab.ACTIVITY -> repliesRepository.pagedReplies(issueId)
            else -> internalRepliesRepository.getInternalRepliesPager(issueId)
        }
    }.cachedIn(viewModelScope)

    override fun reloadMessage(messageID: String, reload: Boolean) = refreshIssue(messageID, reload)

    // Only reload = true reaches the repository; false is a no-op.
    fun refreshIssue(messageID: String, reload: Boolean) {
        if (reload) {
            quadeRoRepository.refreshIssue(messageID)
        }
    }

    // The target repository follows the tab selected at the moment of sending. The !! throws a
    // NullPointerException if no issue id has been set yet.
    override fun sendReply(text: String) =
        CreateReply(text)
            .let { reply ->
                when (selectedTab.value) {
                    ReplyTab.ACTIVITY -> repliesRepository.createReply(messageIdFlow_.value!!, reply)
                    else -> internalRepliesRepository.createInternalReply(messageIdFlow_.value!!, reply)
                }
            }

    fun rateIssue(issue: IssueV2, rating: Int) =
        quadeRoRepository.rateIssue(issue, rating)

    // Destructured as (tab, issueId) in replyFlow.
    private data class ReplyQuery(
        val tab: ReplyTab,
        val issueId: String
    )
}
