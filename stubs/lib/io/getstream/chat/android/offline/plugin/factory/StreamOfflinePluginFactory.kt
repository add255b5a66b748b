// Stand-in for Stream Chat's offline plug-in (not served): the in-memory client has no database to persist to.
package io.getstream.chat.android.offline.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.plugin.factory.PluginFactory

class StreamOfflinePluginFactory(val appContext: Context) : PluginFactory
