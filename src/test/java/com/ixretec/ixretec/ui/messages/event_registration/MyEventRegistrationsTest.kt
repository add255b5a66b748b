package com.ixretec.ixretec.ui.messages.event_registration

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.repository.EventRepository
import app.repository.MembersRepository
import app.repository.MessageRepository
import app.repository.memoryDatabase
import app.repository.standInRetrofit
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J29: my registrations for an event, and cancelling one. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MyEventRegistrationsTest {
    private val backend = BackendStandIn(
        StringReader(
            """
            {"messages": [
              {"id": "m1", "msg_type": "event", "title": "Summer fair", "is_present": false,
               "channel": {"id": "ch1", "name": "News", "community_id": "com-1", "is_following": true}}
             ],
             "messages/m1/registrations": [
              {"id": "r1", "event": "m1", "status": "registered", "comment": "Two of us", "attendees": [], "transitions": []},
              {"id": "r2", "event": "m1", "status": "registered", "comment": "Stand 4", "attendees": [], "transitions": []}
             ],
             "messages/m1/registrations/mine": [
              {"id": "r1", "event": "m1", "status": "registered", "comment": "Two of us", "attendees": [], "transitions": []},
              {"id": "r2", "event": "m1", "status": "registered", "comment": "Stand 4", "attendees": [], "transitions": []}
             ]}
            """.trimIndent()
        )
    )
    private val client = OkHttpClient()
    private val retrofit = standInRetrofit(backend.start(0)).newBuilder().client(client)
        .addCallAdapterFactory(ResultCallAdapterFactory()).build()
    private val db = memoryDatabase()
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

    /** The screen of my registrations for an event, as the event's page opens it. */
    private fun myRegistrations(messageId: String): MyEventRegistrationsViewModel {
        val members = MembersRepository(
            AppExecutors(), db.membersDao(), retrofit.create(CompanyApi::class.java), retrofit.create(AccountApi::class.java),
            db.accountMemberDao(), retrofit.create(CommunityApi::class.java), db.quicklistDao(), db, db.searchDao(),
        )
        return MyEventRegistrationsViewModel(members, events, messages, SavedStateHandle(mapOf("messageId" to messageId)))
    }

    @Test
    fun myRegistrationsListAndCancellingOneRemovesItThere() {
        val viewModel = myRegistrations("m1")
        idleMainUntil { viewModel.registrations.value.status == Resource.Status.SUCCESS && viewModel.event.value != null }
        assertEquals(listOf("r1", "r2"), viewModel.registrations.value.data!!.map { it.id }.sorted())

        viewModel.cancelRegistration("r1")
        idleMainUntil { viewModel.cancellation.value?.status == Resource.Status.SUCCESS && viewModel.registrations.value.data!!.size == 1 }

        assertEquals(Resource.Status.SUCCESS, viewModel.cancellation.value!!.status)
        assertEquals(listOf("r2"), viewModel.registrations.value.data!!.map { it.id })
        assertEquals(listOf("r2"), backend.get("messages/m1/registrations").asJsonArray.map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun registrationsOfAnEventTheServerDoesNotKnowEndInAnError() {
        val viewModel = myRegistrations("m9")
        idleMainUntil { viewModel.registrations.value.status == Resource.Status.ERROR }

        assertEquals(Resource.Status.ERROR, viewModel.registrations.value.status)
    }
}
