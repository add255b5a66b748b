/*
 * Runs CompanyListViewModel's LIKES list against BackendStandIn, which holds two interested
 * entries for message m-1. The view model gets the same four repositories the app builds. They
 * share a Retrofit whose callbacks are posted to the main looper and a database from AppModule.
 * Each test calls loadItems for a message id, and finished() then observes the LiveData and spins
 * the main looper until a SUCCESS or ERROR value arrives. One case checks the rows built from
 * accounts and companies. The other checks that an id with nothing stored gives ERROR with an
 * empty list.
 */
package com.ixretec.ixretec.ui.dialogs

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.di2.AppModule
import app.di2.ChannelDaoProvider
import app.di2.EventRegistrationDaoProvider
import app.di2.ReplyDaoProvider
import app.repository.EventRepository
import app.repository.MessageReplyRepository
import app.repository.MessageRepository
import app.repository.SurveyRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment.ListType
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/** J22: who liked a message, as profile rows, read from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CompanyListViewModelTest {
    /**
     * Only m-1 has entries here. acc-1 carries a function for cmp-1, its own company, and acc-2
     * has no functions, which gives the two subtitle shapes asserted below.
     */
    private val backend = BackendStandIn(StringReader("""
        {
          "messages/m-1/interested": [
            {"account": {"id": "acc-1", "name": "Jane Doe", "functions": [{"company_id": "cmp-1", "function": "Manager"}]},
             "company": {"id": "cmp-1", "name": "Riverside Management"}},
            {"account": {"id": "acc-2", "name": "Piet Baker"}, "company": {"id": "cmp-2", "name": "Corner Bakery"}}
          ]
        }
    """.trimIndent()))
    private lateinit var db: IxretecDatabase
    private lateinit var viewModel: CompanyListViewModel

    @Before
    fun start() {
        // The port returned here is the one the base URL points at.
        val port = backend.start(0)
        val gson = ConfiguredGsonBuilder().getBuilder().create()
        val main = Handler(Looper.getMainLooper())
        // Every API path is resolved under /api/v2/. Because callbackExecutor posts to the main
        // handler, Retrofit callbacks run only while finished() idles the main looper.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:$port/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .callbackExecutor { main.post(it) }
            .build()
        // The database comes from the app's own provider and is closed in stop() after the
        // backend.
        db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
        val executors = AppExecutors()
        val transformer = CompleteMessageTransformer(gson)
        val messagesApi = retrofit.create(MessagesApi::class.java)
        // The repositories share one executor set, one transformer and the same database's DAOs,
        // as the view model expects them wired in the app.
        viewModel = CompanyListViewModel(
            SurveyRepository(executors, retrofit.create(SurveyApi::class.java), db.surveyDao(), messagesApi, db.messagesDao(), transformer),
            MessageRepository(executors, messagesApi, db.messagesDao(), transformer, retrofit.create(CommunityApi::class.java),
                retrofit.create(TimelineApi::class.java), ChannelDaoProvider.provideDao(db)),
            EventRepository(executors, retrofit.create(EventsApi::class.java), db.eventsDao(), db.messagesDao(),
                EventRegistrationDaoProvider.provideDao(db), transformer, gson),
            MessageReplyRepository(executors, messagesApi, retrofit.create(QuadeRoApi::class.java), ReplyDaoProvider.provideDao(db),
                db.messagesDao(), retrofit.create(ReplyApi::class.java), db),
        )
    }

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun likesListEachAccountWithItsCompanyAndFunctionThere() {
        val rows = finished(viewModel.loadItems(ListType.LIKES, message("m-1"), false))

        assertEquals(Resource.Status.SUCCESS, rows.status)
        assertEquals(listOf("acc-1", "acc-2"), rows.data!!.map { it.id })
        // Each expected subtitle joins the company name and the account's function with " - ".
        // When the account has no functions, the subtitle is the company name alone.
        assertEquals(listOf("Riverside Management - Manager", "Corner Bakery"), rows.data!!.map { it.subtitle })
        // Only the first row's type is checked; rows built from accounts are typed ACCOUNT.
        assertEquals(ProfileListItem.TYPE.ACCOUNT, rows.data!!.first().profileType)
    }

    @Test
    fun likesOfAnUnknownMessageAreAnErrorWithAnEmptyList() {
        // m-9 has no entry in the backend, so the LiveData ends in ERROR.
        val rows = finished(viewModel.loadItems(ListType.LIKES, message("m-9"), false))

        assertEquals(Resource.Status.ERROR, rows.status)
        // Even on ERROR the data is an empty list, not null.
        assertEquals(emptyList<ProfileListItem>(), rows.data)
    }

    /**
     * The view model only needs the message id to build the request path.
     */
    private fun message(messageId: String) = Message().apply { setId(messageId) }

    /** Observes [live] and runs the main looper, where Retrofit answers, until it leaves LOADING. */
    private fun finished(live: LiveData<Resource<List<ProfileListItem>>>): Resource<List<ProfileListItem>> {
        // Holds the latest emission; it stays null until the first value is delivered.
        var last: Resource<List<ProfileListItem>>? = null
        live.observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        // A null value and LOADING both keep the loop going; only a final status ends it.
        while (last?.status != Resource.Status.SUCCESS && last?.status != Resource.Status.ERROR) {
            // check throws IllegalStateException once 10 s of wall-clock time have passed without
            // a final status.
            check(System.currentTimeMillis() < deadline) { "no answer from the backend stand-in" }
            // idle() runs everything queued on the main looper, including the Retrofit callbacks
            // posted there. The sleep gives the OkHttp thread time to receive the answer in
            // between.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The loop exits only on a non-null value with a final status, so the assertion cannot
        // fail here.
        return last!!
    }
}
