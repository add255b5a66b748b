package dao

import androidx.room.Dao
import androidx.room.Query
import app.dao.BaseDao
import database.NotificationItem

/**
 * The shown push notifications, oldest first.
 */
@Dao
abstract class NotificationStateDao : BaseDao<NotificationItem>() {

    @Query("SELECT * FROM notification_item ORDER BY date, id")
    abstract fun getNotifications(): List<NotificationItem>?

    /**
     * The general notifications, without those of alarm chats.
     */
    @Query("SELECT * FROM notification_item WHERE isAlarm = 0 ORDER BY date, id")
    abstract fun getUnreadNotifications(): List<NotificationItem>?

    @Query("DELETE FROM notification_item")
    abstract override fun deleteAll()
}
