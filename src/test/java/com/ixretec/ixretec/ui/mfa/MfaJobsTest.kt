package com.ixretec.ixretec.ui.mfa

import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.ixretec.ixretec.ui.services.DiscoveryJobsTest
import start.HostRunner
import start.Phone
import start.SignedInApp
import stubs.backend.BackendStandIn

/** J09 verifying a sign-in with the authenticator app or a recovery code, J10 enrolling one, from the signed-in start. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class MfaJobsTest {
    /**
     * lateinit because each test signs in with its own factors, so signIn must run before stop()
     * can use it.
     */
    private lateinit var app: SignedInApp

    @After
    fun stop() = app.stop()

    private fun signIn(factors: String) {
        // $factors is spliced into the seed's top-level object, so it must be one or more "key":
        // value pairs without surrounding braces.
        app = SignedInApp("""{"accounts": [{"id": "acc-1", "name": "Jane Doe", "first_name": "Jane", "last_name": "Doe",
            "email": "jane@example.com", "rights": "user", "visibility": "public", "active_company": "cmp-1",
            "companies": [{"id": "cmp-1", "name": "Riverside Management"}],
            "communities": [{"id": "com-1", "name": "Riverside Shopping Centre"}], "permissions": [],
            "has_m_f_a_enabled": true}], ${DiscoveryJobsTest.QUIET_FEED}, $factors}""")
        app.start()
    }

    /**
     * The time step is the current time in 30-second windows; for example, 95_000 ms gives step 3.
     */
    private fun code(factor: String) = BackendStandIn.totp(
        app.backend.get("secrets/$factor").asJsonObject.get("secret").asString, System.currentTimeMillis() / 30_000)

    private inline fun <reified F> shown(): F {
        // primaryNavigationFragment is the destination on display, and the unchecked cast to F
        // fails if another fragment is shown.
        val host = app.main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    @Test
    fun theAppsCodeVerifiesTheSignInAndTheStartScreenFollows() {
        // A verified TOTP factor makes the prompt ask for verification rather than set-up.
        signIn(""""accounts/acc-1/factors": [{"id": "f-app", "factor_type": "totp", "status": "verified"}],
            "secrets/f-app": {"secret": "JBFHX9CSUMMI2IFV"}""")
        app.await(app.app.getString(R.string.and_verify_instructions))

        val prompt = shown<VerifyPromptFragment>()
        prompt.binding.codeInput.editText!!.setText(code("f-app"))
        prompt.binding.actionButton.performClick()

        Phone.until("the start screen") { app.nav.currentDestination?.id == R.id.home }
        assertEquals("approved", app.backend.get("accounts/acc-1/factors/f-app/challenges").asJsonArray[0].asJsonObject.get("status").asString)
    }

    @Test
    fun aRecoveryCodeVerifiesTheSignInOnceAndTheStartScreenFollows() {
        signIn(""""accounts/acc-1/factors": [{"id": "f-app", "factor_type": "totp", "status": "verified"},
            {"id": "f-rec", "factor_type": "recovery", "status": "verified"}],
            "secrets/f-app": {"secret": "JBFHX9CSUMMI2IFV"}, "secrets/f-rec": {"recovery_codes": ["k3v9x2qa", "p8m4z7rt"]}""")
        app.await(app.app.getString(R.string.and_verify_instructions))

        // The alternative button leads from the prompt to the recovery code screen.
        shown<VerifyPromptFragment>().binding.alternativeButton.performClick()
        Phone.until("the recovery code screen") { app.nav.currentDestination?.id == R.id.recoveryCodeDest }
        // The settle gives the newly shown screen time before its binding is used.
        Phone.settle(1_000)
        val recovery = shown<RecoveryCodeFragment>()
        recovery.binding.codeInput.editText!!.setText("k3v9x2qa")
        recovery.binding.submitButton.performClick()

        Phone.until("the start screen") { app.nav.currentDestination?.id == R.id.home }
        // Only the unused recovery code remains, so a code verifies once and is then consumed.
        assertEquals("[\"p8m4z7rt\"]", app.backend.get("secrets/f-rec").asJsonObject.get("recovery_codes").toString())
    }

    /** Signs in with no factor and starts enrolling one from the prompt: the new factor, once the enrolment screen shows. */
    private fun startEnrolment(): JsonObject {
        // With no factors the prompt shows the set-up instructions instead.
        signIn(""""accounts/acc-1/factors": []""")
        app.await(app.app.getString(R.string.and_set_up_instructions))

        shown<VerifyPromptFragment>().binding.actionButton.performClick()
        Phone.until("the new factor") { app.backend.get("accounts/acc-1/factors").asJsonArray.size() == 1 }
        Phone.settle(1_000)
        // The later assertions read the factor's status from this returned object after the
        // submit.
        return app.backend.get("accounts/acc-1/factors").asJsonArray[0].asJsonObject
    }

    @Test
    fun withoutAnAppTheUserEnrolsOneWithItsFirstCode() {
        val factor = startEnrolment()
        val enrol = shown<EnrollTOTPFragment>()
        enrol.binding.codeInput.editText!!.setText(code(factor.get("id").asString))
        enrol.binding.buttonSubmit.performClick()

        Phone.until("the success screen") { app.nav.currentDestination?.id == R.id.enrollmentSuccessDest }
        assertEquals("verified", factor.get("status").asString)
    }

    @Test
    fun aWrongFirstCodeIsToldInvalidAndEnrolsNothing() {
        val factor = startEnrolment()
        val step = System.currentTimeMillis() / 30_000
        val secret = app.backend.get("secrets/${factor.get("id").asString}").asJsonObject.get("secret").asString
        // Tries 000000 to 000003 and takes the first that is not the code for any step from one
        // before to two after now, so a step passing during the test cannot make it valid.
        val wrong = (0..3).map { "%06d".format(it) }.first { it !in (step - 1..step + 2).map { t -> BackendStandIn.totp(secret, t) } }
        val enrol = shown<EnrollTOTPFragment>()
        enrol.binding.codeInput.editText!!.setText(wrong)
        enrol.binding.buttonSubmit.performClick()

        val invalid = app.app.getString(R.string.mfa_invalid_code)
        // The rejection shows as the error text on the code input layout.
        Phone.until("the invalid-code message") { enrol.binding.codeInput.error?.toString() == invalid }
        assertEquals("unverified", factor.get("status").asString)
    }
}
