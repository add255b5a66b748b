package com.ixretec.ixretec.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import di.ServiceComponent
import notification.NotificationHandler
import javax.inject.Inject

/**
 * Started by the delete intent of a dismissed notification: the stored notifications that the
 * summary sums up are forgotten, so the next push starts a new summary.
 */
class DeleteNotificationIntent : Service() {
    @Inject lateinit var notificationCleaner: NotificationHandler

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceComponent).inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationCleaner.clear()
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
