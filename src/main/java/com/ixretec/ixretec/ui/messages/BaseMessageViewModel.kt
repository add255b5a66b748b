/*
 * Gathers the actions a message detail screen can take (voting on a question, deleting, following,
 * liking messages and replies, changing an issue's status) and forwards each to its repository,
 * which returns a LiveData of the outcome. It also turns the account repository's account and
 * active-community flows into LiveData tied to the view model's scope, so screens can observe
 * them. The message and account repositories are held privately, and subclasses reach them only
 * through read-only getters.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageReplyRepository
import app.repository.MessageRepository
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource

/** All logic common to detail views of messages
 * (detail page containing the message, replies, and answer possibilities for questions)
 */
abstract class BaseMessageViewModel(messageRepo: MessageRepository,
                                    private val eventsRepository: EventRepository,
                                    accountRepository: AccountRepository,
                                    private val issueRepository: IssueRepository2,
                                    private val repliesRepository:  MessageReplyRepository
) : ViewModel(
) {

    /**
     * Private and wrapped by the getters below, so subclasses can read the repositories but never
     * swap them.
     */
    private var messageRepository_: MessageRepository = messageRepo
    private var accountRepository_: AccountRepository = accountRepository

    protected val accountRepository get() = accountRepository_
    protected val messageRepository get() = messageRepository_

    fun answerQuestion(msg: Question, answerId: Int) : LiveData<Resource<Void>> {
        return messageRepository.vote(msg, answerId)
    }

    /**
     * Reads currentAccountLivedata, which is assigned further down; the getter only runs after
     * construction, so the field is set by then.
     */
    val account : LiveData<Account?>
        get() = currentAccountLivedata

    fun deleteMessage(msgId: String?): LiveData<Resource<Void>> {
        // msgId must not be null; the !! throws NullPointerException before the repository is
        // reached.
        return messageRepository .delete(msgId!!)
    }

    /**
     * The return type is whatever follow returns. A null msg throws at the !!.
     */
    fun followMessage(msg: Message?) =
        messageRepository
        .follow(msg!!)

    fun likeMessage(msg: Message) : LiveData<Resource<Void>> {
        return messageRepository
            .markInteresting(msg)
    }

    /**
     * reply must not be null, as in unlikeReply below.
     */
    fun likeReply(reply: Reply?) : LiveData<Resource<Void>> {
        return repliesRepository
            .markInteresting(reply!!)
    }

    fun unlikeMessage(msg: Message) : LiveData<Resource<Void>> {
        return messageRepository
            .unmarkInteresting(msg)
    }

    fun unlikeReply(reply: Reply?) : LiveData<Resource<Void>> {
        return repliesRepository
            .unmarkInteresting(reply!!)
    }

    fun unfollowMessage(msg: Message?) : LiveData<Resource<Message>> {
        return messageRepository
            .unfollow(msg!!)
    }

    /**
     * Built from the same accountFlow as account, but as a separate LiveData typed non-null, so
     * each one collects the flow on its own.
     */
    val account2 : LiveData<Account> get() = accountLiveData

    val community : LiveData<CommunityEntity?> get() = communityLiveData

    fun updateIssueStatus(issue: Issue, status: Status) : LiveData<Resource<Void>> {
        return issueRepository
            .updateStatus(issue, status)
    }

    /**
     * asLiveData collects the flow only while the LiveData has an active observer. It stops after
     * the library's default timeout once the last observer leaves.
     */
    private val accountLiveData = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)


    private val communityLiveData = accountRepository_.activeCommunityFlow.asLiveData(viewModelScope.coroutineContext)

    private val currentAccountLivedata: LiveData<Account?> = accountRepository_.accountFlow.asLiveData(viewModelScope.coroutineContext)

}
