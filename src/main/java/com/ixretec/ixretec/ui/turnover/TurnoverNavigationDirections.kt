/*
 * Builds the NavDirections used to leave the turnover screens. createFromContact passes its
 * arguments straight to TurnoverDirections.contactManagement. create wraps a report id, a
 * TurnoverIdentifier and an origin in a private NavDirections, whose action id and argument Bundle
 * are produced when the navigation component reads them.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import app.di.TurnoverDirections
import java.io.Serializable

class TurnoverNavigationDirections {
    companion object Factory {
        fun createFromContact(
            contact: Contact?,
            period: TurnoverPeriod,
            scheme: TurnoverScheme,
            origin: String?,
        ): NavDirections {
            return TurnoverDirections.contactManagement(contact, period, scheme, origin)
        }

        fun create(
            reportId: String?,
            openReportId: TurnoverIdentifier?,
            origin: String?,
        ): NavDirections = ActionTurnoverUpNextFragmentToReportTurnoverFragment(reportId, openReportId, origin)
    }

    /**
     * As a data class, two instances with equal reportId, openReportId and origin compare equal,
     * and the values only become a Bundle when arguments is read.
     */
    private data class ActionTurnoverUpNextFragmentToReportTurnoverFragment(
        private val reportId: String?,
        private val openReportId: TurnoverIdentifier?,
        private val origin: String?,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.actionTurnoverUpNextFragmentToReportTurnoverFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("reportId", this.reportId)
                // The check is on the TurnoverIdentifier class, not on the value, so the same
                // branch runs on every read; a null openReportId is stored as a null entry under
                // the key.
                if (Parcelable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
                    result.putParcelable("openReportId", this.openReportId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
                    result.putSerializable("openReportId", this.openReportId as Serializable?)
                } else {
                    // Reached only if TurnoverIdentifier is neither Parcelable nor Serializable,
                    // in which case every read of arguments throws.
                    throw UnsupportedOperationException(
                        TurnoverIdentifier::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The "origin" key is the same one TurnoverScreenEventResolver reads from
                // destination arguments when building analytics events.
                result.putString("origin", this.origin)
                return result
            }

    }
}
