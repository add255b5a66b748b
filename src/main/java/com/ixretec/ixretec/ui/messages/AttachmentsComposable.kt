/*
 * Shows the attachments of an IssueV2 message as an attachment list with no extra content. Each
 * clicked file's MIME type decides whether the adapter previews it or opens it.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.runtime.Composable
import app.ixretec.compose.AttachmentList
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message

class AttachmentsComposable(private val message: Message, private val adapter: MessageAdapter) {

    @Composable
    fun renderAttachments() {
        // The message must be an IssueV2; any other Message type makes this cast throw
        // ClassCastException.
        val files = (message as IssueV2).attachmentsInternal
        AttachmentList(
            files = files,
            onClick = { file -> openAttachment(adapter, file) },
            content = {}
        )
    }

    private fun openAttachment(adapter: MessageAdapter, file: File) {
        val fileType = file.mimeType
        // For example, "image/png" and "video/mp4" go to the preview, while "application/pdf" is
        // opened instead.
        if (fileType.startsWith("image") || fileType.startsWith("video") || fileType.contains("image")) {
            adapter.messageActionListener.showFilePreview(file, null, null)
        } else {
            adapter.resourceActionListener.openFile(file)
        }
    }
}
