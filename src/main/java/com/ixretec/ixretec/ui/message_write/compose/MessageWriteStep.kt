/*
 * Holds the chosen channel, its message config and the message being written. The title is send_to
 * formatted with the channel's name.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText

data class MessageWriteStep(
    val channel: Channel,
    val config: MessageConfig,
    val message: ScheduleInfo,
) : TitleHolder(FormattedText(R.string.send_to, channel.name))
