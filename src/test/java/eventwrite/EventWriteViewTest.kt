/*
 * Composes the event step of the message form inside a Robolectric activity. The step hands out a
 * validation lambda through its registration callback, and the tests capture that lambda and call
 * it on chosen date and deadline combinations. Each check comes from a freshly composed view, and
 * the main looper must be idled before the lambda exists. A separate test runs the price field's
 * grouping transformation on its own.
 */
package eventwrite

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import app.ui.warning.DateChoice
import app.ui.warning.DeadlineChoice
import app.ui.warning.EventFormFields
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.Channel
import com.ixretec.ixretec.ui.message_write.compose.ComposeState
import com.ixretec.ixretec.ui.message_write.compose.DecimalFormatHelper
import com.ixretec.ixretec.ui.message_write.compose.DecimalVisualTransformation
import java.text.DecimalFormatSymbols
import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J23: the rules of the event step, as the check it hands the message form applies them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EventWriteViewTest {
    /**
     * Midnight a week ahead. The zeroed fields make withHour(10) an exact hour. The week's margin
     * keeps every start and deadline here in the future while the run lasts.
     */
    private val day = LocalDateTime.now().plusDays(7).withHour(0).withMinute(0).withSecond(0).withNano(0)

    /** The check the event step registers for [event], on the state the form reaches for an event. */
    private fun checkOf(event: EventFormFields): () -> Boolean {
        val channel = Channel("c1", "Channel", null, true, null, "community", null, null, false, emptyList())
        // A state with that one channel selected and the event type chosen, the point the form
        // reaches before it shows the event step.
        val state = ComposeState.createInitial(listOf(channel)).selectChannel(channel).selectMessageType(MsgTypeEnum.EVENT)
        var check: (() -> Boolean)? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Only the registration callback records anything; every other callback does nothing.
            EventWriteView(state, null, event, false, {}, { check = it }, mutableStateOf(false), {}, {})
        }
        // Composition, and the effect that registers the check, run only when the main looper is
        // idled, so check is still null before this line.
        shadowOf(Looper.getMainLooper()).idle()
        // Throws a NullPointerException, failing the test, if the view never registered a check.
        return check!!
    }

    private fun event(start: LocalDateTime, end: LocalDateTime, fullDay: Boolean = false) =
        EventFormFields(DateChoice.SelectedDate(start, end), fullDay, title = "Fair", message = "On the square")

    @Test
    fun aTimedEventEndsAfterItStartsWhileAFullDayEventMayEndOnItsFirstDay() {
        assertTrue(checkOf(event(day.withHour(10), day.withHour(12)))())
        // An end of 09:00 before a 10:00 start fails.
        assertFalse(checkOf(event(day.withHour(10), day.withHour(9)))())
        // A full-day event whose start equals its end, both midnight of the same day, passes.
        assertTrue(checkOf(event(day, day, fullDay = true))())
    }

    @Test
    fun aChosenRegistrationDeadlineLiesAhead() {
        val event = event(day.withHour(10), day.withHour(12))
        // A deadline of yesterday fails.
        assertFalse(checkOf(event.copy(closeDate = DeadlineChoice.SelectedDeadline(LocalDateTime.now().minusDays(1))))())
        // A deadline of day passes: it is midnight before the 10:00 start and still a week ahead.
        assertTrue(checkOf(event.copy(closeDate = DeadlineChoice.SelectedDeadline(day)))())
    }

    @Test
    fun aGroupedPriceKeepsTheCursorBesideTheDigitItFollows() {
        // US symbols group thousands with a comma.
        val shown = DecimalVisualTransformation(DecimalFormatHelper(DecimalFormatSymbols(Locale.US))).filter(AnnotatedString("12345"))
        assertEquals("12,345", shown.text.text)
        // Original offset 5, after the last digit of "12345", maps to 6 because one comma now sits
        // before it.
        assertEquals(6, shown.offsetMapping.originalToTransformed(5))
        // Transformed offset 3 in "12,345" lies just after the comma and maps back to original
        // offset 2, right behind the digit 2.
        assertEquals(2, shown.offsetMapping.transformedToOriginal(3))
    }
}
