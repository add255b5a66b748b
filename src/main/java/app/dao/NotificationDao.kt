package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Query
import com.ixretec.ixretec.api.model.Notification
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class NotificationDao : BaseDao<Notification>() {

    @Query("SELECT * FROM notification order by time desc")
    abstract fun getNotifications(): LiveData<List<Notification>>

    @Query("SELECT * FROM notification order by time desc")
    abstract fun getUnreadCount(): LiveData<Int>

    /**
     * Counts rows whose unread value is nonzero. The ORDER BY does not change the count.
     */
    @Query("SELECT count(*) FROM notification where unread order by time desc")
    abstract fun observeUnreadCount(): Flow<Int>

    /**
     * No filter: every notification is marked read.
     */
    @Query("update notification set unread  =  0")
    abstract suspend fun markAllRead()

}
