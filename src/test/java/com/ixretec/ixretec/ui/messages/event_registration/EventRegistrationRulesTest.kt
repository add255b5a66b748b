package com.ixretec.ixretec.ui.messages.event_registration

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.repository.EventRepository
import app.repository.MembersRepository
import app.repository.MessageRepository
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EventAttendee
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.ResultCallAdapterFactory
import com.ixretec.ixretec.mvp.Resource
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader

/**
 * The rules of J28 and J29 that the signed-in tests (EventJobsTest) don't reach: a registration for
 * others starts empty and takes a guest by e-mail; a double tap on submit registers once;
 * registrations of an unknown event end in an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EventRegistrationRulesTest {
    private val backend = BackendStandIn(
        StringReader(
            """
            {"messages": [
              {"id": "m1", "msg_type": "event", "title": "Summer fair",
               "channel": {"id": "ch1", "name": "News", "community_id": "com-1", "is_following": true}}
             ]}
            """.trimIndent()
        )
    )
    /**
     * Kept in a field so its dispatcher's running-call count can be polled in stop() and in the
     * double-submit test.
     */
    private val client = OkHttpClient()
    private val retrofit = standInRetrofit(backend.start(0)).newBuilder().client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory()).build()
    private val db = memoryDatabase()
    /**
     * The same Gson goes to the transformer and to EventRepository, so both parse the server's
     * JSON alike.
     */
    private val gson = ConfiguredGsonBuilder().getBuilder().create()
    private val transformer = CompleteMessageTransformer(gson)
    private val messages = MessageRepository(
        AppExecutors(), retrofit.create(MessagesApi::class.java), db.messagesDao(), transformer,
        retrofit.create(CommunityApi::class.java), retrofit.create(TimelineApi::class.java), db.channelDao()
    )
    private val events = EventRepository(
        AppExecutors(), retrofit.create(EventsApi::class.java), db.eventsDao(), db.messagesDao(),
        db.eventRegistrationDao(), transformer, gson
    )

    @After
    fun stop() {
        // the calls the app fires and forgets end before the stand-in does
        idleMainUntil { client.dispatcher.runningCallsCount() == 0 }
        backend.stop()
        db.close()
    }

    @Test
    fun aDraftForOthersStartsEmptyAndAGuestAddedByEmailJoinsAsExternalAttendee() {
        // m1 must be in the local store before the view model starts. The saved own account shows
        // that, with registerMyself false, the draft still starts without it; rights and
        // visibility just take the first constant of each enum.
        awaitSuspend {
            messages.fetchMessage("m1")
            db.accountDao().saveMyAccount(Account().apply {
                id = "a1"; name = "Jane Doe"; activeCompany = "c1"
                rights = Account.RightsEnum.values()[0]; visibility = Account.Visibility.values()[0]; communities = emptyList()
            })
        }
        val viewModel = EventRegistrationViewModel2(
            accountRepository(db, retrofit), events, messages,
            SavedStateHandle(mapOf("messageId" to "m1", "registerMyself" to false))
        )
        // The safe cast is needed because the state may not be a Form yet; the form is ready once
        // isLoading turns false.
        idleMainUntil { (viewModel.state.value as? EventRegistrationUIState.Form)?.isLoading == false }
        assertTrue((viewModel.state.value as EventRegistrationUIState.Form).attendees.isEmpty())
        // An empty attendee set may not be submitted.
        assertFalse(viewModel.canSubmit())

        // An account-type item carrying an e-mail is expected to become an EventAttendee.External
        // with that name and e-mail, as the assertion below shows.
        viewModel.addAttendeeToDraft(
            ProfileListItem("guest@example.com", "Sam Guest", null, image = null, profileType = ProfileListItem.TYPE.ACCOUNT)
        )
        idleMainUntil { (viewModel.state.value as EventRegistrationUIState.Form).attendees.isNotEmpty() }

        val form = viewModel.state.value as EventRegistrationUIState.Form
        assertEquals(setOf(EventAttendee.External("Sam Guest", "guest@example.com")), form.form.attendees)
        assertTrue(viewModel.canSubmit())
    }

    @Test
    fun aSecondTapOnSubmitWhileTheFirstIsSentRegistersOnce() {
        awaitSuspend { messages.fetchMessage("m1") }
        val viewModel = EventRegistrationViewModel2(
            accountRepository(db, retrofit), events, messages,
            SavedStateHandle(mapOf("messageId" to "m1", "registerMyself" to false))
        )
        idleMainUntil { (viewModel.state.value as? EventRegistrationUIState.Form)?.isLoading == false }
        viewModel.addAttendeeToDraft(
            ProfileListItem("guest@example.com", "Sam Guest", null, image = null, profileType = ProfileListItem.TYPE.ACCOUNT)
        )
        idleMainUntil { viewModel.canSubmit() }

        // Both calls are made back to back, so the second comes while the first request is still
        // in flight.
        viewModel.submitEventRegistration()
        viewModel.submitEventRegistration()
        idleMainUntil { backend.get("messages/m1/registrations") != null && client.dispatcher.runningCallsCount() == 0 }

        assertEquals(1, backend.get("messages/m1/registrations").asJsonArray.size())
    }

    @Test
    fun registrationsOfAnEventTheServerDoesNotKnowEndInAnError() {
        // MembersRepository is built here only because MyEventRegistrationsViewModel needs it.
        val members = MembersRepository(
            AppExecutors(), db.membersDao(), retrofit.create(CompanyApi::class.java), retrofit.create(AccountApi::class.java),
            db.accountMemberDao(), retrofit.create(CommunityApi::class.java), db.quicklistDao(), db, db.searchDao(),
        )
        val viewModel = MyEventRegistrationsViewModel(members, events, messages, SavedStateHandle(mapOf("messageId" to "m9")))
        idleMainUntil { viewModel.registrations.value.status == Resource.Status.ERROR }

        assertEquals(Resource.Status.ERROR, viewModel.registrations.value.status)
    }
}
