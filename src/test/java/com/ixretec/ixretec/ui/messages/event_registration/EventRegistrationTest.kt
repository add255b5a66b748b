package com.ixretec.ixretec.ui.messages.event_registration

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.repository.EventRepository
import app.repository.MembersRepository
import app.repository.MessageRepository
import app.repository.accountRepository
import app.repository.awaitSuspend
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import checkout.CheckoutContract
import com.ixretec.ixretec.api.model.Account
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J28: registering for an event, free or paid. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EventRegistrationTest {
    private val backend = BackendStandIn(
        StringReader(
            """
            {"messages": [
              {"id": "m1", "msg_type": "event", "title": "Summer fair", "is_present": false,
               "channel": {"id": "ch1", "name": "News", "community_id": "com-1", "is_following": true}},
              {"id": "m2", "msg_type": "event", "title": "Wine tasting", "is_present": false,
               "pricing": {"type": "event", "price_per_unit": {"value": "12.50", "currency": "EUR", "formatted_value": "€ 12,50"}},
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
    private val accounts = accountRepository(db, retrofit)

    @After
    fun stop() {
        // the calls the app fires and forgets end before the stand-in does
        idleMainUntil { client.dispatcher.runningCallsCount() == 0 }
        backend.stop()
        db.close()
    }

    /** The registration screen as the message screen opens it: the event is stored and I am signed in. */
    private fun registration(messageId: String): EventRegistrationViewModel2 {
        awaitSuspend {
            messages.fetchMessage(messageId)
            db.accountDao().saveMyAccount(Account().apply {
                id = "a1"; name = "Jane Doe"; activeCompany = "c1"
                rights = Account.RightsEnum.values()[0]; visibility = Account.Visibility.values()[0]; communities = emptyList()
            })
        }
        val viewModel = EventRegistrationViewModel2(
            accounts, events, messages, SavedStateHandle(mapOf("messageId" to messageId, "registerMyself" to true))
        )
        idleMainUntil { (viewModel.state.value as? EventRegistrationUIState.Form)?.isLoading == false }
        return viewModel
    }

    @Test
    fun registeringForAFreeEventPostsMeAsAttendeeAndConfirms() {
        val viewModel = registration("m1")
        val form = viewModel.state.value as EventRegistrationUIState.Form
        assertEquals(setOf("a1"), form.attendees.map { it.id }.toSet())
        viewModel.setComment("Vegetarian")

        viewModel.submitEventRegistration()
        idleMainUntil { viewModel.state.value !is EventRegistrationUIState.Form }

        assertEquals(EventRegistrationUIState.Success::class.java, viewModel.state.value.javaClass)
        val posted = backend.get("messages/m1/registrations").asJsonArray.last().asJsonObject
        assertEquals("Vegetarian", posted.get("comment").asString)
        assertEquals("a1", posted.getAsJsonArray("attendees").single().asJsonObject.get("user_id").asString)
    }

    @Test
    fun aPaidRegistrationGoesThroughCheckoutAndThePaymentPageReturnLinkConfirmsIt() {
        val viewModel = registration("m2")
        viewModel.submitEventRegistration()
        idleMainUntil { viewModel.state.value is EventRegistrationUIState.OngoingCheckout }
        val checkout = viewModel.state.value as EventRegistrationUIState.OngoingCheckout
        assertTrue(checkout.checkoutUrl!!.startsWith("http"))

        // The payment page, in the browser, ends on the success link the registration named.
        val registration = backend.get("messages/m2/registrations").asJsonArray.single().asJsonObject
        val returnLink = Intent(Intent.ACTION_VIEW, Uri.parse(registration.get("success_url").asString))
        viewModel.handleCheckoutResponse(CheckoutContract().parseResult(Activity.RESULT_OK, returnLink))
        idleMainUntil { viewModel.state.value is EventRegistrationUIState.Success }

        assertEquals(EventRegistrationUIState.Success::class.java, viewModel.state.value.javaClass)
    }
}
