// Stand-in for Stream Chat's client (not served): what was last synced for a user.
package io.getstream.chat.android.client.sync

import java.util.Date

data class SyncState(
    val userId: String,
    val activeChannelIds: List<String> = emptyList(),
    val lastSyncedAt: Date? = null,
    val markedAllReadAt: Date? = null,
)
