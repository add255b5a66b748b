// Stand-in for Stream Chat's state plug-in (not served): the client here always keeps its state in memory.
package io.getstream.chat.android.state.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.state.plugin.config.StatePluginConfig

class StreamStatePluginFactory(val config: StatePluginConfig, val appContext: Context) : PluginFactory
