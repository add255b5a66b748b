/*
 * Builds a validator for EventFormFields and checks each field's error message on its own. allDay
 * and paid are mutable fields read by the rules' lambdas on each validate call, so a test can
 * switch them between assertions. error() validates the whole form and returns the message for one
 * field name, or null when that field passes.
 */
package eventmessage

import android.app.Application
import app.ui.warning.DateChoice
import app.ui.warning.DeadlineChoice
import app.ui.warning.EventFormFields
import app.ui.warning.PricingChoice
import formvalidator.dsl.field
import formvalidator.dsl.optionalField
import formvalidator.dsl.validator
import formvalidator.errorMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** The rules the event write step (J23) validates its form with. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EventMessageRulesTest {
    private var allDay = false
    private var paid = true
    /**
     * The lambdas read this instance's fields, so changing allDay or paid changes the outcome
     * without rebuilding the validator. JUnit's new instance per test resets both.
     */
    private val check = validator<EventFormFields> {
        field(EventFormFields::dateChoice) { requiredWithMessage({ allDay }, "required", "all-day order", "timed order") }
        field(EventFormFields::closeDate) { validDeadline("deadline") }
        optionalField(EventFormFields::videoUrl) { linkedOptionalField("link") }
        field(EventFormFields::pricing) { conditionalField({ paid }, "price required", "price too low") }
    }
    /**
     * A fixed time far ahead of now, usable both as a date and as a valid deadline.
     */
    private val nine = LocalDateTime.of(2030, 5, 1, 9, 0)

    /**
     * getValue throws for a name the validator does not know, so a misspelt field name fails the
     * test instead of reading as valid.
     */
    private fun error(fields: EventFormFields, name: String) = check.validate(fields).getValue(name).errorMessage()

    @Test
    fun dateRangeNeedsBothEndsAndItsOrderDependsOnAllDay() {
        assertEquals("required", error(EventFormFields(dateChoice = DateChoice.SelectedDate(nine, null)), "dateChoice"))
        val sameStart = EventFormFields(dateChoice = DateChoice.SelectedDate(nine, nine))
        // An equal start and end are rejected for a timed event but accepted all day. An all-day
        // end one day before the start still fails.
        assertEquals("timed order", error(sameStart, "dateChoice"))
        allDay = true
        assertNull(error(sameStart, "dateChoice"))
        assertEquals("all-day order", error(EventFormFields(dateChoice = DateChoice.SelectedDate(nine, nine.minusDays(1))), "dateChoice"))
    }

    @Test
    fun priceIsCheckedOnlyWhilePaid() {
        assertEquals("price required", error(EventFormFields(pricing = PricingChoice.EventPricing("")), "pricing"))
        // A too-small amount and non-numeric text both report the low-price message. Since 2.00
        // passes, the lower bound lies above 1.50 and at or below 2.00.
        assertEquals("price too low", error(EventFormFields(pricing = PricingChoice.EventPricing("1.50")), "pricing"))
        assertEquals("price too low", error(EventFormFields(pricing = PricingChoice.EventPricing("abc")), "pricing"))
        assertNull(error(EventFormFields(pricing = PricingChoice.EventPricing("2.00")), "pricing"))
        paid = false
        // Once paid is false, even an empty price passes.
        assertNull(error(EventFormFields(pricing = PricingChoice.EventPricing("")), "pricing"))
    }

    @Test
    fun aChosenDeadlineMustBeSetAndAhead() {
        assertNull(error(EventFormFields(closeDate = DeadlineChoice.NoDeadline), "closeDate"))
        // A SelectedDeadline with no time fails, and so does one a day in the past.
        assertEquals("deadline", error(EventFormFields(closeDate = DeadlineChoice.SelectedDeadline()), "closeDate"))
        assertEquals("deadline", error(EventFormFields(closeDate = DeadlineChoice.SelectedDeadline(LocalDateTime.now().minusDays(1))), "closeDate"))
        assertNull(error(EventFormFields(closeDate = DeadlineChoice.SelectedDeadline(nine)), "closeDate"))
    }

    @Test
    fun aGivenVideoLinkMustBeAWebAddress() {
        // A null link is skipped because the field is optional. A given value must look like a web
        // address.
        assertNull(error(EventFormFields(videoUrl = null), "videoUrl"))
        assertNull(error(EventFormFields(videoUrl = "https://meet.example.org/abc"), "videoUrl"))
        assertEquals("link", error(EventFormFields(videoUrl = "not a link"), "videoUrl"))
    }
}
