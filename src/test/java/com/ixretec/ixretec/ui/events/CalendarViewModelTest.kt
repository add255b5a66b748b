/*
 * Checks CalendarViewModel through EventsDataLoader, an EventRepository and an account repository.
 * All of them share one Retrofit bound to BackendStandIn, which has events only for com-1.
 * calendarOf writes a single active environment for the given community, builds a fresh view
 * model, and waits on the main looper for the first ui state that passes the given test. The
 * events are stored later-first and two months apart, so the loaded list must be sorted by start
 * and gain a month header. com-2 has no stored events and must give an error state.
 */
package com.ixretec.ixretec.ui.events

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.di.AppExecutors
import app.repository.EventRepository
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.ResultCallAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** J27: the events calendar of the active community, from the view model to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CalendarViewModelTest {
    /**
     * Tomorrow at hour 10, with the minutes and seconds of now, so the event is always in the
     * future.
     */
    private val soon = OffsetDateTime.now().plusDays(1).withHour(10)
    /**
     * Two months after soon always falls in a different month, which is what makes the calendar
     * insert a header.
     */
    private val later = soon.plusMonths(2)

    /**
     * Each event ends two hours after it starts, and its channel belongs to com-1 and is followed.
     */
    private fun event(id: String, title: String, start: OffsetDateTime) = """
        {"id": "$id", "msg_type": "event", "title": "$title", "place": "Town square", "publish_status": "published",
         "start_date_time": "${start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}",
         "end_date_time": "${start.plusHours(2).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}",
         "channel": {"id": "ch1", "name": "News", "community_id": "com-1", "is_following": true}}
    """

    /**
     * e2, the later event, is stored first, so the order the calendar shows must come from
     * sorting.
     */
    private val backend = BackendStandIn(
        StringReader("""{"communities/com-1/events": [${event("e2", "Wine tasting", later)}, ${event("e1", "Summer fair", soon)}]}""")
    )
    /**
     * The client is kept in a field so stop() can count its running calls.
     */
    private val client = OkHttpClient()
    /**
     * newBuilder copies the Retrofit from standInRetrofit and swaps in this client plus
     * ResultCallAdapterFactory.
     */
    private val retrofit = standInRetrofit(backend.start(0)).newBuilder().client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory()).build()
    private val db = memoryDatabase()
    private val gson = ConfiguredGsonBuilder().getBuilder().create()
    private val events = EventRepository(
        AppExecutors(), retrofit.create(EventsApi::class.java), db.eventsDao(), db.messagesDao(),
        db.eventRegistrationDao(), CompleteMessageTransformer(gson), gson
    )

    @After
    fun stop() {
        // the calls the app fires and forgets end before the stand-in does
        idleMainUntil { client.dispatcher.runningCallsCount() == 0 }
        backend.stop()
        db.close()
    }

    /** The calendar screen's view model once the given community is the active one. */
    private fun calendarOf(communityId: String, shown: (EventListState) -> Boolean): EventListState {
        // awaitSuspend completes the environment write before the view model exists, so its first
        // load sees this community.
        awaitSuspend {
            db.environmentDao().replaceEnvironments(listOf(Environment(
                "env-1", communityId, "c1", CommunityEntity().apply { id = communityId }, FullCompany().apply { id = "c1" }, true
            )))
        }
        // A new view model per call, so each state comes from a fresh load.
        val viewModel = CalendarViewModel(EventsDataLoader(events, accountRepository(db, retrofit)))
        var state: EventListState? = null
        // first(shown) suspends until a state passes the test; the looper must be idled for that
        // to happen.
        viewModel.viewModelScope.launch { state = viewModel.uiState.first(shown) }
        idleMainUntil { state != null }
        return state!!
    }

    @Test
    fun theCalendarListsTheCommunityEventsByDateWithAHeaderForALaterMonth() {
        // The test waits for LoadedState, so the cast cannot fail once calendarOf returns.
        val state = calendarOf("com-1") { it is EventListState.LoadedState } as EventListState.LoadedState

        val items = state.events
        assertEquals("Summer fair", (items[0] as CalendarItem.EventItem).title)
        val header = items[1] as CalendarItem.HeaderItem
        // The header title is parsed as "MMMM yyyy" in the default locale. Date's month is
        // zero-based, so adding 1 gives the month of later.
        assertEquals(later.month.value, java.text.SimpleDateFormat("MMMM yyyy").parse(header.title).month + 1)
        assertEquals("Wine tasting", (items[2] as CalendarItem.EventItem).title)
        // Three items means no header is placed before the first, nearer event.
        assertEquals(3, items.size)
    }

    @Test
    fun aCommunityWhoseEventsCannotBeLoadedShowsAnError() {
        // Any state that is not loading ends the wait, so the class is asserted separately below.
        val state = calendarOf("com-2") { it !is EventListState.LoadingState }

        assertEquals(EventListState.ErrorState::class.java, state.javaClass)
        // The error state carries an empty list, not null.
        assertEquals(emptyList<CalendarItem>(), (state as EventListState.ErrorState).events)
    }
}
