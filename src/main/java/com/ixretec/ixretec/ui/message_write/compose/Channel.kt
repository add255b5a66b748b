/*
 * Holds one channel a message can be sent to: display data, allowed message types, reply setting,
 * permissions and whether it is currently selected.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MsgTypeEnum

data class Channel(
    val id: String,
    val name: String,
    val image: File?,
    val isSelected: Boolean,
    val description: String?,
    val communityId: String,
    val limitTargetId: String?,
    val messageTypes: List<MsgTypeEnum>?,
    val replyDisabled: Boolean,
    val permissions: List<String>
)
