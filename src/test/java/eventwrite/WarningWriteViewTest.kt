/*
 * Composes the warning step in a Robolectric activity with a given form and location state,
 * captures the validation lambda it registers, and calls it. Each case builds a fresh step and
 * view. The main looper is idled so that registration has run before the lambda is read.
 */
package eventwrite

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.ui.warning.WarningFormFields
import com.google.android.gms.maps.model.LatLng
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.Channel
import com.ixretec.ixretec.ui.message_write.compose.MessageConfig
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.ixretec.ixretec.ui.message_write.compose.SelectionState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J25: the warning step hands the message form a check that passes only for a warning with a
 * chosen issue type, a message and the address of the place the form shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WarningWriteViewTest {

    /** The check the step registers, for a form with [warning] on the screen's [location]. */
    private fun validationOf(warning: WarningFormFields, location: SelectionState): () -> Boolean {
        // Stays null until onRegisterValidation hands over the lambda.
        var check: (() -> Boolean)? = null
        // The same warning goes to the step and to warningMessage, so the step and the view hold
        // the same fields.
        val step = MessageWriteStep(
            Channel("c1", "Channel", null, true, null, "community", null, null, false, emptyList()),
            MessageConfig(),
            warning
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // issueTypes is empty, so the only issue type the check can see is the one inside
            // warning. Every callback except onRegisterValidation is a no-op.
            WarningWriteView(
                state = step,
                warningMessage = warning,
                issueTypes = emptyList(),
                isSubmitting = false,
                onFormValueChanged = {},
                showScheduleMsgDialog = mutableStateOf(false),
                onRegisterValidation = { check = it },
                onSubmit = {},
                onClickSummaryLine = {},
                locationState = location,
                onRequestLocationEnabled = {},
                onUpdateLocationState = {},
                onGetAddress = {},
                onUpdateTextAddress = {}
            )
        }
        // Runs the composition so that onRegisterValidation has fired; without this, check is
        // still null on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        // Throws a NullPointerException if the view registered nothing.
        return check!!
    }

    @Test
    fun aWarningNeedsAnIssueTypeAMessageAndTheAddressOfItsPlace() {
        val type = IssueType(id = "t1", name = "Outage", category = "Power")
        // A selected location with both coordinates and an address text, the state the check looks
        // for.
        val located = SelectionState.SelectedLocation(LatLng(52.37, 4.89), "Main Street 1")

        // Issue type, message and located place are all present: the check passes.
        assertTrue(validationOf(WarningFormFields(issueType = type, message = "Power is out"), located)())
        // Fails without an issue type.
        assertFalse(validationOf(WarningFormFields(message = "Power is out"), located)())
        // Fails on InitialState, which carries no selected place or address.
        assertFalse(validationOf(WarningFormFields(issueType = type, message = "Power is out"), SelectionState.InitialState)())
        // Fails with an empty message.
        assertFalse(validationOf(WarningFormFields(issueType = type, message = ""), located)())
    }
}
