package com.ixretec.ixretec.ui.chat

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
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J33 and J35 from the start command's signed-in state: Jane's chat connects as she signs in. */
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
    fun j35_renamingMyGroupChatSendsTheNewName() {
        write("cc:bakers", "Who bakes on Sunday?")

        app.open(R.id.chatViewEditChannelFragment, bundleOf("cid" to "cc:bakers"))
        type("Sunday bakers")
        Phone.tap(app.app.getString(R.string.edit_group_name_text_button))

        Phone.until("the name stored") { app.backend.get("chat/channels/cc:bakers")?.asJsonObject?.get("name")?.asString == "Sunday bakers" }
    }

    companion object {
        private val SEED = """
            {"communities/com-1/channels/mytimeline/timeline": [], "communities/com-1/channels/ch-1/timeline": []}
        """.trimIndent()
    }
}
