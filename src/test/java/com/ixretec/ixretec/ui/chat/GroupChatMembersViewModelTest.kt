/*
 * Checks that GroupChatMembersViewModel turns a moderator role change into a request for the
 * channel named by the "cid" saved-state entry. It is built with a connected ChatClient and a
 * ChatRepository over Retrofit bound to BackendStandIn. The test collects editChannelRole's flow
 * inside the view model's own scope and runs the main looper until SUCCESS appears. It then reads
 * back what the backend holds at that channel's roles path.
 */
package com.ixretec.ixretec.ui.chat

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repository.ChatRepository
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.mvp.Resource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInRetrofit
import standin.idleMainUntil
import stubs.backend.BackendStandIn
import java.io.StringReader

/** J35: managing a group chat's members, their roles going to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupChatMembersViewModelTest {
    /**
     * The backend starts with an empty JSON object, so any roles entry read at the end can only
     * come from the view model's request.
     */
    private val backend = BackendStandIn(StringReader("{}"))
    /**
     * start(0) returns the port that the Retrofit base URL is built on, so the backend is
     * listening before any repository call.
     */
    private val repository = ChatRepository(StandInRetrofit.create(backend.start(0)).create(ChatApi::class.java))

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun makingAMemberModeratorSendsTheRoleForThisChatOnly() {
        val client = ChatClient.Builder("key", RuntimeEnvironment.getApplication()).build()
        // execute() blocks until the connect call returns, so the client has a current user before
        // the view model is created.
        client.connectUser(User(id = "acc-1", name = "Jane"), "chat-token").execute()
        // The "cid" value has the type:id form that the last assertion rebuilds from getChannel().
        val viewModel = GroupChatMembersViewModel(client, repository, SavedStateHandle(mapOf("cid" to "messaging:ch-7")))

        val states = mutableListOf<Resource.Status>()
        // viewModelScope runs on the main dispatcher, and idleMainUntil advances it.
        viewModel.viewModelScope.launch {
            viewModel.editChannelRole("acc-2", ChannelRole.CHANNEL_MODERATOR).collect { states += it.status }
        }
        idleMainUntil { Resource.Status.SUCCESS in states }

        // Exactly LOADING and then SUCCESS are expected: a repeated or extra status fails the
        // test.
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.SUCCESS), states)
        val user = backend.get("chat/channels/messaging:ch-7/roles").asJsonObject.getAsJsonArray("users")[0].asJsonObject
        assertEquals("acc-2", user.get("user_id").asString)
        assertEquals("channel_moderator", user.get("role").asString)
        assertEquals("messaging:ch-7", "${viewModel.getChannel().type}:${viewModel.getChannel().id}")
    }
}
