/*
 * Builds the home screen view model on real repositories, an in-memory database and a
 * BackendStandIn served from communitySeed plus this test's page. The account is refreshed first,
 * so the loader can find the active community com-1 before it asks for that community's page. Each
 * test then waits on uiState until it reaches a final state. In the first test the page loads, is
 * parsed and is stored. In the second, the home screen API points at a port with nothing
 * listening, so the state becomes an error.
 */
package com.ixretec.ixretec.ui.homescreen

import android.app.Application
import androidx.lifecycle.asLiveData
import app.repository.HomeScreenRepository
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.memoryDatabase
import com.ixretec.ixretec.api.services.HomeScreenApi
import com.ixretec.ixretec.ui.homescreen.models.Action
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.GridType
import io.getstream.chat.android.client.ChatClient
import java.io.StringReader
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInRetrofit
import stubs.backend.BackendStandIn

/** J13: the community home screen is the page the server describes for the active community. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomescreenViewModelTest {
    /**
     * The page is a bare JSON member. Its grid holds one known card, one component type the app
     * lacks (poll_card) and one card whose action type is unknown (carpool).
     */
    private val page = """
        "communities/com-1/homescreen": {
          "main_content": {"items": [
            {"component_type": "widget", "variant": "filled", "title": "Discover", "is_visible": ["small", "large"],
             "go_to": {"type": "navigation", "url": "exampleapp://discover"},
             "content": {"component_type": "grid",
               "responsive": [{"screen_size": "small", "type": "slider", "columns": 1.5, "rows": 2}],
               "items": [
                 {"component_type": "discover_card", "title": "Book a room", "icon": "booking",
                  "on_click": {"type": "navigation", "url": "exampleapp://communities/com-1/services/booking/srv-2"}},
                 {"component_type": "poll_card", "title": "Newer than this app"},
                 {"component_type": "discover_card", "title": "Share a ride", "icon": "car",
                  "on_click": {"type": "carpool", "url": "exampleapp://rides"}}
               ]}}
          ]},
          "sidebar_content": {"items": [], "is_visible": ["large"]}
        }
    """
    /**
     * communitySeed expects comma-led members, hence the leading comma. chat = true sets
     * has_chat_enabled, which the first test reads back as ChatState.Enabled.
     */
    private val backend = BackendStandIn(StringReader(communitySeed(", $page", chat = true)))
    private val db = memoryDatabase()

    @After
    fun stop() {
        // The backend is stopped before the database closes; the second test also relies on this,
        // since its working backend is only used for the account.
        backend.stop()
        db.close()
    }

    @Test
    fun theActiveCommunitysPageIsShownWithItsActionsAndTheChatButton() {
        // Port 0 lets the system pick a free port, and start returns it for the client to use.
        val retrofit = StandInRetrofit.create(backend.start(0))
        val accounts = accountRepository(db, retrofit)
        // Fetches accounts/me and its environments, so the account repository knows community
        // com-1 before the loader runs.
        awaitSuspend { accounts.refreshAccount() }
        val repository = HomeScreenRepository(db.homeScreenDao(), retrofit.create(HomeScreenApi::class.java))
        // The chat client is only built, never connected; the chat state checked below comes from
        // the account's has_chat_enabled.
        val viewModel = HomescreenViewModel(accounts, HomescreenDataLoader(repository, accounts),
            ChatClient.Builder("key", RuntimeEnvironment.getApplication()).build())

        // awaitValue skips past loading states until a Loaded state arrives, then the cast exposes
        // the page and the chat state.
        val state = viewModel.uiState.asLiveData().awaitValue { it is HomescreenState.Loaded } as HomescreenState.Loaded

        assertEquals(ChatState.Enabled(0), state.chatState)
        val widget = state.homeScreen.mainContent.items.single() as Component.Widget
        assertEquals("Discover", widget.title)
        assertEquals(Action.Navigation("exampleapp://discover"), widget.goTo)
        val grid = widget.content as Component.Grid
        assertEquals(GridType.SLIDER, grid.responsive.single().type)
        // Destructuring takes the first three grid items in the order the page's JSON lists them.
        val (card, unknown, unsupported) = grid.items
        assertEquals(Action.Navigation("exampleapp://communities/com-1/services/booking/srv-2"),
            (card as Component.DiscoverCard).onClick)
        // A component or an action this app doesn't know is kept as a placeholder, not a failed page.
        assertTrue(unknown is Component.Dummy)
        assertTrue((unsupported as Component.DiscoverCard).onClick is Action.UnSupportedAction)
        // The page is kept for the community, so the next start shows it before the network answers.
        val stored = awaitSuspend { repository.observeHomeScreen("com-1").first() }!!.page
        // Comparing the stored card with the parsed one checks that the database copy keeps the
        // card's action as well as its other fields.
        assertEquals(card, ((stored.mainContent.items.single() as Component.Widget).content as Component.Grid).items[0])
    }

    @Test
    fun aPageThatCannotBeFetchedIsAnErrorOverTheDefaultPage() {
        // Accounts use the working backend, so only the home screen fetch fails below.
        val accounts = accountRepository(db, StandInRetrofit.create(backend.start(0)))
        awaitSuspend { accounts.refreshAccount() }
        // Binding to port 0 gets a free port, and closing the socket at the end of use leaves
        // nothing listening there, so a connection to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val repository = HomeScreenRepository(db.homeScreenDao(),
            StandInRetrofit.create(closedPort).create(HomeScreenApi::class.java))
        val viewModel = HomescreenViewModel(accounts, HomescreenDataLoader(repository, accounts),
            ChatClient.Builder("key", RuntimeEnvironment.getApplication()).build())

        val state = viewModel.uiState.asLiveData().awaitValue { it is HomescreenState.Error } as HomescreenState.Error

        // The fresh database has no stored page, so the error state carries the view model's
        // default page.
        assertEquals(HomescreenViewModel.defaultPage, state.homeScreen)
    }
}
