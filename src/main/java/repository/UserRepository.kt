package repository

import kotlinx.coroutines.flow.StateFlow
import io.getstream.chat.android.models.User

/**
 * The UserRepository is used to store and retrieve User information.
 */
internal interface UserRepository {
    /**
     * Non-suspending; users come back as a String-keyed map inside StateFlow.
     */
    fun observeUsers(): StateFlow<Map<String, User>>

    suspend fun insertCurrentUser(user: User)

    suspend fun insertUser(user: User)

    suspend fun insertUsers(users: Collection<User>)

    suspend fun selectUser(userId: String): User?

    suspend fun selectUsers(ids: List<String>): List<User>

    suspend fun clear()
}
