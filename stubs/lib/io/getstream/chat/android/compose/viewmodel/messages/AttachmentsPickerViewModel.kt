// Stand-in for Stream Chat's compose UI (not served): whether the attachments picker shows, and what is picked in it.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.models.Attachment

class AttachmentsPickerViewModel internal constructor() : ViewModel() {
    var isShowingAttachments: Boolean by mutableStateOf(false)
        private set

    /** Attachments picked but not yet handed to the composer. */
    var selectedAttachments: List<Attachment> by mutableStateOf(emptyList())
        internal set

    fun changeAttachmentState(showAttachments: Boolean) {
        isShowingAttachments = showAttachments
    }

    fun dismissAttachments() {
        selectedAttachments = emptyList()
    }
}
