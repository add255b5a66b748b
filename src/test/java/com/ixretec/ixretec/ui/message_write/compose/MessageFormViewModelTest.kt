/*
 * Builds MessageFormViewModel by hand from the same repositories DI would give it, backed by
 * BackendStandIn, an in-memory database and a shadowed Geocoder. viewModel() saves a signed-in
 * account and its environment first, then waits until the form reaches group selection with
 * channel ch-1 preselected. Each test sets a message type, fills in the form, submits it, and then
 * reads the single message the backend stored or the final submit status. The location tests swap
 * in the geocoder's answers and a proxy location client, then watch locationState. The
 * repositories share one AppExecutors, so teardown can drain its disk thread before closing the
 * database.
 */
package com.ixretec.ixretec.ui.message_write.compose

import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.di2.AppModule
import app.di2.ChannelDaoProvider
import app.di2.EventRegistrationDaoProvider
import app.file.transfer.FileUploaderV2
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageRepository
import app.repository.accountRepository
import app.repository.memoryDatabase
import app.repository.standInRetrofit
import app.ui.warning.DateChoice
import app.ui.warning.EventFormFields
import app.ui.warning.UpdateMsgFormFields
import app.ui.warning.WarningFormFields
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.idleMainUntil
import stubs.backend.BackendStandIn

/**
 * J23 and J25: writing a message of a type in the message form, and a warning with the place it
 * happened, posted to the backend stand-in through the repositories DI gives the form's view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MessageFormViewModelTest {
    /**
     * Channel ch-1 allows the message, event and issue types, and the empty message list is where
     * posted messages collect.
     */
    private val backend = BackendStandIn(
        StringReader(
            """
            {"communities/com-1/channels": [
              {"id": "ch-1", "name": "News", "community_id": "com-1",
               "message_types": ["message", "event", "issue"], "permissions": []}
            ],
             "groups/com-1/messages": []}
            """.trimIndent()
        )
    )
    /**
     * Every API the repositories use goes to the backend's chosen port.
     */
    private val retrofit = standInRetrofit(backend.start(0))
    private val db: IxretecDatabase = memoryDatabase()
    /**
     * Under Robolectric this geocoder is shadowed; tests set its reverse-lookup answers with
     * shadowOf(geocoder).setFromLocation.
     */
    private val geocoder = Geocoder(RuntimeEnvironment.getApplication())
    /**
     * One instance is shared by every repository, so stop() can wait on its disk thread.
     */
    private val executors = AppExecutors()

    @After
    fun stop() {
        backend.stop()
        // the repositories' cache writes queued on the disk thread end before the database closes
        CountDownLatch(1).also { done -> executors.diskIO().execute { done.countDown() } }.await(10, TimeUnit.SECONDS)
        db.close()
    }

    /** The view model as DI builds it for the form opened on channel ch-1, signed in to com-1. */
    private fun viewModel(): MessageFormViewModel {
        runBlocking {
            // The account and its environment are stored before the view model is built, so it
            // finds active company cmp-1 and community com-1 without a network call.
            db.accountDao().saveMyAccount(Account().apply {
                id = "acc-1"
                activeCompany = "cmp-1"
                // The first constant of each enum is taken; no test depends on which one it is.
                rights = Account.RightsEnum.values()[0]
                visibility = Account.Visibility.values()[0]
                communities = emptyList()
            })
            db.environmentDao().replaceEnvironments(listOf(
                Environment("env-1", "com-1", "cmp-1", CommunityEntity().apply { id = "com-1" },
                    FullCompany().apply { id = "cmp-1" }, true)
            ))
        }
        val gson = AppModule.provideGson()
        val transformer = CompleteMessageTransformer(gson)
        val messagesApi = retrofit.create(MessagesApi::class.java)
        val timelineApi = retrofit.create(TimelineApi::class.java)
        val viewModel = MessageFormViewModel(
            accountRepository(db, retrofit),
            ChannelRepository(executors, ChannelDaoProvider.provideDao(db), timelineApi),
            MessageRepository(executors, messagesApi, AppModule.provideMessagesDao(db), transformer,
                retrofit.create(CommunityApi::class.java), timelineApi, ChannelDaoProvider.provideDao(db)),
            EventRepository(executors, retrofit.create(EventsApi::class.java), db.eventsDao(), AppModule.provideMessagesDao(db),
                EventRegistrationDaoProvider.provideDao(db), transformer, gson),
            IssueRepository2(executors, AppModule.provideIssuesDao(db), retrofit.create(IssuesApi::class.java), messagesApi,
                AppModule.provideMessagesDao(db), transformer),
            FileUploaderV2(RuntimeEnvironment.getApplication(), retrofit.create(FilesApi::class.java)),
            SavedStateHandle(mapOf("channelId" to "ch-1")),
        )
        // Set after construction; fetchAddress does its reverse lookups through this geocoder.
        viewModel.geoCoder = geocoder
        // GroupSelectState marks the point where the preselected channel has been resolved from
        // the channelId argument.
        idleMainUntil { viewModel.getFormState().value is ComposeState.GroupSelectState }
        return viewModel
    }

    private fun MessageFormViewModel.write(type: MsgTypeEnum, form: ScheduleInfo) {
        // The type is set first, before the form values are given and submitted.
        setMessageType(type)
        updateFormValue(form)
        submitMessage()
    }

    private fun posted(): JsonObject {
        // Waits until a message arrives; single() then fails if more than one was posted.
        idleMainUntil { backend.get("groups/com-1/messages").asJsonArray.size() > 0 }
        return backend.get("groups/com-1/messages").asJsonArray.single().asJsonObject
    }

    private fun MessageFormViewModel.finished(): Resource<*> {
        // A null status or LOADING means the submit has not ended yet.
        idleMainUntil { submitResultFlow.value?.status.let { it != null && it != Resource.Status.LOADING } }
        return submitResultFlow.value!!
    }

    @Test
    fun anUpdateIsPostedToThePreselectedChannel() {
        val viewModel = viewModel()
        // ch-1 comes from the SavedStateHandle argument, not from a pick.
        assertEquals("ch-1", viewModel.selectedChannelFlow.value!!.id)

        viewModel.write(MsgTypeEnum.MESSAGE, UpdateMsgFormFields(title = "Road works", message = "Closed on Monday"))

        assertEquals(Resource.Status.SUCCESS, viewModel.finished().status)
        val message = posted()
        assertEquals("message", message.get("msg_type").asString)
        assertEquals("ch-1", message.get("channel_id").asString)
        assertEquals("Road works", message.get("title").asString)
        assertEquals("Closed on Monday", message.get("content").asString)
    }

    @Test
    fun aWarningIsPostedWithThePickedPlaceAndItsAddress() {
        val viewModel = viewModel()
        // The next reverse lookup answers with one address whose first line is Main Street 1.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Main Street 1") }))
        viewModel.fetchAddress(LatLng(52.37, 4.89))
        idleMainUntil { viewModel.locationState.value is SelectionState.SelectedLocation }
        assertEquals(SelectionState.SelectedLocation(LatLng(52.37, 4.89), "Main Street 1"), viewModel.locationState.value)

        viewModel.write(
            MsgTypeEnum.ISSUE,
            WarningFormFields(issueType = IssueType(id = "t1", name = "Outage"), title = "Warning", message = "Power is out")
        )

        assertEquals(Resource.Status.SUCCESS, viewModel.finished().status)
        val issue = posted()
        assertEquals("issue", issue.get("msg_type").asString)
        assertEquals("t1", issue.getAsJsonObject("type").get("id").asString)
        assertEquals("Main Street 1", issue.get("location_string").asString)
        // GeoJSON orders coordinates longitude first, so 4.89 comes before 52.37.
        val coordinates = issue.getAsJsonObject("location").getAsJsonArray("coordinates")
        assertEquals(4.89, coordinates[0].asDouble, 0.0)
        assertEquals(52.37, coordinates[1].asDouble, 0.0)
    }

    @Test
    fun aPlaceWithoutAnAddressLineIsAnUnknownLocationAndNoAddressClearsThePick() {
        val viewModel = viewModel()
        // An address with no lines gives the text "Unknown location", while an empty result below
        // puts the pick back to InitialState.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US)))
        viewModel.fetchAddress(LatLng(1.0, 2.0))
        idleMainUntil { viewModel.locationState.value is SelectionState.SelectedLocation }
        assertEquals("Unknown location", (viewModel.locationState.value as SelectionState.SelectedLocation).address)

        shadowOf(geocoder).setFromLocation(emptyList())
        viewModel.fetchAddress(LatLng(1.0, 2.0))
        idleMainUntil { viewModel.locationState.value !is SelectionState.SelectedLocation }
        assertEquals(SelectionState.InitialState, viewModel.locationState.value)
    }

    /** The phone's location service, answering the current location with [fix], or failing with [failure]. */
    private fun locationService(fix: Location?, failure: Exception? = null) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)
    ) { _, method, _ ->
        check(method.name == "getCurrentLocation") { method.name }
        // The proxy allows only getCurrentLocation; any other call fails the check with the
        // method's name. A null fix still completes as a successful task.
        if (failure != null) Tasks.forException<Location>(failure) else Tasks.forResult(fix)
    } as FusedLocationProviderClient

    @Test
    fun theCurrentLocationIsPickedWithItsAddressAndNoFixKeepsThePick() {
        val viewModel = viewModel()
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Station Square 2") }))
        // Replaces the view model's location client, so requestCurrentLocation reads the fix from
        // this proxy.
        viewModel.fusedLocationClient = locationService(Location("gps").apply { latitude = 52.38; longitude = 4.90 })
        viewModel.requestCurrentLocation()
        idleMainUntil { viewModel.locationState.value is SelectionState.SelectedLocation }
        val picked = SelectionState.SelectedLocation(LatLng(52.38, 4.90), "Station Square 2")
        assertEquals(picked, viewModel.locationState.value)

        viewModel.fusedLocationClient = locationService(null)
        viewModel.requestCurrentLocation()
        // The wait ends once loading is over; a successful request with no fix leaves the previous
        // pick in place.
        idleMainUntil { viewModel.locationState.value != SelectionState.LoadingState }
        assertEquals(picked, viewModel.locationState.value)
    }

    @Test
    fun aFailedLocationRequestEndsWithNothingPicked() {
        val viewModel = viewModel()
        viewModel.fusedLocationClient = locationService(null, IllegalStateException("location is off"))
        viewModel.requestCurrentLocation()
        idleMainUntil { viewModel.locationState.value != SelectionState.LoadingState }

        // A failed task resets the pick to InitialState, unlike the null fix above, which keeps
        // it.
        assertEquals(SelectionState.InitialState, viewModel.locationState.value)
    }

    @Test
    fun aFullDayEventIsSentEndingTheDayAfterItsLastDay() {
        val viewModel = viewModel()
        // The dates lie in the future, and only their dates are compared below.
        val start = LocalDateTime.of(2030, 5, 1, 0, 0)
        val end = LocalDateTime.of(2030, 5, 3, 0, 0)

        viewModel.write(
            MsgTypeEnum.EVENT,
            EventFormFields(DateChoice.SelectedDate(start, end), isFullDayEvent = true, title = "Fair", message = "On the square")
        )

        val event = posted()
        assertEquals("event", event.get("msg_type").asString)
        assertEquals(start.toLocalDate(), OffsetDateTime.parse(event.get("start_date_time").asString).toLocalDate())
        // A full-day event from May 1 to May 3 is sent ending on May 4, the day after its last
        // day.
        assertEquals(end.plusDays(1).toLocalDate(), OffsetDateTime.parse(event.get("end_date_time").asString).toLocalDate())
    }

    @Test
    fun aWarningThatCannotReachTheServerEndsInAnError() {
        val viewModel = viewModel()
        // With the backend stopped, the post can't connect, so the submit ends in an error.
        backend.stop()

        viewModel.write(MsgTypeEnum.ISSUE, WarningFormFields(issueType = IssueType(id = "t1"), message = "Power is out"))

        assertEquals(Resource.Status.ERROR, viewModel.finished().status)
        // After the error, the form step still holds the warning's fields, so what was typed is
        // kept.
        assertTrue(viewModel.getCurrentFormStep()!!.message is WarningFormFields)
    }
}
