/*
 * Pairs an optional message type with optional targets; both default to null.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList

data class MessageConfig(val messageType: MsgTypeEnum? = null, val targets: QuickList? = null)
