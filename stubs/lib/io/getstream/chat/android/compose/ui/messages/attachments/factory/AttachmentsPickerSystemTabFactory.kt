// Stand-in for Stream Chat's compose UI (not served): a picker tab that hands over to the system's file and media pickers.
package io.getstream.chat.android.compose.ui.messages.attachments.factory

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import io.getstream.chat.android.compose.ui.attachments.AttachmentsPickerMode
import io.getstream.chat.android.compose.ui.attachments.AttachmentsPickerTabFactory
import io.getstream.chat.android.models.Attachment

/** Each flag allows one system source; polls are not offered by this stand-in. */
class AttachmentsPickerSystemTabFactory(
    private val filesAllowed: Boolean,
    private val mediaAllowed: Boolean,
    private val captureImageAllowed: Boolean,
    private val captureVideoAllowed: Boolean,
    private val pollAllowed: Boolean,
) : AttachmentsPickerTabFactory {
    override val attachmentsPickerMode: AttachmentsPickerMode get() = AttachmentsPickerMode.Files

    @Composable
    override fun PickerTabIcon(isEnabled: Boolean, isSelected: Boolean) {
        Text(if (isSelected) "[System]" else "System")
    }

    @Composable
    override fun PickerTabContent(onAttachmentsSubmitted: (List<Attachment>) -> Unit) {
        val context = LocalContext.current
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
            if (uris.isNotEmpty()) onAttachmentsSubmitted(uris.map { uri ->
                val mimeType = context.contentResolver.getType(uri)
                val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
                val type = if (mimeType?.startsWith("image/") == true) "image" else "file"
                Attachment(type = type, name = name, title = name, mimeType = mimeType, assetUrl = uri.toString())
            })
        }
        // captureImageAllowed and captureVideoAllowed are ignored, so only file and media buttons
        // appear, while Stream's system tab also launches camera capture when these allow it.
        Column {
            if (filesAllowed) TextButton(onClick = { launcher.launch("*/*") }) { Text("Files") }
            if (mediaAllowed) TextButton(onClick = { launcher.launch("image/*") }) { Text("Media") }
        }
    }
}
