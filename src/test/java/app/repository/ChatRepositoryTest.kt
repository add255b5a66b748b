package app.repository

import android.app.Application
import androidx.paging.PagingSource
import com.google.gson.JsonObject
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import stubs.backend.BackendStandIn
import java.io.StringReader
import java.net.ServerSocket

/**
 * Starting and editing chats, and the member search of the chat screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRepositoryTest {

    private val backend = BackendStandIn(
        StringReader(
            """
            {
              "chat/channels": [{"id": "ch-7", "name": "Bakers"}],
              "communities/com-1/chat/members": {
                "companies": [{"id": "cmp-2", "score": 0.5, "type": "company", "object": {"id": "cmp-2", "name": "Corner Bakery"}}],
                "households": [],
                "accounts": [{"id": "acc-2", "score": 0.9, "type": "account", "object": {"id": "acc-2", "name": "Piet Jansen"}}]
              }
            }
            """.trimIndent()
        )
    )
    private val api = chatApi(backend.start(0))
    private val repository = ChatRepository(api)

    /**
     * The base URL ends in a slash, which Retrofit requires before it resolves the API's relative
     * paths.
     */
    private fun chatApi(port: Int): ChatApi = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:$port/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().getBuilder().create()))
        .build()
        .create(ChatApi::class.java)

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun startingAChatPostsItAndAnswersWithTheNewChannel() = runBlocking {
        // toList collects the flow to its end, so the assertions see every emitted state in order.
        val states = repository.createChatChannel(
            CreateChatChannel("com-1", ChatType.GROUP, listOf("acc-2"), "Market team")
        ).toList()

        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.SUCCESS), states.map { it.status })
        val created = backend.get("chat/channels").asJsonArray.last().asJsonObject
        assertEquals(created.get("id").asString, states.last().data!!.id)
        assertEquals("Market team", created.get("name").asString)
        // The member ids from the request are expected under members on the stored channel.
        assertEquals("acc-2", created.getAsJsonArray("members")[0].asString)
    }

    @Test
    fun renamingAChatChangesTheStoredChannel() = runBlocking {
        repository.editChannel("ch-7", EditChannelRequest(name = "Bakers and butchers"))

        val channel = backend.get("chat/channels").asJsonArray[0] as JsonObject
        assertEquals("Bakers and butchers", channel.get("name").asString)
    }

    @Test
    fun startingAChatWithoutTheServerEndsInANetworkError() = runBlocking {
        // A port that is freed again right away, so the post finds no server.
        val closedPort = ServerSocket(0).use { it.localPort }

        val states = ChatRepository(chatApi(closedPort)).createChatChannel(
            CreateChatChannel("com-1", ChatType.DM, listOf("acc-2"), null)
        ).toList()

        // The flow is expected to emit LOADING and then end in ERROR, without throwing out of
        // toList.
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.ERROR), states.map { it.status })
        assertEquals(Resource.ErrorType.NETWORK_ERROR, states.last().error!!.errorType)
    }

    @Test
    fun memberSearchRanksAllKindsByScoreAndPagesOnFromTheFirstThreePages() = runBlocking {
        val query = ChatRepository.ChatUserQuery("com-1", ChatType.GROUP, mapOf("q" to "p"), "accounts.object.companies")
        val source = ChatRepository.ChatMembersPagingSource(api, query)

        // A refresh with no key and a load size of 60; the cast fails the test if an error result
        // comes back instead of a page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 60, false)) as PagingSource.LoadResult.Page
        // acc-2 (score 0.9) is expected before cmp-2 (score 0.5), although the two come from
        // different lists in the answer.
        assertEquals(listOf("acc-2", "cmp-2"), first.data.map { it.id })
        // The test expects 60 items to count as three pages of 20, so the next key is 4.
        assertEquals(4, first.nextKey)

        // Appending from page 4 with 20 items is expected to return data and end the paging, with
        // no next key.
        val later = source.load(PagingSource.LoadParams.Append(4, 20, false)) as PagingSource.LoadResult.Page
        assertTrue(later.data.isNotEmpty())
        assertNull(later.nextKey)
    }
}
