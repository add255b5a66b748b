// Stand-in for Stream Chat's compose UI (not served): makes the message screen's view models for one channel.
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility

/**
 * The context is not used here, while the library's factory passes it on, for example for
 * clipboard and file access.
 */
class MessagesViewModelFactory(
    private val context: Context,
    private val channelId: String,
    private val chatClient: ChatClient,
    private val messageFooterVisibility: MessageFooterVisibility = MessageFooterVisibility.Always,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MessageListViewModel::class.java -> MessageListViewModel(chatClient, channelId, messageFooterVisibility)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(chatClient, channelId)
        AttachmentsPickerViewModel::class.java -> AttachmentsPickerViewModel()
        else -> throw IllegalArgumentException("Unsupported view model $modelClass")
    } as T
}
