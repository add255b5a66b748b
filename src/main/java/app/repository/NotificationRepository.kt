package app.repository

import app.di.AppExecutors
import dao.NotificationStateDao
import database.NotificationItem

/**
 * The push notifications shown since the user last opened one, kept so that a new notification
 * can be summed up with the earlier ones.
 */
class NotificationRepository(
    private val appExecutors: AppExecutors,
    private val notificationStateDao: NotificationStateDao
) {

    /**
     * Stores the notification before returning, so the lists below already hold it.
     */
    fun saveNotification(notification: NotificationItem) {
        notificationStateDao.insert(notification)
    }

    fun getNotifications(): List<NotificationItem>? = notificationStateDao.getNotifications()

    fun getUnreadNotifications(): List<NotificationItem>? = notificationStateDao.getUnreadNotifications()

    /**
     * Forgets every stored notification, on the disk executor.
     */
    fun clearNotifications() {
        appExecutors.diskIO().execute { notificationStateDao.deleteAll() }
    }
}
