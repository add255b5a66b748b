/*
 * Signs in on an empty feed, opens the You tab's settings, edits a field and saves. It then polls
 * the backend's stored account until the change arrives. The app starts before and stops after
 * every test, so each test begins from the signed-in start.
 */
package com.ixretec.ixretec.ui.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import servicejobs.shown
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
    /**
     * QUIET_FEED holds only object members, so it is wrapped in braces here to make a whole seed.
     */
    private val app = SignedInApp("{${DiscoveryJobsTest.QUIET_FEED}}")

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /** The You tab, then its settings: the profile editor. */
    private fun openSettings() {
        Phone.tap(app.app.getString(R.string.label_your_profile))
        app.await(app.app.getString(R.string.settings))
        Phone.tap(app.app.getString(R.string.settings))
    }

    @Test
    fun aChangedNameIsSavedToTheAccount() {
        openSettings()
        fun field() = app.main.get().findViewById<android.widget.EditText>(R.id.firstNameField)
        // The test waits until the field shows the loaded first name, so the loading profile
        // cannot overwrite the text set next.
        Phone.until("the settings' name field") { field()?.text?.toString() == "Jane" }

        val edit = field()
        edit.setText("Janet")
        // Save is a toolbar menu item, so the test clicks it through the activity's shadow.
        shadowOf(app.main.get()).clickMenuItem(R.id.navigation_save)

        Phone.until("the saved name") {
            app.backend.get("accounts").asJsonArray[0].asJsonObject.get("first_name").asString == "Janet"
        }
    }

    @Test
    fun aCompanyRowOfTheEditorOpensItsSettingsAndTheJobIsSaved() {
        openSettings()
        // Only a laid-out row, with a height above zero, directly inside the company RecyclerView
        // counts.
        val row = shown("the editor's company row") { it.parent is RecyclerView && (it.parent as View).id == R.id.companyRecyclerView && it.height > 0 }
        assertEquals(app.app.getString(R.string.role_company), row.findViewById<TextView>(R.id.listThirdLine).text.toString())
        row.performClick()
        Phone.until("the company settings") { app.main.get().findViewById<TextView>(R.id.companyName)?.text?.toString() == "Riverside Management" }

        app.main.get().findViewById<EditText>(R.id.editJob).setText("Manager")
        shadowOf(app.main.get()).clickMenuItem(R.id.action_save)

        Phone.until("the saved job") {
            // functions is read as raw JSON text because only the presence of Manager is checked,
            // not the field's shape.
            app.backend.get("accounts").asJsonArray[0].asJsonObject.get("functions")?.toString()?.contains("Manager") == true
        }
    }
}
