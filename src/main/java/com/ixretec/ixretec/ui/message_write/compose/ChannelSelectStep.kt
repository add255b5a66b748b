/*
 * Holds the recipient-selection step, a channel list and its form, titled by the select-recipients
 * string resource.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

data class ChannelSelectStep(
    val channels: List<Channel> = listOf(), val form: ChannelSelectForm = ChannelSelectForm()
) : TitleHolder(TurnoverReportingViewModel.FormattedText(R.string.select_recipients))
