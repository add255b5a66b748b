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

/** J32 and J33 from the start command's signed-in state: Jane's chat connects as she signs in. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class ChatJobsTest {
    private val app = SignedInApp()
    private val chatClient get() = (app.app as App).chatClient

    @Before
    fun start() {
        app.start()
        Phone.until("the chat connected as Jane") { chatClient.getCurrentUser()?.id == "acc-1" }
    }

    @After
    fun stop() = app.stop()

    private fun nodes() = Phone.windows().flatMap { composeNodes(it) }

    @Test
    fun j32_theChatScreenListsMyConversationsAndOpensOne() {
        // A conversation Jane wrote in, through the message screen's own view models.
        val factory = MessagesViewModelFactory(app.app, "cc:bakers", chatClient = chatClient,
            messageFooterVisibility = MessageFooterVisibility.WithTimeDifference(60_000))
        factory.create(MessageListViewModel::class.java)
        factory.create(MessageComposerViewModel::class.java).run {
            setMessageInput("Who bakes on Sunday?")
            sendMessage(buildNewMessage(messageComposerState.value.inputValue, emptyList()))
        }

        app.open(R.id.chatFragment)
        app.await("Who bakes on Sunday?")
        Phone.tap("Who bakes on Sunday?")
        Phone.until("the conversation") { app.nav.currentDestination?.id == R.id.chatChannelFragment }
        assertEquals("cc:bakers", app.nav.currentBackStackEntry?.arguments?.getString("cid"))
    }

    @Test
    fun j33_aMessageTypedAndSentInAConversationIsShownAndKept() {
        app.open(R.id.chatChannelFragment, bundleOf("cid" to "cc:bakers"))
        Phone.until("the composer") { nodes().any { SemanticsActions.SetText in it.config } }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("Fresh bread at eight"))
        Phone.settle(200)

        Phone.tap(app.app.getString(2132018344))

        app.await("Fresh bread at eight")
        val kept = MessagesViewModelFactory(app.app, "cc:bakers", chatClient = chatClient,
            messageFooterVisibility = MessageFooterVisibility.WithTimeDifference(60_000)).create(MessageListViewModel::class.java)
        Phone.until("the conversation read back") { kept.currentMessagesState.messageItems.isNotEmpty() }
        assertEquals("Fresh bread at eight",
            kept.currentMessagesState.messageItems.filterIsInstance<MessageItemState>().last().message.text)
    }
}
