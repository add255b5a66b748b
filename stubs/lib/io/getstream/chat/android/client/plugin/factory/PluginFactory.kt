// Stand-in for Stream Chat's client (not served): a plug-in the client is built with.
package io.getstream.chat.android.client.plugin.factory

interface PluginFactory
