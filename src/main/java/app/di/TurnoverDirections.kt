/*
 * Builds global navigation directions for turnover screens through the Factory companion. Two
 * private classes carry arguments with value equality: one holds a report id with its origin, and
 * one holds contact-management input whose model objects are stored as Parcelable or Serializable,
 * depending on what their classes implement. Argument-free directions use ActionOnlyNavDirections,
 * and history returns an anonymous direction that carries only an origin string.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions tied to turnover
 **/
class TurnoverDirections {

    /**
     * Here both reportId and origin are non-null, unlike the nullable origin taken by most other
     * directions.
     */
    private class TurnoverReportAction (
            val reportId: String,
            val origin: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_view_turnover_report
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("reportId", this.reportId)
                result.putString("origin", this.origin)
                return result
            }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as TurnoverReportAction

            if (reportId != other.reportId) return false
            return origin == other.origin
        }
        /**
         * This equals the usual 31-multiplier form; for reportId "a" (97) and origin "b" (98) it
         * gives 97 * 31 + 98 = 3105, so swapping the two values changes the hash.
         */
        override fun hashCode(): Int = reportId.hashCode() * 31 + origin.hashCode()
        override fun toString(): String =
            "ActionGlobalViewTurnoverReport(reportId=$reportId, origin=$origin)"
    }

    /**
     * Only contact may be null; period and scheme are required, and origin may be null.
     */
    private class ContactManagementAction (
            val contact: Contact?,
            val period: TurnoverPeriod,
            val scheme: TurnoverScheme,
            val origin: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_contact_management

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The three typed values are handled in a fixed order: contact, then period, then
                // scheme, each checked against its declared class rather than the instance.
                if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
                    // Casting to the nullable Parcelable lets a null contact through, and it is
                    // stored as a null value under "contact".
                    result.putParcelable("contact", this.contact as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Contact::class.java)) {
                    result.putSerializable("contact", this.contact as Serializable?)
                } else {
                    // Throwing here abandons the partly filled Bundle, and the same exception
                    // recurs on every read of arguments, since the check runs each time.
                    throw UnsupportedOperationException(
                            Contact::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
                    result.putParcelable("period", this.period as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
                    result.putSerializable("period", this.period as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            TurnoverPeriod::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
                    result.putParcelable("scheme", this.scheme as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
                    result.putSerializable("scheme", this.scheme as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            TurnoverScheme::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The origin is written last and may be null.
                result.putString("origin", this.origin)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ContactManagementAction

            if (contact != other.contact) return false
            if (period != other.period) return false
            if (scheme != other.scheme) return false
            return origin == other.origin
        }

        override fun hashCode(): Int {
            // A null contact hashes to 0, so the result then depends only on period, scheme and
            // origin.
            var result = contact.hashCode()
            result = 31 * result + period.hashCode()
            result = 31 * result + scheme.hashCode()
            result = 31 * result + origin.hashCode()
            return result
        }
        override fun toString(): String =
                "ActionGlobalContactManagement(contact=$contact, period=$period, scheme=$scheme, origin=$origin)"
    }

    companion object Factory {
        fun turnoverReport(reportId: String, origin: String): NavDirections = TurnoverReportAction(reportId, origin)
        fun contactManagement(contact: Contact?, period: TurnoverPeriod, scheme: TurnoverScheme, origin: String?): NavDirections = ContactManagementAction(contact, period, scheme, origin)
        /** Starts a report behind the identity check. */
        fun create(): NavDirections = ActionOnlyNavDirections(R.id.global_action_to_authentication)
        /** The reports that are up next. */
        fun newReport(): NavDirections = ActionOnlyNavDirections(R.id.turnover_nav_graph)
        /**
         * The origin is captured from the call, and the getter rebuilds the Bundle on each read.
         * With no equals defined, two history directions compare by identity, even for the same
         * origin.
         */
        fun history(origin: String): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.turnover_graph
            override val arguments: Bundle get() = Bundle().apply { putString("origin", origin) }
        }
    }
}
