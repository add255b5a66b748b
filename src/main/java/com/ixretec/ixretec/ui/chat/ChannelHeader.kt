package com.ixretec.ixretec.ui.chat

import androidx.compose.runtime.Composable
import ui.chat.compose.ChannelTitleText

/** The head of the channel info screen: the channel's title. */
@Composable
fun ChannelHeader(title: () -> ChannelTitleText) {
    title().RenderChannelTitle()
}
