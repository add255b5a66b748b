/*
 * Sealed base for types that each carry one formatted title text.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

sealed class TitleHolder(val title: TurnoverReportingViewModel.FormattedText)
