// Stand-in for Stream Chat's client (not served): who is connected, and how.
package io.getstream.chat.android.client.setup.state

import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClientState internal constructor() {
    internal val mutableUser = MutableStateFlow<User?>(null)
    internal val mutableConnectionState = MutableStateFlow<ConnectionState>(ConnectionState.Offline)

    val user: StateFlow<User?> get() = mutableUser
    val connectionState: StateFlow<ConnectionState> get() = mutableConnectionState
}
