/*
 * Turns each notification target's Args object into navigation directions: every function copies
 * the fields of its Args into a bundle under matching keys and pairs it with one destination id,
 * all through the private Destination class. The reading side must use the same key names, or the
 * screen finds no argument.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.alarm.AlarmChatFragmentArgs
import com.ixretec.ixretec.ui.alarm.AlarmHelpFragmentArgs
import com.ixretec.ixretec.ui.booking.SingleBookingFragmentArgs
import com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragmentArgs
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.quadero.ViewIssueFragmentArgs
import com.ixretec.ixretec.ui.storeban.ViewStorebanFragmentArgs
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportBottomSheetDialogArgs

/**
 * The screens a notification opens, each with the arguments its Args class reads back.
 */
object NavDirections {

    /**
     * A data class implementing the library interface, so callers only ever see androidx
     * NavDirections and never this type.
     */
    private data class Destination(
        override val actionId: Int,
        override val arguments: Bundle,
    ) : androidx.navigation.NavDirections

    /**
     * For example, args with reportId "r1" and origin "x" give the turnover report id with the
     * bundle {reportId=r1, origin=x}.
     */
    fun turnoverReport(args: TurnoverReportBottomSheetDialogArgs): androidx.navigation.NavDirections =
        Destination(R.id.nav_turnover_report, bundleOf("reportId" to args.reportId, "origin" to args.origin))

    fun booking(args: SingleBookingFragmentArgs): androidx.navigation.NavDirections =
        Destination(R.id.navigation_booking, bundleOf("bookingId" to args.bookingId, "origin" to args.origin))

    fun viewStoreban(args: ViewStorebanFragmentArgs): androidx.navigation.NavDirections =
        Destination(R.id.view_storeban_fragment, bundleOf("banId" to args.banId))

    fun submission(args: ViewRequestSubmissionFragmentArgs): androidx.navigation.NavDirections =
        Destination(R.id.requestSubmissionViewFragment, bundleOf("submissionId" to args.submissionId, "origin" to args.origin))

    /**
     * Unlike the others, this one takes the bundle straight from MessageArgs.toBundle instead of
     * listing keys.
     */
    fun message(args: MessageArgs): androidx.navigation.NavDirections =
        Destination(R.id.navigation_messages, args.toBundle())

    fun issue(args: ViewIssueFragmentArgs): androidx.navigation.NavDirections =
        Destination(R.id.communityIssueFragment, bundleOf("messageId" to args.messageId, "origin" to args.origin))

    /**
     * The only target with four arguments; notificationId and sendOnMyWay travel with chatId and
     * origin.
     */
    fun alarmChat(args: AlarmChatFragmentArgs): androidx.navigation.NavDirections =
        Destination(
            R.id.alarmChat,
            bundleOf(
                "chatId" to args.chatId,
                "origin" to args.origin,
                "notificationId" to args.notificationId,
                "sendOnMyWay" to args.sendOnMyWay,
            )
        )

    fun alarmHelp(args: AlarmHelpFragmentArgs): androidx.navigation.NavDirections =
        Destination(R.id.alarmHelp, bundleOf("notificationId" to args.notificationId, "origin" to args.origin))
}
