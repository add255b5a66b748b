/*
 * Extends MessageActionListener with showing a message's options and opening its reply editor,
 * optionally focusing the reply field.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import com.ixretec.ixretec.api.model.Message

interface MessageOptionsListener : MessageActionListener {
    fun showMessageOptions(msg: Message, v: View)
    fun openReplyEditor(msg: Message, v: View, focusReplyField: Boolean)
}
