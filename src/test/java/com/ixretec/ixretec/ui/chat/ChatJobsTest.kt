package com.ixretec.ixretec.ui.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J32, J33, J34 and J35 from the start command's signed-in state: Jane's chat connects as she signs in. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class ChatJobsTest {
    private val app = SignedInApp(SEED)
    private val chatClient get() = (app.app as App).chatClient

    @Before
    fun start() {
        app.start()
        Phone.until("the chat connected as Jane") { chatClient.getCurrentUser()?.id == "acc-1" }
    }

    @After
    fun stop() = app.stop()

    /** The shown view whose text is [text]. */
    private fun shown(text: String, root: View): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(text, root.getChildAt(it)) }
        else -> null
    }

    private fun nodes() = Phone.windows().flatMap { composeNodes(it) }

    private val host get() = app.main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as androidx.navigation.fragment.NavHostFragment

    /** The merged nodes of the screen now shown (the nav host's primary fragment). */
    private fun screenNodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
        fun roots(view: View?): List<androidx.compose.ui.platform.ViewRootForTest> = when (view) {
            is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(host.childFragmentManager.primaryNavigationFragment?.view).flatMap {
            it.measureAndLayoutForTest()
            it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
    }

    /** Taps the node of the screen now shown whose text holds [text], once there is one. */
    private fun tapOnScreen(text: String) {
        val node = { screenNodes().firstOrNull { n -> SemanticsActions.OnClick in n.config &&
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } } }
        Phone.until("\"$text\" to tap") { node() != null }
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.settle(200)
    }

    /** Jane writes [text] in [cid] (made if new, with her as its owner), through the message screen's own view models. */
    private fun write(cid: String, text: String) {
        val factory = MessagesViewModelFactory(app.app, cid, chatClient = chatClient,
            messageFooterVisibility = MessageFooterVisibility.WithTimeDifference(60_000))
        factory.create(MessageListViewModel::class.java)
        factory.create(MessageComposerViewModel::class.java).run {
            setMessageInput(text)
            sendMessage(buildNewMessage(messageComposerState.value.inputValue, emptyList()))
        }
    }

    private fun type(text: String) {
        Phone.until("a text field") { screenNodes().any { SemanticsActions.SetText in it.config } }
        screenNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.settle(200)
    }

    /** The drawer's chat item, up to the list of my conversations. */
    private fun openTheChats() {
        val drawer = app.main.get().findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        val chat = app.app.getString(R.string.title_chain_wall)
        app.await(chat)
        var item: View = shown(chat, app.main.get().window.decorView)!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        Phone.until("the chat list") { app.nav.currentDestination?.id == R.id.chatFragment }
        // The drawer slides shut on frames the host does not draw.
        drawer.closeDrawer(GravityCompat.START, false)
        Phone.settle(500)
    }

    /** Taps [text] once it is shown and can be tapped. */
    private fun tapWhenShown(text: String) = Phone.until("\"$text\" to tap") { runCatching { Phone.tap(text) }.isSuccess }

    /**
     * The chat list's row of the bakers' conversation, up to the conversation shown: the controller names
     * the new destination at once, but its fragment replaces the list's only when the fragment manager
     * runs its transaction, and till then the list (its search field, its "bakers" row) is the screen.
     */
    private fun openTheBakersConversation() {
        tapWhenShown("Who bakes on Sunday?")
        Phone.until("the conversation") { (host.childFragmentManager.primaryNavigationFragment as? MessageListFragment)?.view?.isShown == true }
    }

    @Test
    fun j32_theChatScreenListsMyConversationsAndOpensOne() {
        write("cc:bakers", "Who bakes on Sunday?")

        openTheChats()
        app.await("bakers")
        openTheBakersConversation()
        assertEquals("cc:bakers", app.nav.currentBackStackEntry?.arguments?.getString("cid"))
    }

    @Test
    fun j33_aMessageAndAFileSentInAConversationAreShownAndKept() {
        write("cc:bakers", "Who bakes on Sunday?")
        openTheChats()
        openTheBakersConversation()
        type("Fresh bread at eight")
        Phone.tap(app.app.getString(2132018344))
        app.await("Fresh bread at eight")

        // The attachments button, the picker's files source, and the file the system's picker hands back.
        Phone.tap(app.app.getString(2132018333))
        Phone.settle(200)
        Phone.tap("Files")
        Phone.settle(200)
        val pick = shadowOf(app.main.get()).nextStartedActivityForResult
        shadowOf(app.main.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/price-list.pdf")))
        Phone.until("the file in the composer") { Phone.texts().any { it.startsWith("price-list.pdf") } }
        Phone.tap(app.app.getString(2132018344))

        val kept = MessagesViewModelFactory(app.app, "cc:bakers", chatClient = chatClient,
            messageFooterVisibility = MessageFooterVisibility.WithTimeDifference(60_000)).create(MessageListViewModel::class.java)
        val messages = { kept.currentMessagesState.messageItems.filterIsInstance<MessageItemState>().map { it.message } }
        Phone.until("the conversation read back") { messages().size >= 3 }
        assertEquals(listOf("Who bakes on Sunday?", "Fresh bread at eight", ""), messages().map { it.text })
        assertEquals(listOf("price-list.pdf"), messages().last().attachments.map { it.name })
    }

    @Test
    fun j33_theLastMessageOfALongConversationShowsAboveTheComposer() {
        (1..5).forEach { write("cc:bakers", "Loaf $it") }
        write("cc:bakers", "Who bakes on Sunday?")
        openTheChats()
        openTheBakersConversation()
        onScreen("Who bakes on Sunday?")
        val field = screenNodes().first { SemanticsActions.SetText in it.config }.boundsInRoot
        // The composer: the topmost node below the screen's top that holds the text field.
        val composer = screenNodes().map { it.boundsInRoot }.filter { it.top > 0f && it.contains(field.center) }.minBy { it.top }
        val last = screenNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Who bakes on Sunday?" in it.text } }.boundsInRoot
        assertTrue("the last message at $last is under the composer at $composer", last.bottom <= composer.top)
    }

    @Test
    fun j34_aOneToOneChatStartsWithTheMemberITap() {
        openTheChats()
        tapWhenShown(app.app.getString(R.string.desc_add_icon))
        // The host draws no frames, so Compose lays out only when asked (nodes() does, as a drawn frame would).
        Phone.until("Piet Baker listed") { nodes().isNotEmpty() && Phone.texts().any { "Piet Baker" in it } }
        Phone.tap("Piet Baker")

        Phone.until("the new chat") { app.nav.currentDestination?.id == R.id.chatChannelFragment }
        val created = app.backend.get("chat/channels").asJsonArray.last().asJsonObject
        assertEquals(listOf("acc-2"), created.getAsJsonArray("members").map { it.asString })
        assertEquals(created.get("id").asString, app.nav.currentBackStackEntry?.arguments?.getString("cid"))
    }

    @Test
    fun j34_aGroupChatIsCreatedWithTheMembersITickAndTheNameIGive() {
        openTheChats()
        tapWhenShown(app.app.getString(R.string.desc_add_icon))
        Phone.until("the group tab") { nodes().isNotEmpty() && Phone.texts().any { it == ChatType.GROUP.value } }
        Phone.tap(ChatType.GROUP.value)
        // The group tab has taken effect once its create button shows; a tap on a person before that starts a direct chat.
        Phone.until("Anna Florist listed to tick") {
            nodes().isNotEmpty() && Phone.texts().let { t -> app.app.getString(R.string.create_group) in t && t.any { "Anna Florist" in it } }
        }
        Phone.tap("Piet Baker")
        Phone.settle(200)
        Phone.tap("Anna Florist")
        Phone.settle(200)
        Phone.tap(app.app.getString(R.string.create_group))

        // The naming step: the group's name, then its create button.
        Phone.until("the naming step") { nodes().isNotEmpty() && Phone.texts().any { app.app.getString(R.string.hint_group_name) in it } }
        type("Sunday bakers")
        Phone.tap(app.app.getString(R.string.create_group))

        Phone.until("the new group") { app.nav.currentDestination?.id == R.id.chatChannelFragment }
        val created = app.backend.get("chat/channels").asJsonArray.last().asJsonObject
        assertEquals(listOf("acc-2", "acc-3"), created.getAsJsonArray("members").map { it.asString }.sorted())
        assertEquals("Sunday bakers", created.get("name").asString)
    }

    /** Waits until the screen now shown has a text holding [text]. */
    private fun onScreen(text: String) = Phone.until("\"$text\" on the screen shown") {
        screenNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
    }

    /** The chat list's row of group [name], its conversation, then its info through the conversation's header. */
    private fun openTheInfoOf(name: String) {
        tapWhenShown(name)
        Phone.until("the conversation") { (host.childFragmentManager.primaryNavigationFragment as? MessageListFragment)?.view?.isShown == true }
        tapOnScreen(name)
        Phone.until("the channel info") { app.nav.currentDestination?.id == R.id.channelInfoFragmentDest }
    }

    /** The group's info, then its menu (the top bar's last icon) and its edit entry: the name editor. */
    private fun openTheNameEditorOf(name: String) {
        openTheInfoOf(name)
        Phone.until("the channel menu") { menuIcon() != null }
        menuIcon()!!.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.settle(200)
        Phone.tap(app.app.getString(R.string.edit_channel))
        Phone.until("the name editor") { app.nav.currentDestination?.id == R.id.chatViewEditChannelFragment }
    }

    @Test
    fun j35_myRenamedGroupChatWithANewMemberShowsSoInTheChatScreens() {
        // Jane's group of three, as the backend made it in the chat service: its header opens its info, whose
        // menu (the top bar's last icon) edits the channel.
        openTheChats()
        openTheNameEditorOf("Lantern Walk crew")
        type("Lantern Walk stewards")
        Phone.tap(app.app.getString(R.string.edit_group_name_text_button))
        Phone.until("the channel info again") { app.nav.currentDestination?.id == R.id.channelInfoFragmentDest }
        onScreen("Lantern Walk stewards")

        // The info's add-members row, Sanne ticked, then Add.
        tapOnScreen(app.app.getString(2132017204))
        Phone.until("Sanne de Wit listed") { app.nav.currentDestination?.id == R.id.chatAddMembersFragment && Phone.texts().any { "Sanne de Wit" in it } }
        tapOnScreen("Sanne de Wit")
        tapOnScreen(app.app.getString(R.string.add))
        // Once kept, the add screen pops back to the chat list, where the group shows under its new name.
        Phone.until("Sanne's addition kept") { "acc-4" in app.backend.get("chat/channels").toString() }
        Phone.until("the chat list again") { app.nav.currentDestination?.id == R.id.chatFragment }
        openTheInfoOf("Lantern Walk stewards")
        onScreen(app.app.resources.getQuantityString(R.plurals.stream_ui_member_count, 4, 4))
    }

    @Test
    fun j35_aRenameTheServerCannotTakeIsReportedOnTheNameEditor() {
        openTheChats()
        openTheNameEditorOf("Lantern Walk crew")
        type("Lantern Walk stewards")
        app.backend.stop()
        Phone.tap(app.app.getString(R.string.edit_group_name_text_button))
        app.await(app.app.getString(R.string.default_error_message))
        assertEquals(R.id.chatViewEditChannelFragment, app.nav.currentDestination?.id)
    }

    @Test
    fun j35_aNewMemberTheServerCannotTakeIsReportedOnTheAddScreen() {
        openTheChats()
        openTheInfoOf("Lantern Walk crew")
        tapOnScreen(app.app.getString(2132017204))
        Phone.until("Sanne de Wit listed") { app.nav.currentDestination?.id == R.id.chatAddMembersFragment && Phone.texts().any { "Sanne de Wit" in it } }
        tapOnScreen("Sanne de Wit")
        app.backend.stop()
        tapOnScreen(app.app.getString(R.string.add))
        app.await(app.app.getString(R.string.an_error_has_occurred))
        assertEquals(R.id.chatAddMembersFragment, app.nav.currentDestination?.id)
    }

    /** The top bar's rightmost icon without a label: the channel info's menu. */
    private fun menuIcon() = screenNodes().filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null &&
        it.config.getOrNull(SemanticsProperties.ContentDescription) == null && it.boundsInRoot.top < 300f }
        .filter { it.boundsInRoot.left > 0f }.maxByOrNull { it.boundsInRoot.left }

    companion object {
        private val SEED = """
            {"communities/com-1/channels/mytimeline/timeline": [], "communities/com-1/channels/ch-1/timeline": [],
             "chat/channels": [{"id": "cc:lantern", "name": "Lantern Walk crew", "type": "GROUP", "community_id": "com-1", "created_by": "acc-1", "members": ["acc-2", "acc-3"]}],
             "accounts/acc-1/environments": [{"id": "env-1", "community_id": "com-1", "company_id": "cmp-1", "is_active": true,
               "community": {"id": "com-1", "name": "Riverside Shopping Centre", "community_meta_data": {"status": "launched"}},
               "company": {"id": "cmp-1", "name": "Riverside Management"}}],
             "communities/com-1/chat/members": {"total_counts": {"accounts": 3}, "companies": [], "households": [], "accounts": [{"id": "acc-2", "score": 1.0,
               "type": "account", "object": {"id": "acc-2", "name": "Piet Baker", "first_name": "Piet", "last_name": "Baker"}},
               {"id": "acc-3", "score": 1.0, "type": "account", "object": {"id": "acc-3", "name": "Anna Florist", "first_name": "Anna", "last_name": "Florist"}},
               {"id": "acc-4", "score": 1.0, "type": "account", "object": {"id": "acc-4", "name": "Sanne de Wit", "first_name": "Sanne", "last_name": "de Wit"}}]}}
        """.trimIndent()
    }
}
