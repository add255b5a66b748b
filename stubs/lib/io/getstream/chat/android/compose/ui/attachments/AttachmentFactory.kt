// Stand-in for Stream Chat's compose UI (not served): how attachments are previewed, and the plain default that lists them.
package io.getstream.chat.android.compose.ui.attachments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.models.Attachment

open class AttachmentFactory(
    val canHandle: (attachments: List<Attachment>) -> Boolean,
    val previewContent: (@Composable (modifier: Modifier, attachments: List<Attachment>, onAttachmentRemoved: (Attachment) -> Unit) -> Unit)? = null,
    val content: @Composable (modifier: Modifier, attachments: List<Attachment>) -> Unit,
    val textFormatter: ((Attachment) -> String)? = null,
)

object StreamAttachmentFactories {
    /** One factory for any attachments: each is shown by its name, and a preview entry removes it when tapped. */
    fun defaultFactories(): List<AttachmentFactory> = listOf(
        AttachmentFactory(
            canHandle = { it.isNotEmpty() },
            previewContent = { modifier, attachments, onAttachmentRemoved ->
                Row(modifier) {
                    attachments.forEach { attachment ->
                        Text(
                            text = label(attachment) + " ✕",
                            modifier = Modifier.padding(4.dp).clickable { onAttachmentRemoved(attachment) },
                        )
                    }
                }
            },
            content = { modifier, attachments ->
                Column(modifier) { attachments.forEach { Text(label(it)) } }
            },
            textFormatter = ::label,
        )
    )

    private fun label(attachment: Attachment): String =
        attachment.title ?: attachment.name ?: attachment.upload?.name ?: attachment.type ?: "attachment"
}
