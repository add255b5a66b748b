/*
 * Drives the message form through its Compose semantics tree and its classic views, then checks
 * what reached the backend. nodes() gathers the semantics nodes of every shown Compose root. The
 * other helpers find a node by its text or content description, the field under a label by
 * position, and the form's arrow by geometry. Clicks and text go in through the nodes' semantics
 * actions, with a settle after each one. The two tests open the form on channel ch-1: one writes
 * and schedules an update, the other picks an audience target and reads the targeting query the
 * form posted.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.HostRunner
import start.Phone
import start.SignedInApp
import java.time.LocalDate

/** J23 and J24 from the start command's signed-in state: writing a message in the message form, and choosing its audience. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class MessageWriteJobsTest {
    /**
     * The seed gives channel ch-1 write rights and only the message type, along with two targeting
     * categories and an empty message list.
     */
    private val app = SignedInApp(SEED)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    /** The Compose nodes of the shown windows, in drawing order. */
    private fun nodes(): List<SemanticsNode> = Phone.windows().flatMap { roots(it) }.flatMap { root ->
        val found = mutableListOf<SemanticsNode>()
        // Breadth-first from each root: a node comes before its children, and siblings keep their
        // order.
        val pending = ArrayDeque(listOf(root.semanticsOwner.rootSemanticsNode))
        // Adds the node to the result, then queues its children so they are visited after
        // everything already pending.
        while (pending.isNotEmpty()) pending.removeFirst().also { found += it; pending += it.children }
        found
    }

    /**
     * Hidden views prune their whole subtree. The search stops at a Compose root view, because
     * what lies beneath it is read through semantics, not through views.
     */
    private fun roots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches a substring in any text entry or the content description, so a label that merely
     * contains the text also counts.
     */
    private fun SemanticsNode.says(text: String) =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { text in it }

    /** What the form shows, for a failure's message. */
    private fun shown() = nodes().joinToString(" | ") {
        (it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(it.config.getOrNull(SemanticsActions.OnClick)?.let { "(click)" }, it.config.getOrNull(SemanticsActions.SetText)?.let { "(field)" })).joinToString(" ")
    }

    /**
     * Returns the first match in walk order, or fails with a dump of every shown node to help
     * trace what the screen held.
     */
    private fun node(what: String, test: (SemanticsNode) -> Boolean) = nodes().firstOrNull(test) ?: error("no $what in: ${shown()}")

    private fun click(node: SemanticsNode) {
        // Indexing the config throws if the node has no click action; the action itself is then
        // invoked directly.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Gives the click's navigation and recomposition a second to run before the next lookup.
        Phone.settle(1_000)
    }

    /** The form's arrow (next page, or send on the last page, which opens the schedule sheet): the lowest button without a text that is not a field (the leftmost of a tie). */
    private fun arrow() = nodes().filter {
        // A button here has a click action, is not a text field, and has neither text nor a
        // content description.
        it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null &&
            it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
    }.maxWith(compareBy({ it.boundsInRoot.bottom }, { -it.boundsInRoot.left }))

    /** Types [text] into the field under the label [label] (the form's inputs show their label above the field). */
    private fun type(label: String, text: String) {
        // Takes the bottom edge of the first node that says the label.
        val under = node("label $label") { it.says(label) }.boundsInRoot.bottom
        // Picks the text field whose top is nearest at or below the label's bottom. For example,
        // with the label's bottom at 200 and fields starting at 180, 210 and 400, the field at 210
        // is chosen.
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null && it.boundsInRoot.top >= under }
            .minByOrNull { it.boundsInRoot.top } ?: error("no field under $label in: ${shown()}")
        // SetText replaces the field's whole content with the given text.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.settle(300)
    }

    /**
     * Opens the form on the channel News and picks the type of update. It opens by id: the first commit
     * names no route to navigation_message_write (no action, direction, link, menu or caller; only
     * MessageFormFragment's view model is scoped to it), so the README lists it among such screens.
     */
    private fun openTheForm() {
        app.open(R.id.navigation_message_write, bundleOf("channelId" to "ch-1"))
        // The type icons only show once the channel has loaded. With only the message type in the
        // seed, the first clickable icon picks the update.
        Phone.until("the message types") { nodes().any { it.says("message type icon") } }
        click(nodes().first { it.says("message type icon") && it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /**
     * Pre-order: the root, if it is shown and matches, comes before its descendants.
     */
    private fun views(root: View, test: (View) -> Boolean): List<View> =
        (if (root.isShown && test(root)) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), test) } }.orEmpty())

    private fun tapView(text: String) {
        // Only an exact text match counts, across every window.
        Phone.until("\"$text\" in a list") { Phone.windows().any { w -> views(w) { it is TextView && it.text.toString() == text }.isNotEmpty() } }
        // last() prefers the latest match, so text in a newer window such as a popup list wins
        // over the same text underneath.
        Phone.windows().flatMap { w -> views(w) { it is TextView && it.text.toString() == text } }.last().performClick()
        Phone.settle(1_000)
    }

    @Test
    fun j23_anUpdateWrittenInTheFormIsStoredInTheChannel() {
        openTheForm()
        // The form posts its audience query while the first page opens; waiting for it makes sure
        // the audience has loaded before moving on.
        Phone.until("the audience") { app.backend.get("communities/com-1/targeting/query") != null }
        click(arrow())

        type(app.app.getString(R.string.messageWrite_title), "Road works")
        type(app.app.getString(R.string.messageWrite_message), "The east entrance is closed on Monday.")
        // On the last page, this arrow is the send button.
        click(arrow())

        // The send button opens the schedule sheet: a date is picked (tomorrow) and the message scheduled.
        click(node("the date button") { it.says(app.app.getString(R.string.date)) && it.config.getOrNull(SemanticsActions.OnClick) != null })
        // The date button opens a DatePickerDialog; the cast fails if any other dialog was opened
        // last.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val tomorrow = LocalDate.now().plusDays(1)
        // DatePickerDialog months run from zero, so May (5) is passed as 4.
        picker.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        // The positive button confirms the picked date before the schedule button is pressed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Phone.settle(1_000)
        click(node("the schedule button") { it.says(app.app.getString(R.string.schedule_button)) && it.config.getOrNull(SemanticsActions.OnClick) != null })

        // The seed's message list starts empty, so a size of 1 means exactly this message was
        // posted.
        Phone.until("the message on the server") { app.backend.get("groups/com-1/messages")?.asJsonArray?.size() == 1 }
        val stored = app.backend.get("groups/com-1/messages").asJsonArray[0].asJsonObject
        assertEquals("Road works", stored.get("title").asString)
        // The channel comes from the channelId argument the form was opened with.
        assertEquals("ch-1", stored.get("channel_id").asString)
    }

    @Test
    fun j24_theAudienceIsChosenFromTheTargetingDropdown() {
        openTheForm()
        Phone.until("the audience") { app.backend.get("communities/com-1/targeting/query") != null }
        // The audience box is found by its arrow icon's description, since it has no text of its
        // own.
        click(node("the audience box") { it.says("Targeting arrow icon") && it.config.getOrNull(SemanticsActions.OnClick) != null })

        tapView("Streets")
        (Phone.windows().flatMap { w -> views(w) { it is CheckBox && it.text.toString() == "Market Street" } }.single() as CheckBox).performClick()

        // The Roles category already starts with Owner included, so the query's include list holds
        // a roles entry before a street is ever picked; the wait therefore filters by category.
        Phone.until("the chosen street in the query") { include().any { it.get("category").asString == "streets" } }
        // t-2 is Market Street's id in the seed, and a single target shows that Church Lane was
        // not added.
        assertEquals("t-2", include().single { it.get("category").asString == "streets" }.getAsJsonArray("targets").single().asString)
    }

    /**
     * Fails if the query or its include array is missing; each entry is read as an object holding
     * category and targets.
     */
    private fun include() = app.backend.get("communities/com-1/targeting/query").asJsonObject.getAsJsonArray("include").map { it.asJsonObject }

    companion object {
        /**
         * The mytimeline channel and its empty timeline are served along with ch-1, and messages
         * posted to community com-1 collect under groups/com-1/messages.
         */
        const val SEED = """{
            "communities/com-1/channels": [
              {"id": "mytimeline", "name": "My timeline", "community_id": "com-1", "permissions": []},
              {"id": "ch-1", "name": "News", "community_id": "com-1", "is_following": true, "can_write": true,
               "message_types": ["message"], "permissions": ["write"]}
            ],
            "communities/com-1/channels/mytimeline/timeline": [],
            "groups/com-1/messages": [],
            "communities/com-1/targeting/categories": [
              {"id": "streets", "name": "Streets", "data_source": "local", "prefix_start": "living in", "prefix_default": "and in",
               "targets": [{"id": "t-1", "name": "Church Lane"}, {"id": "t-2", "name": "Market Street"}],
               "selected_included_targets": [], "selected_excluded_targets": []},
              {"id": "roles", "name": "Roles", "data_source": "local", "prefix_start": "being", "prefix_default": "and",
               "targets": [{"id": "r-1", "name": "Owner"}],
               "selected_included_targets": [{"id": "r-1", "name": "Owner"}], "selected_excluded_targets": []}
            ]
        }"""
    }
}
