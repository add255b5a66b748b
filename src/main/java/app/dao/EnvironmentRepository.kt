package app.dao

import androidx.room.Transaction
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import kotlinx.coroutines.flow.Flow

abstract class EnvironmentRepository {

    abstract val environments: Flow<List<Environment>>

    abstract val environment: Flow<Environment>

    abstract fun getCommunity(communityId: String): Flow<CommunityEntity?>

    abstract fun getCommunities(): Flow<CommunityEntity>

    /**
     * Deletes all existing Environment objects and replaces them with the given ones.
     */

    @Transaction
    open suspend fun replaceEnvironments(events: List<Environment>) {
        // Runs inside the transaction, so if the insert fails the previous environments are
        // restored.
        deleteAllEnvironments()
        insertEnvironments(events)
    }

    /**
     * Stores the old environment as inactive (if any) and the new one as active.
     */
    @Transaction
    open suspend fun replaceEnvironment(oldEnvironment: Environment?, newEnvironment: Environment) {
        // A null old environment skips the deactivation. Both writes share one transaction, so a
        // failure changes neither active flag.
        oldEnvironment?.let { insertEnvironment(it.copy(isActive = false)) }
        insertEnvironment(newEnvironment.copy(isActive = true))
    }

    abstract suspend fun insertEnvironments(events: List<Environment>)

    abstract suspend fun insertEnvironment(event: Environment)

    abstract suspend fun deleteAllEnvironments()


}
