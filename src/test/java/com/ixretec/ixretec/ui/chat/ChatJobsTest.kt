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
import androidx.core.os.bundleOf
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import org.junit.After
import org.junit.Assert.assertEquals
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
        Phone.until("a text field") { nodes().any { SemanticsActions.SetText in it.config } }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.settle(200)
    }

    @Test
    fun j32_theChatScreenListsMyConversationsAndOpensOne() {
        write("cc:bakers", "Who bakes on Sunday?")

        // The drawer's chat item.
        app.main.get().findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        val chat = app.app.getString(R.string.title_chain_wall)
        app.await(chat)
        var item: View = shown(chat, app.main.get().window.decorView)!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        Phone.until("the chat list") { app.nav.currentDestination?.id == R.id.chatFragment }
        app.await("Who bakes on Sunday?")
        app.await("bakers")
        Phone.tap("Who bakes on Sunday?")
        Phone.until("the conversation") { app.nav.currentDestination?.id == R.id.chatChannelFragment }
        assertEquals("cc:bakers", app.nav.currentBackStackEntry?.arguments?.getString("cid"))
    }

    @Test
    fun j33_aMessageAndAFileSentInAConversationAreShownAndKept() {
        app.open(R.id.chatChannelFragment, bundleOf("cid" to "cc:bakers"))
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
        Phone.until("the conversation read back") { kept.currentMessagesState.messageItems.size >= 2 }
        val messages = kept.currentMessagesState.messageItems.filterIsInstance<MessageItemState>().map { it.message }
        assertEquals(listOf("Fresh bread at eight", ""), messages.map { it.text })
        assertEquals(listOf("price-list.pdf"), messages.last().attachments.map { it.name })
    }

    @Test
    fun j34_aOneToOneChatStartsWithTheMemberITap() {
        app.open(R.id.chatFragment)
        Phone.tap(app.app.getString(R.string.desc_add_icon))
        // The host draws no frames, so Compose lays out only when asked (nodes() does, as a drawn frame would).
        Phone.until("Piet Baker listed") { nodes().isNotEmpty() && Phone.texts().any { "Piet Baker" in it } }
        Phone.tap("Piet Baker")

        Phone.until("the new chat") { app.nav.currentDestination?.id == R.id.chatChannelFragment }
        val created = app.backend.get("chat/channels").asJsonArray.single().asJsonObject
        assertEquals(listOf("acc-2"), created.getAsJsonArray("members").map { it.asString })
        assertEquals(created.get("id").asString, app.nav.currentBackStackEntry?.arguments?.getString("cid"))
    }

    @Test
    fun j35_renamingMyGroupChatSendsTheNewName() {
        write("cc:bakers", "Who bakes on Sunday?")

        app.open(R.id.chatViewEditChannelFragment, bundleOf("cid" to "cc:bakers"))
        type("Sunday bakers")
        Phone.tap(app.app.getString(R.string.edit_group_name_text_button))

        Phone.until("the name stored") { app.backend.get("chat/channels/cc:bakers")?.asJsonObject?.get("name")?.asString == "Sunday bakers" }
    }

    companion object {
        private val SEED = """
            {"communities/com-1/channels/mytimeline/timeline": [], "communities/com-1/channels/ch-1/timeline": [],
             "chat/channels": [],
             "accounts/acc-1/environments": [{"id": "env-1", "community_id": "com-1", "company_id": "cmp-1", "is_active": true,
               "community": {"id": "com-1", "name": "Riverside Shopping Centre", "community_meta_data": {"status": "launched"}},
               "company": {"id": "cmp-1", "name": "Riverside Management"}}],
             "communities/com-1/chat/members": {"total_counts": {"accounts": 1}, "companies": [], "households": [], "accounts": [{"id": "acc-2", "score": 1.0,
               "type": "account", "object": {"id": "acc-2", "name": "Piet Baker", "first_name": "Piet", "last_name": "Baker"}}]}}
        """.trimIndent()
    }
}
