/*
 * Starts a backend from an inline JSON seed with three accounts, where only acc-3 has chat turned
 * off. It then drives the app's chat list view model, Stream's channel list and message view
 * models, and the Compose screens against one ChatClient built per test instance. The chat list
 * path runs in a fixed order. chatList first stores the account fetched through a signed-in
 * Retrofit, settled then waits past Initializing, and connected retries from Offline until
 * Connected. Tests that call connected leave the shared client signed in as acc-1, and the
 * conversation helpers build on that client. Every activity opened through screen is recorded so
 * teardown can close it before the backend stops.
 */
package com.ixretec.ixretec.ui.chat

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.ixretec.ixretec.api.model.ChatType
import io.getstream.chat.android.compose.ui.messages.attachments.factory.AttachmentsPickerSystemTabFactory
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.R
import ui.chat.compose.MessageListScreen
import app.di2.ChatClientFactory
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.memoryDatabase
import chatsupport.ChatSession
import chatsupport.ChatTokenProvider
import com.ixretec.ixretec.api.services.ChatApi
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.chat.android.ui.common.state.messages.list.MessageFooterVisibility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import standin.StandInRetrofit
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * J32 and J33's rules: the chat list offline, on retry and per account, and what a conversation
 * sends, on the chat client as the app builds it, connected with the chat token the backend
 * stand-in hands out. The jobs' own paths from the signed-in start: ChatJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatConversationsTest {
    /**
     * acc-3 is the only account with has_chat_enabled false; the test on NotEnabled signs in as
     * its user.
     */
    private val backend = BackendStandIn(
        StringReader(
            """
            {
              "users": [{"id": "acc-1", "email": "jane@example.com"}, {"id": "acc-2", "email": "piet@example.com"},
                {"id": "acc-3", "email": "kim@example.com"}],
              "accounts": [
                {"id": "acc-1", "name": "Jane Doe", "rights": "user", "visibility": "public", "active_company": "cmp-1", "has_chat_enabled": true,
                 "companies": [{"id": "cmp-1", "name": "Riverside Management"}], "communities": [{"id": "com-1", "name": "Riverside"}]},
                {"id": "acc-2", "name": "Piet Baker", "rights": "user", "visibility": "public", "active_company": "cmp-1", "has_chat_enabled": true,
                 "companies": [{"id": "cmp-1", "name": "Riverside Management"}], "communities": [{"id": "com-1", "name": "Riverside"}]},
                {"id": "acc-3", "name": "Kim Lee", "rights": "user", "visibility": "public", "active_company": "cmp-1", "has_chat_enabled": false,
                 "companies": [{"id": "cmp-1", "name": "Riverside Management"}], "communities": [{"id": "com-1", "name": "Riverside"}]}
              ],
              "accounts/acc-1/environments": [{"id": "env-1", "community_id": "com-1", "company_id": "cmp-1",
                "community": {"id": "com-1", "name": "Riverside"}, "company": {"id": "cmp-1", "name": "Riverside Management"}}],
              "accounts/acc-2/environments": [{"id": "env-2", "community_id": "com-1", "company_id": "cmp-1",
                "community": {"id": "com-1", "name": "Riverside"}, "company": {"id": "cmp-1", "name": "Riverside Management"}}],
              "accounts/acc-3/environments": [{"id": "env-3", "community_id": "com-1", "company_id": "cmp-1",
                "community": {"id": "com-1", "name": "Riverside"}, "company": {"id": "cmp-1", "name": "Riverside Management"}}]
            }
            """.trimIndent()
        )
    )
    /**
     * Every Retrofit made in this class, signed in or not, is pointed at this port.
     */
    private val port = backend.start(0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance; connections, sent messages and the current user all live on
     * this client across a test's steps.
     */
    private val chatClient = ChatClientFactory.buildChatClient(app, ChatClientFactory.getChatApiKey())

    @After
    fun stopBackend() {
        // Screens close and Compose finishes its pending work before the next test resets the looper.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The backend stops only after the screens are destroyed and the looper is idled, so work
        // they post while closing still runs while the port is up.
        backend.stop()
    }

    /**
     * Filled by screen(); teardown walks it to pause, stop and destroy each activity in turn.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * setup() takes the activity through create, start and resume, so content can be set on it at
     * once.
     */
    private fun screen(): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()

    /** The chat list's view model as DI builds it, for the account stored from [retrofit]'s answers. */
    private fun chatList(retrofit: Retrofit): ChatChannelListViewModel {
        // Each call gets a fresh in-memory database, so the stored account comes only from this
        // retrofit's sign-in.
        val accounts = accountRepository(memoryDatabase(), retrofit)
        // Blocks until the account has been fetched and stored; the view model below reads that
        // stored account.
        awaitSuspend { accounts.updateAccount() }
        // The token provider shares the same retrofit, so the chat token request carries the same
        // sign-in as the account request.
        return ChatChannelListViewModel(accounts, ChatSession(chatClient, ChatTokenProvider(retrofit.create(ChatApi::class.java))))
    }

    /** The state the screen shows once it settles on something other than Initializing. */
    private fun ChatChannelListViewModel.settled(): List<ChatConnectionState> {
        // The returned list keeps growing as the chat state emits, so callers can keep waiting on
        // its last entry after this returns, as connected does.
        val states = collected(getChatState())
        // Returns once the latest state is, for example, Offline or NotEnabled; an empty list or
        // Initializing keeps it waiting.
        idleMainUntil { states.lastOrNull().let { it != null && it != ChatConnectionState.Initializing } }
        return states
    }

    /** The channel list of the connected user, with the request ChannelListFragment makes. */
    private fun channelList(client: ChatClient): ChannelListViewModel = ChannelViewModelFactory(
        client,
        QuerySortByField.descByName("last_updated"),
        createChannelFilter(Filters, client.getCurrentUser()),
    ).create(ChannelListViewModel::class.java)

    /** MessageListFragment's factory for the conversation [cid]. */
    private fun conversation(cid: String) = MessagesViewModelFactory(
        app,
        cid,
        chatClient = chatClient,
        messageFooterVisibility = MessageFooterVisibility.WithTimeDifference(TimeUnit.MINUTES.toMillis(1)),
    )

    /** Sends [text] as MessageListScreen's send button does: the composer builds the message and sends it. */
    private fun MessageComposerViewModel.send(text: String) {
        setMessageInput(text)
        val state = messageComposerState.value
        // The message is built from the composer's current input and attachments, so the text has
        // to be in its state before this runs.
        sendMessage(buildNewMessage(state.inputValue, state.attachments))
    }

    /**
     * Signs in as Jane, expects the list to settle on Offline, retries, and waits for Connected;
     * the cast throws if it settles on anything else, such as NotEnabled.
     */
    private fun connected(): ChatChannelListViewModel {
        val viewModel = chatList(signedInRetrofit(port, "jane@example.com"))
        val states = viewModel.settled()
        viewModel.retryToConnect(states.last() as ChatConnectionState.Offline)
        // states is the same live list settled returned, so this sees the states emitted after the
        // retry.
        idleMainUntil { states.last() is ChatConnectionState.Connected }
        return viewModel
    }

    @Test
    fun theChatListScreenConnectsOnRetry() {
        val viewModel = chatList(signedInRetrofit(port, "jane@example.com"))
        // As ChannelListFragment builds its request: once, when the connected list first asks.
        val channelListRequest by lazy {
            // Built eagerly, this would read getCurrentUser before Retry connects the client and
            // build its filter with no user.
            ChannelViewModelFactory(chatClient, QuerySortByField.descByName("last_updated"), createChannelFilter(Filters, chatClient.getCurrentUser()))
        }
        val activity = screen()
        activity.setContent {
            IxretecTheme {
                ChatChannelListScreen(viewModel, { channelListRequest }, isEmbedded = false, navigateNewChat = {}, navigateToChannel = {}, navigateBack = {})
            }
        }
        val screen = activity.window.decorView

        // Offline until Retry connects with the chat token from the backend.
        val retry = activity.getString(R.string.retry)
        framesUntil { retry in shownTexts(screen) }
        // The label may sit in a child node; the loop below climbs to the nearest ancestor that
        // carries the click action, and the non-null assertion throws if none does.
        var button = composeNodes(screen).first { retry in it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
        while (SemanticsActions.OnClick !in button.config) button = button.parent!!
        // Runs the click action directly on the semantics node rather than sending a touch.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both the connection and the Retry label leaving the screen, so the assertions
        // below read a settled client.
        framesUntil { chatClient.getCurrentUser() != null && retry !in shownTexts(screen) }
        assertEquals("acc-1", chatClient.getCurrentUser()?.id)
        assertEquals("Jane Doe", chatClient.getCurrentUser()?.name)
    }

    /** The conversation [cid] on screen, as MessageListFragment sets its content. */
    private inner class ConversationScreen(cid: String) {
        /**
         * The three view models come from one factory and so share the cid and the chat client;
         * they are created before the activity so the composition can use them.
         */
        private val factory = conversation(cid)
        val messages = factory.create(MessageListViewModel::class.java)
        val composer = factory.create(MessageComposerViewModel::class.java)
        private val picker = factory.create(AttachmentsPickerViewModel::class.java)
        /**
         * The activity joins screens through screen(), so teardown closes it too.
         */
        private val activity = screen().apply {
            setContent {
                ChatTheme {
                    val user by messages.user.collectAsState()
                    MessageListScreen(
                        channel = messages.channel,
                        user = user,
                        listViewModel = messages,
                        composerViewModel = composer,
                        attachmentsPickerViewModel = picker,
                        tabFactories = listOf(AttachmentsPickerSystemTabFactory(true, true, true, true, false)),
                        currentState = messages.currentMessagesState,
                        chatType = ChatType.GROUP,
                    )
                }
            }
        }
        /**
         * The send button is found by this string as its content description, in sendButton.
         */
        private val sendLabel = activity.getString(2132018344)

        private fun nodes() = composeNodes(activity.window.decorView)

        fun type(text: String) {
            // The composer's text field may not be composed yet; this waits until any node offers
            // SetText, then sets the text on the first one.
            framesUntil { nodes().any { SemanticsActions.SetText in it.config } }
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            // Returns only once the text has reached the composer's state, so canSend reads the
            // button for this exact input.
            framesUntil { composer.messageComposerState.value.inputValue == text }
        }

        /**
         * first throws NoSuchElementException if no node's content description holds the send
         * label.
         */
        private fun sendButton() =
            nodes().first { sendLabel in it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() }

        fun canSend(): Boolean {
            // Advancing the looper by one 16 ms frame lets the screen recompose after the input
            // change before the button's semantics are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            return SemanticsProperties.Disabled !in sendButton().config
        }
    }

    @Test
    fun blankTextCannotBeSent() {
        // Connects first so the composer has a signed-in user before the screen is built.
        connected()
        val screen = ConversationScreen("cc:bakers")

        // Whitespace only must leave the button disabled, while "Bread" enables it.
        screen.type("   ")
        assertFalse(screen.canSend())
        screen.type("Bread")
        assertTrue(screen.canSend())
    }

    @Test
    fun theChatListStaysOfflineWithoutAChatTokenAndShowsNotEnabledWhenChatIsOff() {
        // A token request that carries no sign-in is refused (401): the client is not connected.
        val accounts = accountRepository(memoryDatabase(), signedInRetrofit(port, "jane@example.com"))
        val account = awaitSuspend { accounts.updateAccount() }!!
        // This provider's Retrofit carries no sign-in, unlike the one the account was fetched
        // with, so the token request is refused.
        val session = ChatSession(chatClient, ChatTokenProvider(StandInRetrofit.create(port).create(ChatApi::class.java)))
        val viewModel = ChatChannelListViewModel(accounts, session)
        val states = viewModel.settled()
        awaitSuspend { session.connect(account) }
        // Lets results posted by the connect attempt land before the client and the state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(chatClient.getCurrentUser())
        assertEquals(ChatConnectionState.Offline(account), states.last())

        // Kim's account has chat turned off, so the list settles on NotEnabled without trying to
        // connect.
        val chatOff = chatList(signedInRetrofit(port, "kim@example.com")).settled()
        assertEquals(ChatConnectionState.NotEnabled, chatOff.last())
    }

    @Test
    fun theChatListKeepsToMyChatChannelsWithTheLatestActivityFirst() {
        connected()
        // The list is created before any channel exists, so the assertions below check that it
        // picks up new activity.
        val list = channelList(chatClient)
        conversation("cc:bakers").run {
            create(MessageListViewModel::class.java)
            create(MessageComposerViewModel::class.java).send("First")
        }
        // Sent in the same millisecond, the two messages could tie on time and leave the order
        // undecided.
        Thread.sleep(2) // a later message has a later time
        conversation("cc:butchers").run {
            create(MessageListViewModel::class.java)
            create(MessageComposerViewModel::class.java).send("Second")
        }
        // Opened but never written in: not listed.
        conversation("cc:quiet").create(MessageListViewModel::class.java)
        // Another kind of channel: not listed either.
        conversation("messaging:elsewhere").run {
            create(MessageListViewModel::class.java)
            create(MessageComposerViewModel::class.java).send("Elsewhere")
        }
        // Waits for exactly two rows: cc:quiet has no message and messaging:elsewhere is another
        // channel type, so only the two cc channels with messages count.
        idleMainUntil { list.channelsState.channelItems.size == 2 }
        assertEquals(listOf("cc:butchers", "cc:bakers"), list.channelsState.channelItems.map { it.channel.cid })

        Thread.sleep(2)
        // A newer message in cc:bakers must move it ahead of cc:butchers.
        conversation("cc:bakers").create(MessageComposerViewModel::class.java).send("Again")
        // Waits for the reorder itself, not just a list change, before the full order is asserted.
        idleMainUntil { list.channelsState.channelItems.firstOrNull()?.channel?.cid == "cc:bakers" }
        assertEquals(listOf("cc:bakers", "cc:butchers"), list.channelsState.channelItems.map { it.channel.cid })
    }

    @Test
    fun anotherAccountSigningInReconnectsTheChatAsThemWithoutTheFirstAccountsConversations() {
        connected()
        conversation("cc:bakers").run {
            create(MessageListViewModel::class.java)
            create(MessageComposerViewModel::class.java).send("Only for Jane")
        }

        // Piet's own sign-in gives his account and his chat token.
        val piet = signedInRetrofit(port, "piet@example.com")
        val account = awaitSuspend { accountRepository(memoryDatabase(), piet).updateAccount() }!!
        // A new session on the same client connects it as acc-2, which replaces Jane as the
        // current user.
        awaitSuspend { ChatSession(chatClient, ChatTokenProvider(piet.create(ChatApi::class.java))).connect(account) }

        assertEquals("acc-2", chatClient.getCurrentUser()?.id)
        val list = channelList(chatClient)
        // Waits for loading to finish rather than for rows, because no rows are expected.
        idleMainUntil { !list.channelsState.isLoading }
        assertEquals(emptyList<String>(), list.channelsState.channelItems.map { it.channel.cid })
        // Not a member of Jane's conversation: the composer offers no sending there.
        val composer = conversation("cc:bakers").create(MessageComposerViewModel::class.java)
        // Lets the composer load the channel before its capabilities are read; an empty set means
        // Piet cannot send in Jane's conversation.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(composer.messageComposerState.value.ownCapabilities.isEmpty())
    }
}
