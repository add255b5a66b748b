/*
 * Declares suspending storage for reactions. They are looked up either by type, message and user,
 * or by an Int id.
 */
package repository

import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.SyncStatus
import java.util.Date

/**
 * The ReactionRepository is used to store and retrieve Reactions information.
 */
internal interface ReactionRepository {
    suspend fun selectReaction(reactionType: String, messageId: String, userId: String): Reaction?

    suspend fun insertReaction(reaction: Reaction)

    suspend fun selectReactionIdsBySyncStatus(syncStatus: SyncStatus): List<Int>

    /**
     * Returns a non-nullable Reaction, unlike selectReaction. The ids come from
     * selectReactionIdsBySyncStatus.
     */
    suspend fun selectReactionById(id: Int): Reaction

    suspend fun markReactionsDeleted(
        userId: String,
        messageId: String,
        deletedAt: Date,
    )

    suspend fun updateReaction(reaction: Reaction)

    suspend fun clear()
}
