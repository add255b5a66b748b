package repository

import hj.Q_2
import io.getstream.chat.android.models.User

/**
 * The UserRepository is used to store and retrieve User information.
 */
internal interface UserRepository {
    /**
     * Non-suspending; users come back as a String-keyed map inside Q_2.
     */
    fun observeUsers(): Q_2<Map<String, User>>

    suspend fun insertCurrentUser(user: User)

    suspend fun insertUser(user: User)

    suspend fun insertUsers(users: Collection<User>)

    suspend fun selectUser(userId: String): User?

    suspend fun selectUsers(ids: List<String>): List<User>

    suspend fun clear()
}
