// Stand-in for Stream Chat's compose UI (not served): a panel with one tab per picker source and a cancel button.
package io.getstream.chat.android.compose.ui.attachments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.models.Attachment

sealed class AttachmentsPickerMode {
    object Images : AttachmentsPickerMode()
    object Files : AttachmentsPickerMode()
    object MediaCapture : AttachmentsPickerMode()
}

/** One source of attachments: its tab icon and the content that picks attachments. */
interface AttachmentsPickerTabFactory {
    val attachmentsPickerMode: AttachmentsPickerMode

    @Composable
    fun PickerTabIcon(isEnabled: Boolean, isSelected: Boolean)

    @Composable
    fun PickerTabContent(onAttachmentsSubmitted: (List<Attachment>) -> Unit)
}

/**
 * With the default empty tabFactories only the placeholder text shows, whereas Stream's picker
 * defaults to the tab factories from its theme.
 */
@Composable
fun AttachmentsPicker(
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    onAttachmentsSelected: (List<Attachment>) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    tabFactories: List<AttachmentsPickerTabFactory> = emptyList(),
    onTabClick: (Int, AttachmentsPickerMode) -> Unit = { _, _ -> },
) {
    var selectedTab by remember { mutableIntStateOf(0) }
    Surface(modifier = modifier.fillMaxWidth(), elevation = 8.dp) {
        Column {
            Row(Modifier.fillMaxWidth()) {
                tabFactories.forEachIndexed { index, factory ->
                    Box(Modifier.padding(8.dp).clickable {
                        selectedTab = index
                        onTabClick(index, factory.attachmentsPickerMode)
                    }) {
                        factory.PickerTabIcon(isEnabled = true, isSelected = index == selectedTab)
                    }
                }
                TextButton(onClick = onDismiss) { Text("Cancel") }
            }
            val factory = tabFactories.getOrNull(selectedTab)
            if (factory == null) {
                Text("No attachment sources", Modifier.padding(16.dp))
            } else {
                factory.PickerTabContent { attachments ->
                    attachmentsPickerViewModel.selectedAttachments = attachments
                    onAttachmentsSelected(attachments)
                }
            }
        }
    }
}
