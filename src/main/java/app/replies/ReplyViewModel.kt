package app.replies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

interface ReplyViewModel {

    fun getAccount(): LiveData<Account?>
    fun getSubmitting(): LiveData<Boolean>
    /**
     * Mutable because the handler writes it. A non-null value means a scroll to the newest reply
     * is pending.
     */
    fun getReplyId(): MutableLiveData<String?>
    fun getReplyCount(): Int
    fun sendReply(text: String): LiveData<Resource<Reply>>
    fun getListEnabled(): LiveData<Boolean>
    /**
     * An exact true asks for confirmation before sending.
     */
    fun getConfirmRequired(): LiveData<Boolean>
    fun getReplyFlow(): Flow<PagingData<Reply>>
}
