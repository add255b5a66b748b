package b6

import android.app.Application
import app.di.AppExecutors
import app.repository.SignupRepository
import app.repository.awaitFinished
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J08: the e-mail address confirmed after sign-up, and the confirmation mail sent again. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EmailConfirmationTest {
    /**
     * Starts from an empty JSON seed; the tests read the mail's token from the "outbox/me" entry
     * only after the resend call.
     */
    private val backend = BackendStandIn(StringReader("{}"))
    private val db = memoryDatabase()
    private val viewModel = SignUpViewModel(
        SignupRepository(standInRetrofit(backend.start(0)).create(SignupApi::class.java), db.signupRequestDao(), AppExecutors())
    )

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun theTokenOfTheResentMailConfirmsTheAddress() {
        assertEquals(Resource.Status.SUCCESS, viewModel.resendConfirmationMail().awaitFinished().status)
        val token = backend.get("outbox/me").asJsonObject.get("token").asString

        val confirmed = viewModel.confirm(token).awaitFinished()

        assertEquals(Resource.Status.SUCCESS, confirmed.status)
        assertTrue(viewModel.isConfirming())
        // After a successful confirmation the outbox entry is gone, so the same token can't be
        // read back again.
        assertNull(backend.get("outbox/me"))
    }

    @Test
    fun aWrongTokenIsAnErrorAndTheMailStaysValid() {
        viewModel.resendConfirmationMail().awaitFinished()

        // A refused confirmation must not consume the mail; the next lines confirm with the real
        // token afterwards.
        val refused = viewModel.confirm("not-the-token").awaitFinished()

        assertEquals(Resource.Status.ERROR, refused.status)
        // Read after the failed attempt, so a SUCCESS here shows the wrong token left the mail
        // valid.
        val token = backend.get("outbox/me").asJsonObject.get("token").asString
        assertEquals(Resource.Status.SUCCESS, viewModel.confirm(token).awaitFinished().status)
    }
}
