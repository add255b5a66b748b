// Stand-in for Stream Chat's ui-common (not served): what the channel list is searched for.
package io.getstream.chat.android.ui.common.state.channels.list

sealed class SearchQuery {
    abstract val query: String

    object Empty : SearchQuery() {
        override val query: String = ""
    }

    data class Channels(override val query: String) : SearchQuery()
}
