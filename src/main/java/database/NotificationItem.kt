package database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A push notification that was shown and not yet opened; isAlarm marks those of alarm chats.
 */
@Entity(tableName = "notification_item")
class NotificationItem {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var title: String? = null
    var message: String? = null
    var date: Date? = null
    var channelId: String? = null
    var isAlarm: Boolean = false
}
