/*
 * Parses server answers with the app's configured Gson. The timeline test serves a canned JSON
 * page through the app's Retrofit converter, with an OkHttp interceptor that answers without any
 * network, then turns each CompleteMessage into the Event or Message its msg_type names. Another
 * test checks that an empty body gives no list. The home-page test parses a Page and checks known
 * components, an unsupported action and the fallback for an unknown component, both as parsed and
 * after a write-and-read JSON round trip.
 */
package com.ixretec.ixretec.api

import android.app.Application
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.ui.homescreen.models.Action
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.GridType
import com.ixretec.ixretec.ui.homescreen.models.Page
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.time.OffsetDateTime
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerAnswerParsingTest {
    /**
     * One Gson serves the converter, the message transformer and the direct page parse, so all
     * three use the same configuration.
     */
    private val gson = ConfiguredGsonBuilder().getBuilder().create()

    /** The app's Retrofit set-up, with an interceptor that answers every call with [body]. */
    private fun timelineApi(body: String): TimelineApi = Retrofit.Builder()
        .baseUrl("http://backend.test/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .build()
        .create(TimelineApi::class.java)

    @Test
    fun timelinePageGivesEventAndPlainMessageWithTheirFields() {
        // The two dates come in two forms: created_at is an ISO string for the event and epoch
        // milliseconds for the message; m2's account also leaves out has_chat_enabled.
        val page = """
            [
              {"id": "m1", "msg_type": "event", "title": "Workshop", "place": "Common Room",
               "start_date_time": "2024-05-01T18:30:00+02:00", "created_at": "2024-04-20T09:00:00Z",
               "account": {"id": "a1", "name": "Jane Doe", "has_chat_enabled": true}},
              {"id": "m2", "msg_type": "message", "title": "Hello", "content": "<p>Hi</p>",
               "reply_count": 3, "created_at": 1713603600000,
               "account": {"id": "a2", "name": "John Roe"}}
            ]
        """.trimIndent()

        // The arguments only shape the request URL, which the interceptor ignores, so any values
        // give the same body.
        val answer: List<CompleteMessage> =
            timelineApi(page).getTimeline("c1", "ch1", null, 20, null, null).execute().body()!!
        // The transformer picks the model class for each entry, an Event for msg_type "event" and
        // a plain Message for "message".
        val messages = answer.map { CompleteMessageTransformer(gson).fromCompleteMessage(it) }

        val event = messages[0] as Event
        assertEquals("Workshop", event.title)
        assertEquals("Common Room", event.place)
        // The offset +02:00 is kept in the OffsetDateTime, not converted to UTC.
        assertEquals(OffsetDateTime.parse("2024-05-01T18:30:00+02:00"), event.startDateTime)
        // The numeric created_at 1713603600000 becomes the Date at that many milliseconds.
        assertEquals(Date(1713603600000L), messages[1].createdAt)
        // Compares the exact class, so a subclass of Message would fail here.
        assertEquals(Message::class.java, messages[1].javaClass)
        assertEquals("John Roe", messages[1].account.name)
        assertEquals(3, messages[1].replyCount)
        assertTrue(event.account.hasChatEnabled)
    }

    @Test
    fun emptyAnswerBodyGivesNoList() {
        // A zero-length body gives a null body, not an exception or an empty list.
        assertNull(timelineApi("").getTimeline("c1", "ch1", null, 20, null, null).execute().body())
    }

    @Test
    fun homePageKeepsKnownComponentsAndFallsBackOnUnknownOnesThroughACacheRoundTrip() {
        // The widget's go_to type "open_sheet" is expected to parse as an unsupported action, and
        // "poll_card" as the fallback component.
        val json = """
            {"main_content": {"items": [
              {"component_type": "widget", "variant": "filled", "title": "Discover", "is_visible": ["small"],
               "go_to": {"type": "open_sheet", "url": "x"},
               "content": {"component_type": "grid",
                 "responsive": [{"screen_size": "small", "type": "slider", "columns": 1.5, "rows": 2}],
                 "items": [
                   {"component_type": "discover_card", "title": "Open door", "icon": "ic-sc_key",
                    "on_click": {"type": "navigation", "url": "https://intern.example/open_door"}},
                   {"component_type": "poll_card", "title": "Vote"}]}}]},
             "sidebar_content": {"items": [], "is_visible": ["large"]}}
        """.trimIndent()

        val parsed = gson.fromJson(json, Page::class.java)
        // The cache writes the page back as JSON and reads it again (ModelJsonConverter).
        for (page in listOf(parsed, gson.fromJson(gson.toJson(parsed), Page::class.java))) {
            // single() fails unless the main content holds exactly one item.
            val widget = page.mainContent.items.single() as Component.Widget
            assertTrue(widget.goTo is Action.UnSupportedAction)
            val grid = widget.content as Component.Grid
            assertEquals(GridType.SLIDER, grid.responsive.single().type)
            // A delta of 0 works because 1.5 is exactly representable as a float.
            assertEquals(1.5f, grid.responsive.single().columns, 0f)
            val card = grid.items[0] as Component.DiscoverCard
            assertEquals("https://intern.example/open_door", (card.onClick as Action.Navigation).url)
            // The unknown card type still takes its place in the list, as a Dummy.
            assertTrue(grid.items[1] is Component.Dummy)
        }
    }
}
