/*
 * Builds the turnover reporting screen's navigation arguments from a Bundle. fromBundle reads
 * three keys in order. reportId and openReportId must be present, though their stored values may
 * still be null. origin falls back to "undefined" when its key is absent.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ReportTurnoverFragmentArgs(
        val reportId: String?,
        val openReportId: TurnoverIdentifier?,
        val origin: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportTurnoverFragmentArgs {
            // The bundle's class loader is set before any read so that the Parcelable
            // TurnoverIdentifier can be unparceled by the untyped bundle.get call below.
            bundle.classLoader = ReportTurnoverFragmentArgs::class.java.classLoader
            val __reportId : String?
            if (bundle.containsKey("reportId")) {
                __reportId = bundle.getString("reportId")
            } else {
                throw IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue")
            }
            val __openReportId : TurnoverIdentifier?
            if (bundle.containsKey("openReportId")) {
                // TurnoverIdentifier is declared Parcelable, so this check passes, and the raw
                // bundle entry is cast to the nullable type.
                if (Parcelable::class.java.isAssignableFrom(TurnoverIdentifier::class.java) || Serializable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
                    __openReportId = bundle.get("openReportId") as TurnoverIdentifier?
                } else {
                    throw UnsupportedOperationException(TurnoverIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openReportId\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
            } else {
                // Only an absent key gets the "undefined" default; a key that is present but holds
                // null still yields null.
                __origin = "undefined"
            }
            return ReportTurnoverFragmentArgs(__reportId, __openReportId, __origin)
        }
    }
}
