/*
 * Extends the shared message actions with the state a detail screen needs: the message id read
 * from saved state, a query flow that pairs that id with a loading flag for subclasses to load
 * from, paged replies for that id, and reply sending. The id flow is collected eagerly from
 * construction and stays null until the saved state holds a "messageId". The query and replies
 * flows both skip that null. Subclasses supply the typed message LiveData and the reload logic.
 * The class also offers company switching and a LiveData that merges three sources.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.AccountRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageReplyRepository
import app.repository.MessageRepository
import app.replies.ReplyViewModel
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

abstract class MessageViewModel<MsgType: Message>(messageRepo: MessageRepository,
                                      eventsRepository: EventRepository,
                                      accountRepository: AccountRepository,
                                      issueRepository: IssueRepository2,
                                      savedStateHandle: SavedStateHandle,
                                      repliesRepository: MessageReplyRepository
)
    : BaseMessageViewModel(messageRepo, eventsRepository, accountRepository, issueRepository, repliesRepository),
    ReplyViewModel {

    /**
     * The base class keeps its replies repository private, so this class holds its own reference
     * for sending and paging replies.
     */
    private val repliesRepository_ = repliesRepository

    /**
     * Eagerly starts collecting in viewModelScope at construction, with null as the value until
     * the saved state supplies an id.
     */
    private val messageIdFlow = savedStateHandle.getLiveData<String>("messageId").asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts false, so the first query carries reload=false. As a StateFlow it ignores equal
     * values, so calling startLoading twice emits only once.
     */
    private val loadingFlag = MutableStateFlow(false)


    /**
     * The loaded message, as each detail screen reads it.
     */
    abstract val message: LiveData<Resource<MsgType>>

    /**
     * Loads the message of the given id again when reload is set.
     */
    abstract fun reloadMessage(messageID: String, reload: Boolean)

    /**
     * For example, id "a" after startLoading() yields ViewMessageQuery("a", true). Equality is by
     * value.
     */
    data class ViewMessageQuery(val msgId: String, val reload: Boolean)
    /**
     * Emits only after both flows have a value, then again on each id change or loading toggle. A
     * null id is skipped.
     */
    private val msgQueryFlow = combine(messageIdFlow.filterNotNull(), loadingFlag) { msgId, reload ->
        ViewMessageQuery(msgId!!, reload)
    }

    /**
     * Lets subclasses read the current id and the query flow without being able to push values
     * into them.
     */
    protected val messageIdFlow_ get(): StateFlow<String?> = messageIdFlow
    protected val msgQuery get(): Flow<ViewMessageQuery> = msgQueryFlow
    fun startLoading() { loadingFlag.value = true }
    fun stopLoading() { loadingFlag.value = false }

    /**
     * The block runs only once the returned LiveData has an active observer. On failure, observers
     * get an error value after the loading one.
     */
    fun switchCompany(company: String) = liveData(viewModelScope.coroutineContext) {
        // Loading is emitted before the suspending call, so observers see progress first.
        emit(Resource.loading(Unit))
        try {
            accountRepository.selectActiveCompany(company)
            emit(Resource.success(Unit))
        } catch (e: Throwable) {
            // Every failure is reported as NETWORK_ERROR, whatever was actually thrown.
            emit(Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), Unit))
        }
    }

    /**
     * Recomputes its value from the last value seen from each source whenever any source changes.
     * A source that has not emitted yet is passed as null, e.g. if only source2 has sent "x",
     * combine gets (null, "x", null).
     */
    class CombinedLiveData<L1, L2, L3, S>(
        source1: LiveData<L1>,
        source2: LiveData<L2>,
        source3: LiveData<L3>,
        private val combine: (L1?, L2?, L3?) -> S)
        : MediatorLiveData<S>()
    {

        /**
         * Uses super.addSource because the override below throws. The mediator observes its
         * sources only once it has an active observer, so the null initialisers below run before
         * any callback fires.
         */
        init {
            super.addSource(source1) { onFirstSourceChanged(it) }
            super.addSource(source2) { onSecondSourceChanged(it) }
            super.addSource(source3) { onThirdSourceChanged(it) }
        }

        private var firstValue: L1? = null
        private var secondValue: L2? = null
        private var thirdValue: L3? = null

        private fun onFirstSourceChanged(newValue: L1) {
            firstValue = newValue
            value = combine(firstValue, secondValue, thirdValue)
        }

        private fun onSecondSourceChanged(newValue: L2) {
            secondValue = newValue
            value = combine(firstValue, secondValue, thirdValue)
        }

        private fun onThirdSourceChanged(newValue: L3) {
            thirdValue = newValue
            value = combine(firstValue, secondValue, thirdValue)
        }

        /**
         * Adding different sources is not supported (we need a specific set of sources)
         */
        override fun <T> addSource(source: LiveData<T>, onChanged: Observer<in T>) {
            throw UnsupportedOperationException()
        }

        /**
         * Removing any remaining sources does not make sense.
         * As it is a set of sources, we should not be able to remove just one of them
         */
        override fun <T> removeSource(toRemote: LiveData<T>) {
            throw UnsupportedOperationException()
        }
    }

    /**
     * Starts null. Callers through ReplyViewModel can set it directly because it is exposed as
     * mutable.
     */
    private val replyIdLiveData = MutableLiveData<String?>(null)

    override val replyId: MutableLiveData<String?>
        get() = replyIdLiveData

    override fun sendReply(text: String): LiveData<Resource<Reply>> {
        val reply = CreateReply(text)
        // Requires the saved state to hold a message id; the !! throws if messageIdFlow is still
        // null.
        val result = repliesRepository_.createReply(
            messageIdFlow.value!!,
            reply)
        return result
    }

    /**
     * flatMapLatest cancels the paging of the previous id when the id changes. cachedIn keeps the
     * loaded pages in viewModelScope, so collectors share them.
     */
    private val repliesFlow = messageIdFlow.filterNotNull().flatMapLatest {
        repliesRepository_.pagedReplies(it!!)
    }.cachedIn(viewModelScope)
    override val replyFlow: Flow<PagingData<Reply>>
        get() = repliesFlow

}
