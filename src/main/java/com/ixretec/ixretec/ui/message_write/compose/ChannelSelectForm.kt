/*
 * Holds the picked channel's id, which stays null until a channel is chosen.
 */
package com.ixretec.ixretec.ui.message_write.compose

data class ChannelSelectForm(
    val channelId: String? = null
)
