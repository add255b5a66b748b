/*
 * Defines what ReplyViewHandler reads from its model: LiveData for the account, submitting,
 * listEnabled and confirmRequired states, a paged reply stream and sendReply. Only replyId is
 * mutable, because the handler sets and clears it.
 */
package app.replies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

interface ReplyViewModel {

    val account: LiveData<Account?>
    val submitting: LiveData<Boolean>
    val replyId: MutableLiveData<String?>
    val confirmMessage: Int
    fun sendReply(text: String): LiveData<Resource<Reply>>
    val listEnabled: LiveData<Boolean>
    val confirmRequired: LiveData<Boolean>
    val replyFlow: Flow<PagingData<Reply>>
}
