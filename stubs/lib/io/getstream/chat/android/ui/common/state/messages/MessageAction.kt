// Stand-in for Stream Chat's ui-common (not served): actions a user takes on a message.
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message

sealed class MessageAction {
    abstract val message: Message
}

data class Reply(override val message: Message) : MessageAction()

data class Edit(override val message: Message) : MessageAction()

data class Delete(override val message: Message) : MessageAction()

data class Flag(override val message: Message) : MessageAction()
