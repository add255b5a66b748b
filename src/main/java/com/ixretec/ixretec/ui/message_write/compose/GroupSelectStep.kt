/*
 * Holds the subject step for one channel and its message settings, titled with that channel's
 * name.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

data class GroupSelectStep(val channel: Channel, val messageConfig: MessageConfig = MessageConfig()):
    TitleHolder(TurnoverReportingViewModel.FormattedText(R.string.specify_you_message_subject, channel.name))
