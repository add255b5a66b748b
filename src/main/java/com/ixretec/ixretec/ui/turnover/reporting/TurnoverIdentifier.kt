/*
 * Pairs a scheme id with a period key as a Parcelable value, the type read for the openReportId
 * navigation argument.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TurnoverIdentifier(
        val schemeId: String,
        val periodKey: String
) : Parcelable
