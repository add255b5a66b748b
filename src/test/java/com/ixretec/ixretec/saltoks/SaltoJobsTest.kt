package com.ixretec.ixretec.saltoks

import android.Manifest
import android.net.Uri
import com.ixretec.ixretec.R
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Host
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.click
import servicejobs.openService

/** J60 from the signed-in start: the door lock service's digital key activated, then the door opened. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class SaltoJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun theKeyIsActivatedAtTheLockServiceAndOpensTheDoor() {
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        openTheKeyActivation()
        signInAtTheLockService()

        app.await(app.app.getString(R.string.salto_registration_success_title))
        val device = app.backend.get("v1/devices").asJsonArray.single().asJsonObject
        assertEquals(true, device.has("mobile_key"))
        app.await(app.app.getString(R.string.saltoks_unlock))
        click(app.app.getString(R.string.saltoks_unlock))
        app.await(app.app.getString(R.string.unlocked))
        // The open lock's screen plays its animation and closes itself.
        Phone.until("the lock screen closed") { app.nav.currentDestination?.id != R.id.salto_unlock_fragment }
    }

    @Test
    fun closingTheSignInPageOffersTheSignInAgain() {
        openTheKeyActivation()
        // The Custom Tab is closed without signing in, so the flow comes back cancelled.
        val main = app.main.get()
        val request = shadowOf(main).nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        management.pause().resume()
        shadowOf(main).receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        management.pause().stop().destroy()

        app.await(app.app.getString(R.string.salto_registration_failed_title))
        click(R.id.loginButton)
        assertNotNull(shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun reopeningTheKeyActivationWhileSignedInAtTheLockServiceDoesNotAskForTheSignInAgain() {
        // The lock service's device list can't be read, so the key is not activated after signing in.
        app.backend.get("v1/devices").asJsonArray.add("unreadable")
        openTheKeyActivation()
        signInAtTheLockService()
        app.await(app.app.getString(R.string.salto_registration_failed_title))
        click(R.id.backButton)
        shadowOf(app.main.get()).clearNextStartedActivities()
        click(app.app.getString(R.string.saltoks_activate_key))
        Phone.settle(1_000)
        assertNull(shadowOf(app.main.get()).nextStartedActivityForResult)
    }

    /** The Services tab, as a user opens the services list, then the door lock's Activate key. */
    private fun openTheKeyActivation() {
        openService(app, "Door lock")
        app.await(app.app.getString(R.string.saltoks_activate_key))
        click(app.app.getString(R.string.saltoks_activate_key))
        Phone.settle(500)
    }

    /** The Custom Tab on the lock service's sign-in page, signed in as Jane, and the redirect back. */
    private fun signInAtTheLockService() {
        val main = app.main.get()
        val request = shadowOf(main).nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val customTab = shadowOf(management.get()).nextStartedActivity
        val redirect = Host.openInBrowser(customTab.dataString + "&login_hint=" + Uri.encode("jane@example.com"))
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main, Uri.parse(redirect))).resume()
        shadowOf(main).receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        management.pause().stop().destroy()
    }

    companion object {
        const val SEED = """{
          "communities/com-1/services": [{"id": "svc-s", "name": "Door lock", "icon": "lock", "service_type": "salto",
            "community_id": "com-1", "order": 1, "pinned": false,
            "category": {"id": "cat-1", "name": "Building", "order": 0, "community_id": "com-1", "is_other": false}}],
          "v1/devices": []
        }"""
    }
}
