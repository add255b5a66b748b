/*
 * Holds compose state as two read-only state flows over private mutable ones: one carries the
 * message result and one a payload-less signal whose loading flag is set by emitSignal and cleared
 * by clearSignal.
 */
package com.ixretec.ixretec.ui.message_write

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MessageWriteViewModel : ViewModel() {
    private val messageState = MutableStateFlow(ApiResult<Message>())
    val messageFlow = messageState.asStateFlow()
    private val signalState = MutableStateFlow(ApiResult<Nothing?>())
    val signalFlow = signalState.asStateFlow()

    fun clearSignal() {
        signalState.update {
            it.copy(loading = false)
        }
    }

    fun emitSignal() {
        signalState.update {
            it.copy(loading = true)
        }
    }

    fun setMessage(message: Message) {
        messageState.update {
            // A positional copy that replaces the result's first two fields with the message and
            // true.
            it.copy(message, true)
        }
    }

    fun clearMessage() {
        messageState.update {
            it.copy(loading = false)
        }
    }
}
