package com.ixretec.ixretec.ui.settings

import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.ixretec.ixretec.ui.services.DiscoveryJobsTest
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J11: editing my profile from the You tab's settings, from the signed-in start. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class ProfileJobTest {
    private val app = SignedInApp("{${DiscoveryJobsTest.QUIET_FEED}}")

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun aChangedNameIsSavedToTheAccount() {
        app.open(R.id.you)
        Phone.tap(app.app.getString(R.string.settings))
        fun field() = app.main.get().findViewById<android.widget.EditText>(R.id.firstNameField)
        Phone.until("the settings' name field") { field()?.text?.toString() == "Jane" }

        val edit = field()
        edit.setText("Janet")
        shadowOf(app.main.get()).clickMenuItem(R.id.navigation_save)

        Phone.until("the saved name") {
            app.backend.get("accounts").asJsonArray[0].asJsonObject.get("first_name").asString == "Janet"
        }
    }
}
