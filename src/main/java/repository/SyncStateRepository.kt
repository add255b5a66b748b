package repository

/**
 * The SyncStateRepository is used to store and retrieve SyncState information.
 */
internal interface SyncStateRepository {

    suspend fun insertSyncState(syncState: vc.a_2)

    suspend fun clear()

    /**
     * Looked up by user id, while inserts take the whole state.
     */
    suspend fun selectSyncState(userId: String): vc.a_2?
}
