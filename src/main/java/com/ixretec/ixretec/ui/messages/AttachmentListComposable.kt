/*
 * Shows a message's files as a Compose attachment list, with the issue label as the list's extra
 * content. A click on a file goes through the adapter to either its preview listener or its
 * resource listener.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.runtime.Composable
import app.ixretec.compose.AttachmentList
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Message

class AttachmentListComposable(
    private val files: List<File>,
    private val adapter: MessageAdapter,
    private val message: Message
) {

    @Composable
    fun renderAttachmentList() {
        AttachmentList(
            files = files,
            onClick = { file -> openFile(adapter, file) },
            content = {
                // Render issue label if this is an IssueV2
                IssueLabelComposable(message).renderIssueLabel()
            }
        )
    }

    private fun openFile(adapter: MessageAdapter, file: File) {
        // Image and video files open in a preview, with both extra arguments null; any other file
        // is handed to openFile.
        if (file.isImage || file.isVideo) {
            adapter.messageActionListener.showFilePreview(file, null, null)
        } else {
            adapter.resourceActionListener.openFile(file)
        }
    }
}
