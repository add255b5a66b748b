package repository

/**
 * The SyncStateRepository is used to store and retrieve SyncState information.
 */
internal interface SyncStateRepository {

    suspend fun insertSyncState(syncState: io.getstream.chat.android.client.sync.SyncState)

    suspend fun clear()

    /**
     * Looked up by user id, while inserts take the whole state.
     */
    suspend fun selectSyncState(userId: String): io.getstream.chat.android.client.sync.SyncState?
}
