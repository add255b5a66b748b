/*
 * Opens the Requests service, fills the form's one required short-text question through the
 * Compose semantics tree, steps to Send, and checks both the stored submission and the
 * confirmation text. The second test opens the form destination directly with a submissionId, s-9,
 * that SEED does not hold, and expects the form's question alongside the network error body.
 * typeIntoField searches every Compose root for the first node accepting SetText.
 */
package com.ixretec.ixretec.ui.forms

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import servicejobs.click
import servicejobs.openService
import servicejobs.shownViews
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J50 from the signed-in start: a request form of the Requests service (srv-4) filled in, sent and confirmed. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class RequestFormJobsTest {
    private val app = SignedInApp(SEED)

    @Before fun start() = app.start()
    @After fun stop() = app.stop()

    @Test
    fun aFilledInFormIsSentAsASubmissionAndConfirmed() {
        openService(app, "Requests")
        app.await("Parking permit")

        click("Parking permit")
        app.await("Licence plate")
        typeIntoField("AB-123-C")
        Phone.tap("Next")
        Phone.settle(500)
        Phone.tap("Send")

        // The safe calls keep the wait from throwing while nothing has been stored at that path
        // yet.
        Phone.until("the submission stored") { app.backend.get("forms/f-1/submissions")?.asJsonArray?.size() == 1 }
        val answers = app.backend.get("forms/f-1/submissions").asJsonArray[0].toString()
        // The whole submission is serialised, so the plate only has to appear somewhere in it; on
        // failure the message prints that JSON.
        assert("AB-123-C" in answers) { answers }
        app.await("Your request for Parking permit has been sent")
    }

    @Test
    fun aSubmissionToEditThatCannotBeLoadedIsToldAndNotShownAsAnEmptyForm() {
        // f-1 exists in SEED, but s-9 does not.
        app.open(R.id.main_nav_graph, bundleOf("formId" to "f-1", "submissionId" to "s-9"))
        app.await("Licence plate")
        app.await(app.app.getString(R.string.common_error_network_body))
    }

    /** Types [text] into the shown Compose text field, as the keyboard does (a helper Phone lacks). */
    private fun typeIntoField(text: String) {
        // Only Compose roots expose a semantics owner to walk.
        val roots = shownViews().filterIsInstance<ViewRootForTest>()
        val nodes = roots.flatMap { root ->
            val found = mutableListOf<SemanticsNode>()
            val pending = ArrayDeque(listOf(root.semanticsOwner.rootSemanticsNode))
            // Breadth-first: each removed node is recorded and its children queued, so found ends
            // up holding the whole tree.
            while (pending.isNotEmpty()) pending.removeFirst().also { found += it; pending += it.children }
            found
        }
        // The form's one question is a short text field, so the first SetText node is that field.
        nodes.first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.settle(300)
    }

    companion object {
        const val SEED = """{"communities/com-1/channels/mytimeline/timeline": [],
          "communities/com-1/services": [
            {"id": "srv-4", "name": "Requests", "icon": "form", "service_type": "forms", "community_id": "com-1", "order": 4, "permissions": []}],
          "services/srv-4/forms": [{"id": "f-1", "service_id": "srv-4", "community_id": "com-1", "name": "Parking permit",
             "cover_image": {"id": "img-1", "name": "permit.png"}, "policies": [], "permissions": [],
             "questions": [{"id": "q-1", "question_type": "OpenSurveyQuestion", "question": "Licence plate", "format": "short_text", "is_required": true}]}]
        }"""
    }
}
