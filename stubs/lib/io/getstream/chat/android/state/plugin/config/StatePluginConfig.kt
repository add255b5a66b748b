// Stand-in for Stream Chat's state plug-in (not served): its settings.
package io.getstream.chat.android.state.plugin.config

data class StatePluginConfig(
    val backgroundSyncEnabled: Boolean = true,
    val userPresence: Boolean = true,
)
