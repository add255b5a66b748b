/*
 * Room data access for channel rows, plus reads from ChannelMessageLocal and ChannelGroup. The
 * three transactional writers change which channel is selected in the same way: they first set
 * selected to 0 on every channel row, then set it to 1 on the rows matching one community and id.
 * getSelectedChannel then reads that choice back as a single LiveData row. Other writes and
 * queries stand alone and run without a transaction.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Message
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ChannelDao {

    /**
     * The community's old rows are deleted first, so channels missing from the new list disappear.
     * Selection is cleared only after the insert, because inserted channels keep whatever selected
     * value their objects carry. If activeChannelId is null, "id = NULL" matches no row in SQL, so
     * no channel ends up selected.
     */
    @Transaction
    open suspend fun replaceChannels(communityId: String, channels: List<Channel>, activeChannelId: String?) {
        clearCommunity(communityId)
        insertChannels(channels)
        deleteAllChannels()
        setSelectedChannel(communityId, activeChannelId)
    }

    /**
     * Passing null clears the selection everywhere and selects nothing.
     */
    @Transaction
    open suspend fun selectChannel(communityId: String, channelId: String?) {
        deleteAllChannels()
        setSelectedChannel(communityId, channelId)
    }

    /**
     * The channel is written with a REPLACE insert and then an upsert. It then becomes the
     * selected row for its community, and every other row is unselected.
     */
    @Transaction
    open suspend fun saveChannel(channel: Channel) {
        insertChannel(channel)
        upsertChannel(channel)
        deleteAllChannels()
        setSelectedChannel(channel.communityId, channel.id)
    }

    /**
     * On a key clash, REPLACE deletes the existing row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertChannel(channel: Channel?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChannels(channels: List<Channel?>?)

    @Transaction
    @Query("SELECT * FROM channel WHERE communityId = :communityId")
    abstract  fun getCommunityChannels(communityId: String): LiveData<List<Channel?>?>

    /**
     * Deletes nothing. It sets selected to 0 on every channel row in every community.
     */
    @Query("UPDATE channel SET selected = 0")
    abstract suspend fun deleteAllChannels()

    /**
     * Matches on the groupId column, not id, so every channel whose groupId equals the argument is
     * removed.
     */
    @Query("DELETE FROM channel WHERE groupId = :channelId")
    abstract  fun deleteChannel(channelId: String?)

    /**
     * LIMIT 1 returns a single row even if several carry selected = 1.
     */
    @Query("SELECT * FROM channel WHERE selected = 1 LIMIT 1")
    abstract  fun getSelectedChannel(): LiveData<Channel>

    @Query("SELECT * FROM Channel WHERE communityId = :communityId AND id = :id LIMIT 1")
    abstract suspend fun getChannel(communityId: String, id: String): Channel

    @Update
    abstract  fun updateChannel(channel: Channel?)

    @Upsert
    abstract suspend fun upsertChannel(channel: Channel?)

    @Query("DELETE FROM channel WHERE communityId = :communityId")
    abstract  fun clearCommunity(communityId: String)

    /**
     * Called only after selection has been cleared, so that the matched rows end up as the only
     * selected ones.
     */
    @Query("UPDATE Channel SET selected = 1 WHERE communityId = :communityId AND id = :channelId")
    abstract suspend fun setSelectedChannel(communityId: String, channelId: String?)

    @Query("UPDATE Channel SET pinnedMessage = :pinnedMessage WHERE communityId = :communityId AND id = :channelId")
    abstract  fun setPinnedMessage(communityId: String, channelId: String, pinnedMessage: Message?)

    @Query("SELECT * FROM ChannelMessageLocal WHERE channelId = :channelId AND communityId = :communityId ORDER BY sentAt DESC")
    abstract  fun getMessages(channelId: String, communityId: String): Flow<Message>

    /**
     * Reads the ChannelGroup table and compares its communityId column with the groupId argument,
     * ordered by position, smallest first.
     */
    @Query("SELECT * FROM ChannelGroup WHERE communityId = :groupId ORDER BY position ASC")
    abstract  fun getGroupChannels(groupId: String): LiveData<List<Channel?>?>

    /**
     * Picks the message with the highest id across all channels and communities, not the newest
     * sentAt.
     */
    @Query("SELECT * FROM ChannelMessageLocal ORDER BY id DESC LIMIT 1")
    abstract  fun getLatestMessage(): LiveData<Message?>
}
