package app.repository

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import app.dao.NotificationDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Class that handles how we get the notifications.
 */
class NotificationsRepository(
        private val appExecutors: AppExecutors,
        private val notificationsDao: NotificationDao,
        private val accountApi: AccountApi) {

    /**
     * The LiveData used to return our notifications.
     */
    fun getNotifications(reload: Boolean = false): LiveData<Resource<List<Notification>>> {
        return NotificationsResource(reload).getAsLiveData()
    }

    /**
     * The LiveData used to return the count of unread notifications.
     */
    fun getUnreadCount(reload: Boolean = false): LiveData<Resource<Int>> {
        return UnreadCountResource(reload).getAsLiveData()
    }

    /**
     * Flow used to observe unread count changes.
     */
    fun observeUnreadCount(): Flow<Int> {
        return notificationsDao.observeUnreadCount()
    }

    /**
     * Appends the notification to the repository without doing a network call.
     */
    fun addNotification(notification: Notification) {
        // Runs on the disk executor, so this returns before the row is written.
        appExecutors.diskIO().execute {
            storeNotification(notification)
        }
    }

    /**
     * Stores a notification in the database.
     */
    @WorkerThread
    private fun storeNotification(notification: Notification) {
        // Any id the caller set is always replaced with the current time in milliseconds.
        notification.id = System.currentTimeMillis().toString()
        // An existing createdAt is kept; only a missing one gets the current time.
        if (notification.createdAt == null) {
            notification.createdAt = Date()
        }
        notificationsDao.insertVarargs(notification)
    }

    /**
     * Fires a call to mark the notifications as read.
     */
    suspend fun markNotificationsRead() {
        try {
            // Local rows are marked read only after the API call returns; any exception leaves
            // them unread and is not reported to the caller.
            accountApi.markNotificationsRead()
            notificationsDao.markAllRead()
        } catch (ignored: Exception) {
            // no-op
        }
    }

    private inner class NotificationsResource(private val reload: Boolean): NetworkBoundResource<List<Notification>, List<Notification>>(appExecutors) {
        override fun createCall() = accountApi.getNotifications(null)

        override fun loadFromDb() = notificationsDao.getNotifications()

        override fun saveCallResult(item: List<Notification>) {
            // check if we need to clear the list first
            if (reload) {
                // On reload the stored list is replaced by the response; otherwise the response
                // rows are only inserted.
                notificationsDao.replaceAll(item)
            } else {
                notificationsDao.insertList(item)
            }
        }

        override fun shouldFetch(data: List<Notification>?): Boolean {
            // fetch if we are forcing data, list is null or empty
            return null == data || data.isEmpty() || reload
        }
    }

    private inner class UnreadCountResource(private val reload: Boolean) : NetworkBoundResource<Int, List<Notification>>(appExecutors) {
        /**
         * The full notification list is downloaded and stored; the count is then read back from
         * the database.
         */
        override fun createCall() = accountApi.getNotifications(null)

        override fun loadFromDb() = notificationsDao.getUnreadCount()

        override fun saveCallResult(item: List<Notification>) {
            if (reload) {
                notificationsDao.replaceAll(item)
            } else {
                notificationsDao.insertList(item)
            }
        }

        override fun shouldFetch(data: Int?): Boolean {
            // Fetches only on reload; otherwise the cached count is shown as is, even when null or
            // zero.
            return reload
        }
    }
}
