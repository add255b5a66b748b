/*
 * Turns incoming push payloads into Android notifications. One createNotification overload handles
 * alarm chat messages and the other handles general notifications keyed by contentKey. Both
 * overloads first put a fresh NotificationCompat.Builder into mBuilder. Private helpers then set
 * defaults, text, style and a navigation deep-link PendingIntent on that shared builder, and the
 * caller gets back the built notification paired with an id, or null when nothing should be shown.
 * Most incoming items are also saved through the repositories, and once more than one is stored,
 * the single notification is replaced by an inbox-style summary. All channels are registered when
 * an instance is constructed.
 */
package com.ixretec.ixretec.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.navigation.NavDeepLinkBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.storage.UserPreferences
import com.ixretec.ixretec.ui.alarm.AlarmChatFragmentDirections
import com.ixretec.ixretec.ui.alarm.AlarmHelpFragmentDirections
import com.ixretec.ixretec.ui.alarm.AlarmHomeFragmentDirections
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.HtmlUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import database.NotificationItem
import directions.KeyIdentityFragmentDirections
import directions.RequestsContainerFragmentDirections
import com.ixretec.ixretec.ui.storeban.StorebanFragmentDirections
import app.di.TurnoverDirections
import kotlinx.coroutines.flow.first
import app.repository.AccountRepository
import app.repository.AlarmChatRepository
import app.repository.IssueRepository
import app.repository.MessageRepository
import app.repository.NotificationRepository
import app.repository.NotificationsRepository
import java.util.Date
import java.util.concurrent.ExecutionException

/**
 * The private helpers all write into mBuilder, so they only ever act on the builder made by the
 * most recent createNotification call on this instance.
 */
class NotificationBuilder(
        private val context: Context,
        private val gson: Gson,
        private val notificationRepository: NotificationRepository,
        private val infoMessageRepository: NotificationsRepository,
        private val messageRepository: MessageRepository,
        private val alarmChatRepository: AlarmChatRepository,
        private val issueRepository: IssueRepository,
        private val accountRepository: AccountRepository,
        private val dataStore: DataStore<UserPreferences>
) {
    /**
     * Android stores channels under these ids, so renaming an id creates a new channel and leaves
     * the old one and its user settings in place.
     */
    companion object {
        const val GENERAL_ACTIVITY_CHANNEL_ID = "general_activity_channel"
        const val MY_MESSAGES_CHANNEL_ID = "my_messages_channel"
        const val ALERT_CHANNEL_ID = "alert_messages_channel"
        const val ALARM_CHANNEL_ID = "alarm_channel"
        const val ALARM_CHAT_CHANNEL_ID = "alarm_chat_channel"

        /**
         * The alarm chat path returns id 2 and the general path returns id 1, so the two kinds of
         * result carry distinct ids.
         */
        const val ALARM_NOTIFICATION_ID = 2
        const val NAVIGATION_NOTIFICATION_ID = 1

        /**
         * Or-ed into alarm notifications only, in buildAlarmNotification.
         */
        const val NOTIFICATION_FLAGS = android.app.Notification.FLAG_INSISTENT
    }

    /**
     * Bound to the application context, so image loads are not tied to any activity's lifecycle.
     */
    private val glideRequestManager: RequestManager = Glide.with(context.applicationContext)
    /**
     * Starts null and is filled on first use by getNotificationManager.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Not set by the constructor; each createNotification overload assigns it before calling any
     * helper, and touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBuilder: NotificationCompat.Builder

    /**
     * A color resource id, not a color value; every use resolves it through
     * ContextCompat.getColor.
     */
    private val accentColor = R.color.colorTeal

    /**
     * Maps a contentKey to a channel by exact match against the listed keys. For example,
     * "message.poll.vote" gives MY_MESSAGES_CHANNEL_ID, while an unlisted key such as
     * "booking.created" falls to the else branch and gets GENERAL_ACTIVITY_CHANNEL_ID.
     */
    private fun channelFor(event: String): String {
        return when (event) {
            in arrayOf("message.goup.member.save", "message.group.partner.save", "message.group.save", "message.group.supernotification", "message.quicklist.save") -> GENERAL_ACTIVITY_CHANNEL_ID
            in arrayOf("message.reply.save", "message.reply.replied", "message.recommend.reply", "message.poll.vote", "message.event.present", "message.event.registeredby", "message.event.cancel", "message.recommended", "message.incident.save", "message.incident.status") -> MY_MESSAGES_CHANNEL_ID
            in arrayOf("message.alert") -> MY_MESSAGES_CHANNEL_ID
            else -> GENERAL_ACTIVITY_CHANNEL_ID
        }
    }

    /**
     * Caches the system NotificationManager after the first lookup, so later calls return the same
     * instance.
     */
    private fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    /**
     * Used for account-switch and signup-update pushes; any failure to refresh is logged to
     * Crashlytics and swallowed, so the caller still returns null normally.
     */
    private suspend fun handleAccountSwitch() {
        try {
            accountRepository.refreshAccount()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception handleAccountSwitch")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Pairs a built notification with the id chosen for it by the createNotification overload that
     * produced it.
     */
    data class NotificationWithId(val id: Int, val notification: android.app.Notification)

    /**
     * Property initializers and init blocks run in source order, so accentColor above is already
     * set when the channels read it; moving this block higher would pass 0 to
     * ContextCompat.getColor.
     */
    init {
        createNotificationChannels()
    }


    /**
     * Called only for CREATE_ALARM messages, after createNotification has made mBuilder on
     * ALARM_CHANNEL_ID and applied the defaults.
     */
    private fun buildAlarmNotification(msg: ChatMessageDTO): android.app.Notification {
        // Puts alarm notifications into their own "Alarm" group.
        mBuilder.setGroup("Alarm")
        mBuilder.setAutoCancel(true)

        val channelId = msg.channelId
        val name = msg.company.name

        mBuilder.setContentTitle(HtmlUtils.htmlWithBullets(name))
            .setContentText(HtmlUtils.htmlWithBullets(msg.message))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    HtmlUtils.bulletedText(msg.message)
                )
            )
        // Tapping the notification opens the alarm chat for the message's channel, with the origin
        // marked as a push notification.
        val openAlarmPendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.app_navigation)
            .setDestination(R.id.alarmChat)
            .setArguments(
                AlarmChatFragmentDirections.actionToAlarmChat(
                    channelId,
                    origin = "push_notification",
                ).arguments
            )
            .createPendingIntent()

        // Same destination as the content intent; the reply action opens the chat.
        val openAlarmChatWithKeyboardPendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.app_navigation)
            .setDestination(R.id.alarmChat)
            .setArguments(
                AlarmChatFragmentDirections.actionToAlarmChat(
                    channelId,
                    origin = "push_notification",
                ).arguments
            )
            .createPendingIntent()

        // The content intent and the reply action both lead to the same chat screen.
        mBuilder.setContentIntent(openAlarmPendingIntent)
        mBuilder.addAction(
            R.drawable.ic_drawer_comment,
            context.getString(R.string.alarm_write_response),
            openAlarmChatWithKeyboardPendingIntent
        )

        // Flags are changed after build() because they belong to the platform Notification, not to
        // the compat builder.
        val notification: android.app.Notification = mBuilder.build()
        // Or-ed into the flags build() produced, so auto-cancel and the others are kept.
        // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or opened.
        notification.flags = notification.flags or NOTIFICATION_FLAGS
        return notification
    }

    /**
     * Applies the settings shared by both overloads: default priority, social category, accent
     * color, auto-cancel, and a delete intent.
     */
    private fun setupBuilderDefaults(data: Bundle) {
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        mBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
        mBuilder.setColor(ContextCompat.getColor(context, accentColor))
        mBuilder.setAutoCancel(true)
        // Dismissing the notification starts the DeleteNotificationIntent service. Request code 0
        // with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and FLAG_IMMUTABLE is
        // required for PendingIntents on recent Android versions.
        val intent = Intent(context, DeleteNotificationIntent::class.java)
        mBuilder.setDeleteIntent(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

        val sound: String? = data.getString("sound")
    }

    /**
     * Registers five channels. Once a channel exists, creating it again updates only its name and
     * description; its importance, sound and vibration keep their first values.
     */
    private fun createNotificationChannels() {

        var channelId = GENERAL_ACTIVITY_CHANNEL_ID
        var channelName = context.getString(R.string.channel_general_activity)
        var channelDescription = context.getString(R.string.channel_general_activity_description)

        val generalActivityChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        generalActivityChannel.description = channelDescription
        // The general channel is private on the lock screen, while the my-messages, alert and
        // alarm channels are public.
        generalActivityChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        generalActivityChannel.lightColor = ContextCompat.getColor(context, accentColor)
        getNotificationManager()!!.createNotificationChannel(generalActivityChannel)

        channelId = MY_MESSAGES_CHANNEL_ID
        channelName = context.getString(R.string.channel_my_messages)
        channelDescription = context.getString(R.string.channel_my_messages_description)

        val serviceActivityChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        serviceActivityChannel.description = channelDescription
        serviceActivityChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        serviceActivityChannel.lightColor = ContextCompat.getColor(context, accentColor)
        getNotificationManager()!!.createNotificationChannel(serviceActivityChannel)

        channelId = ALERT_CHANNEL_ID
        channelName = context.getString(R.string.channel_alert)
        channelDescription = context.getString(R.string.channel_alert_description)

        val alertActivityChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        alertActivityChannel.description = channelDescription
        alertActivityChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        val alertsound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.alert)
        alertActivityChannel.setSound(
            alertsound,
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        alertActivityChannel.lightColor = ContextCompat.getColor(context, accentColor)
        getNotificationManager()!!.createNotificationChannel(alertActivityChannel)

        // In Android's vibration pattern format, the first value is the delay before starting and
        // the rest alternate between on and off durations in milliseconds. Here that means no
        // delay, then 18 segments totalling 5900 ms.
        val pattern = longArrayOf(
            0,
            200,
            200,
            200,
            200,
            200,
            500,
            500,
            200,
            500,
            200,
            500,
            500,
            200,
            200,
            200,
            200,
            200,
            1000
        )
        // High importance plus USAGE_ALARM audio attributes let this channel sound as an alarm,
        // using the pattern above.
        val alarmActivityChannel = NotificationChannel(
            ALARM_CHANNEL_ID,
            context.getString(R.string.channel_alarm),
            NotificationManager.IMPORTANCE_HIGH
        )
        alarmActivityChannel.description = context.getString(R.string.channel_alarm_description)
        alarmActivityChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        alarmActivityChannel.vibrationPattern = pattern
        val alarmsound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.alarm)
        alarmActivityChannel.setSound(alarmsound, AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build())
        alarmActivityChannel.lightColor = ContextCompat.getColor(context, accentColor)
        getNotificationManager()!!.createNotificationChannel(alarmActivityChannel)

        // Alarm chat messages other than CREATE_ALARM are posted here at default importance.
        val alarmChatActivityChannel = NotificationChannel(
            ALARM_CHAT_CHANNEL_ID,
            context.getString(R.string.channel_alarm_chat),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        alarmChatActivityChannel.description = context.getString(R.string.channel_alarm_chat)
        alarmChatActivityChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        alarmChatActivityChannel.lightColor = ContextCompat.getColor(context, accentColor)
        getNotificationManager()!!.createNotificationChannel(alarmChatActivityChannel)
    }

    /**
     * Points the summary at the notifications list screen, then fills mBuilder as an inbox.
     */
    private fun showSummaryNotification(exnots: List<NotificationItem>) {

        val resultPendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.app_navigation)
            .setDestination(R.id.notificationsFragment)
            .createPendingIntent()

        showInboxNotification(exnots, resultPendingIntent)
    }

    /**
     * Sets the title, a pluralised unread count and the badge number from the list size. For
     * example, 3 items give setNumber(3) and the plural form of R.plurals.unread_messages for 3.
     */
    private fun showInboxNotification(exnots: List<NotificationItem>, resultPendingIntent: PendingIntent) {
        mBuilder.setContentTitle(context.getString(R.string.messages_title))
            .setContentText(context.resources.getQuantityString(R.plurals.unread_messages, exnots.size))
            .setNumber(exnots.size)
        mBuilder.setContentIntent(resultPendingIntent)

        // Adds one line per stored item, in list order, each showing the item's message text.
        val notificationStyle = NotificationCompat.InboxStyle(mBuilder)
        for (item in exnots) {
            notificationStyle.addLine(HtmlUtils.bulletedText(item.message))
        }
        mBuilder.setStyle(notificationStyle)
    }

    /**
     * Saves a record of the push, taking the title and message straight from the bundle and
     * stamping it with the current time.
     */
    private fun storeNotification(data: Bundle, isAlarm: Boolean) {
        val exnot = NotificationItem()
        exnot.title = data.getString("title")
        exnot.message = data.getString("message")
        exnot.date = Date()
        // Only alarm chat pushes carry a "chat_message" JSON; when present, its channelId is kept
        // so the summary logic can tell alarm channels apart.
        val extra: String? = data.getString("chat_message", null)
        if (extra != null) {
            // Gson throws on malformed JSON, and that exception is not caught here.
            val message = gson.fromJson<ChatMessage>(
                data.getString("chat_message"), ChatMessage::class.java
            )
            exnot.channelId = message.channelId
        }


        exnot.isAlarm = isAlarm
        // Saved with isAlarm true from the chat path and false from the general path.
        notificationRepository.saveNotification(exnot)
    }

    /**
     * Returns an alarm notification for CREATE_ALARM, null while the user has that alarm chat
     * open, a chat notification for some message types from other accounts, and null for
     * everything else.
     */
    suspend fun createNotification(data: Bundle, msg: ChatMessageDTO): NotificationWithId? {
        val channelId = if (msg.type == ChatMessage.TypeEnum.CREATE_ALARM) {
            ALARM_CHANNEL_ID
        } else {
            ALARM_CHAT_CHANNEL_ID
        }
        // A new builder is created per call on the channel chosen above, so nothing from a
        // previous notification carries over.
        mBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
        setupBuilderDefaults(data)
        mBuilder.setColor(ContextCompat.getColor(context, accentColor))

        // The chat message is stored before any of the checks below, so it is kept even when null
        // is returned.
        alarmChatRepository.insertChatMessageViaNotification(msg);

        // Suspends until the DataStore emits its first preferences value; openAlarmId is the alarm
        // chat the user currently has open, if any.
        val userPreferences = dataStore.data.first()
        val openAlarmId = userPreferences.openAlarmId

        // CREATE_ALARM always yields a notification, even when that alarm chat is open.
        if (msg.type == ChatMessage.TypeEnum.CREATE_ALARM) {
            return NotificationWithId(ALARM_NOTIFICATION_ID,
                buildAlarmNotification(msg)
            )
        } else if (openAlarmId != null && openAlarmId == msg.channelId) {
            // Suppresses the notification for the chat the user is already looking at.
            return null
        } else {
            // The sender check compares msg.account with this user's account through equals.
            // Messages of other types, and this user's own messages, fall through to return null.
            val account: Account? = accountRepository.getMyAccount()
            if (msg.account != account && (msg.type == ChatMessage.TypeEnum.ON_MY_WAY || msg.type == ChatMessage.TypeEnum.TEXT || msg.type == ChatMessage.TypeEnum.CLOSED)) {
                // Stored before reading the list, so the count can include this message. For
                // example, the first message gives a size of 1 and a single notification, and a
                // second gives an inbox.
                storeNotification(data, true)
                
                val exnots = notificationRepository.getNotifications()

                if (exnots != null && exnots.size > 1) {
                    // Ends with the common channelId, or null when the items differ. For example,
                    // [A, A] gives A and [A, B] gives null. An item with a null channelId at the
                    // front is passed over, so [null, A] gives A, while [A, null] gives null.
                    var channelid : String? = null
                    // check whether all notifications belong to the same channel
                    for (item in exnots){
                        if (channelid == null){
                            channelid = item.channelId
                        } else {
                            if(channelid != item.channelId) {
                                channelid = null
                                break
                            }
                        }
                    }
                    // If all stored items share one channel, the tap opens that chat; otherwise it
                    // opens the alarm list.
                    val resultPendingIntentBuilder = NavDeepLinkBuilder(context)
                        .setGraph(R.navigation.app_navigation)
                    if (channelid == null) {
                        // there are multiple alarm channels
                        resultPendingIntentBuilder
                            .setDestination(R.id.alarmsFragment)
                            .setArguments(
                                AlarmHomeFragmentDirections.actionToAlarmList(
                                    origin = "push_notification",
                                ).arguments
                            )
                    } else {
                        resultPendingIntentBuilder
                            .setDestination(R.id.alarmChat)
                            .setArguments(
                                AlarmChatFragmentDirections.actionToAlarmChat(
                                    channelid,
                                    origin = "push_notification",
                                ).arguments
                            )
                    }
                    showInboxNotification(exnots, resultPendingIntentBuilder.createPendingIntent())

                    // Overrides the generic messages title that showInboxNotification just set.
                    mBuilder.setContentTitle(context.getString(R.string.alarm_new_activity_form_title))
                } else {
                    // For a single stored item, the text shows the company name and message, and
                    // the tap opens that chat.
                    val channelId = msg.channelId
                    mBuilder.setContentTitle(context.getString(R.string.alarm_new_activity_form_title))
                    mBuilder.setContentText("${HtmlUtils.htmlWithBullets(msg.company.name)}: ${HtmlUtils.htmlWithBullets(msg.message)}")
                    val openAlarmChatPendingIntent = NavDeepLinkBuilder(context)
                        .setGraph(R.navigation.app_navigation)
                        .setDestination(R.id.alarmChat)
                        .setArguments(
                            AlarmChatFragmentDirections.actionToAlarmChat(
                                channelId,
                                origin = "push_notification",
                            ).arguments
                        )
                        .createPendingIntent()
                    mBuilder.setContentIntent(openAlarmChatPendingIntent)
                }
                // Both notification cases here use ALARM_NOTIFICATION_ID.
                val notification: android.app.Notification = mBuilder.build()
                return NotificationWithId(ALARM_NOTIFICATION_ID,notification)
            }
        }

        return null
    }

    /**
     * Only these exact keys get the richer style built from the fetched message or issue; other
     * keys show notification.content as big text.
     */
    private fun isMessageNotificationKey(notification: Notification) : Boolean {
        return notification.contentKey in listOf("message.alert", "message.group.save", "message.goup.member.save", "message.group.supernotification", "message.ixretec.supernotification")
    }

    /**
     * Handles general pushes. Account-switch keys only refresh the account and return null;
     * everything else is stored, and then either a summary or a single deep-linked notification is
     * built.
     */
    suspend fun createNotification(data: Bundle, notification: Notification): NotificationWithId? {
        FirebaseCrashlytics.getInstance().log(notification.toString())
        // Stays NAVIGATION_NOTIFICATION_ID on every path that returns a notification.
        var identifier = NAVIGATION_NOTIFICATION_ID
        // These two keys show nothing to the user and skip storage entirely.
        if (notification.contentKey == "account.company.switch" || notification.contentKey == "system.signup.updated") {
            handleAccountSwitch()
            return null
        } else {
            // The channel depends only on contentKey; see channelFor.
            val channelId = channelFor(notification.contentKey)
            mBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
            mBuilder.setColor(ContextCompat.getColor(context, accentColor))
            // Stored before the unread list is read, so this item counts toward the threshold of
            // more than one.
            storeNotification(data, false)

            // store the latest info message in the Notifications repository
            infoMessageRepository.addNotification(notification)
            setupBuilderDefaults(data)
            // Two or more unread items replace the detailed notification with the inbox summary,
            // and no deep link to the single item is built.
            val exnots = notificationRepository.getUnreadNotifications()

            // if we have more than one notification show the summary one
            if (exnots != null && exnots.size > 1) {
                showSummaryNotification(exnots)
                // The summary and single notifications share this id, so they replace each other.
                identifier = NAVIGATION_NOTIFICATION_ID
            } else {
                // The "custom" value is the target id passed to the destination screens below. An
                // empty string is treated like a missing value when routing.
                val extra: String? = data.getString("custom")
                // Both title and message must be present in the bundle; if either is missing, the
                // !! throws NullPointerException.
                val title = data.getString("title")!!

                mBuilder.setContentTitle(HtmlUtils.htmlWithBullets(title))
                val message = data.getString("message")!!

                mBuilder.setContentText(HtmlUtils.bulletedText(message))

                // deeplinking to the correct fragment here
                if (notification.contentKey.contains("turnover")) {
                    // The key checks are substring tests run in order and the first match wins, so
                    // a key containing both "turnover" and "booking" goes to the turnover screens.
                    val resultPendingIntentBuilder =
                        NavDeepLinkBuilder(context).setGraph(R.navigation.app_navigation)
                    // With an id, it opens that turnover report; without one, it opens the
                    // turnover list.
                    if (extra != null && extra != "") {
                        resultPendingIntentBuilder.setDestination(R.id.turnoverFragment)
                            .setArguments(
                                TurnoverDirections.turnoverReport(
                                    extra,
                                    origin = "push_notification"
                                ).arguments
                            )
                    } else {
                        resultPendingIntentBuilder.setDestination(R.id.turnoverListFragment)
                    }
                    mBuilder.setContentIntent(resultPendingIntentBuilder.createPendingIntent())
                } else if (notification.contentKey.contains("booking")) {
                    val resultPendingIntentBuilder =
                        NavDeepLinkBuilder(context).setGraph(R.navigation.app_navigation)

                    // With an id, it opens the key identity screen for it; without one, it opens
                    // the notifications list.
                    if (extra != null && extra != "") {
                        resultPendingIntentBuilder
                            .setDestination(R.id.keyIdentityFragment)
                            .setArguments(
                                KeyIdentityFragmentDirections.actionToKeyIdentity(
                                    extra,
                                    origin = "push_notification"
                                ).arguments
                            )
                    } else {
                        resultPendingIntentBuilder.setDestination(R.id.notificationsFragment)
                    }
                    mBuilder.setContentIntent(resultPendingIntentBuilder.createPendingIntent())
                } else if (notification.contentKey.contains("requests")) {
                    val resultPendingIntentBuilder =
                        NavDeepLinkBuilder(context).setGraph(R.navigation.app_navigation)

                    if (extra != null && extra != "") {
                        resultPendingIntentBuilder
                            .setDestination(R.id.requestsContainerFragment)
                            .setArguments(
                                RequestsContainerFragmentDirections.actionToRequests(
                                    extra,
                                    origin = "push_notification"
                                ).arguments
                            )
                    } else {
                        resultPendingIntentBuilder.setDestination(R.id.notificationsFragment)
                    }
                    mBuilder.setContentIntent(resultPendingIntentBuilder.createPendingIntent())
                }
                else if (notification.contentKey.contains("storeban.save") || notification.contentKey.contains("horecaban.save")) {
                    // Both "storeban.save" and "horecaban.save" open the same storeban screen with
                    // the id, or the notifications list when the id is missing.
                    val resultPendingIntentBuilder =
                        NavDeepLinkBuilder(context).setGraph(R.navigation.app_navigation)
                    if (extra != null && extra != "") {
                        resultPendingIntentBuilder
                            .setDestination(R.id.storebanFragment)
                            .setArguments(
                                StorebanFragmentDirections.toViewStoreban(
                                    extra
                                ).arguments
                            )
                    } else {
                        resultPendingIntentBuilder.setDestination(R.id.notificationsFragment)
                    }
                    mBuilder.setContentIntent(resultPendingIntentBuilder.createPendingIntent())
                }
                else {
                    // For any other key with an id, the destination and bundle are built by hand
                    // instead of through a generated Directions class.
                    if (extra != null && extra != "") {
                        // Building up the intent for both a Message or an Issue (an Issue ID starts with "37")
                        val destination = if (extra?.startsWith("37") == true) {
                            // IDs starting with "37" go to the community issue screen; all others
                            // go to the message screen.
                            R.id.communityIssueFragment
                        } else {
                            R.id.messageFragment
                        }


                        // scrollToReplies is true only for keys starting with "message.reply". For
                        // example, "message.reply.save" gives true, while
                        // "message.recommend.reply" gives false.
                        val bundle = bundleOf(
                            "messageId" to extra,
                            "origin" to MessageFragment.Origin.PUSH_NOTIFICATION,
                            "scrollToReplies" to notification.contentKey.startsWith(
                                "message.reply"
                            )
                        )

                        val resultPendingIntentBuilder =
                            NavDeepLinkBuilder(context)
                                .setGraph(R.navigation.app_navigation)
                                .setDestination(destination)
                                .setArguments(bundle)
                        val pendingIntent = resultPendingIntentBuilder.createPendingIntent()
                        mBuilder.setContentIntent(pendingIntent)
                        // Adds "notificationId" = 1 to the notification's extras.
                        mBuilder.addExtras(bundleOf("notificationId" to 1))
                        mBuilder.setContentIntent(pendingIntent)
                    } else {
                        // Keys starting with "alarm.list" open the alarm help screen with argument
                        // 1.
                        if (notification.contentKey.startsWith("alarm.list")) {
                            val resultPendingIntentBuilder =
                                NavDeepLinkBuilder(context).setGraph(R.navigation.app_navigation)
                            .setDestination(R.id.alarmHelpFragment)
                                .setArguments(
                                    AlarmHelpFragmentDirections.actionToAlarmHelp(1, "push_notification").arguments
                                )
                            val pendingIntent = resultPendingIntentBuilder.createPendingIntent()
                            mBuilder.setContentIntent(pendingIntent)
                        } else {
                            // fall back to the notifications list
                            val resultPendingIntent = NavDeepLinkBuilder(context)
                                .setGraph(R.navigation.app_navigation)
                                .setDestination(R.id.notificationsFragment)
                                .createPendingIntent()
                            mBuilder.setContentIntent(resultPendingIntent)
                        }
                    }
                }

                // add big text style or a big picture style if we have an image
                if (extra != null && isMessageNotificationKey(notification)) {

                    // Reached only for keys accepted by isMessageNotificationKey. The id prefix
                    // decides which repository loads the content, matching the routing above.
                    var pushMessage: Message?

                    // fetch databased message
                    pushMessage = if(extra?.startsWith("37") == true) {
                        // Issue - fetch from the repository...
                        issueRepository.fetchIssueSync(extra)
                    } else {
                        // a proper message - fetch from the repository...
                        messageRepository.fetchMessage(extra)
                    }

                    // When nothing is fetched, the fallback uses the push's own content as big
                    // text.
                    if (pushMessage != null) {
                        val images = pushMessage.attachments

                        // A big picture is used only when the first attachment has an image/ MIME
                        // type; later attachments are not checked.
                        if (images != null && !images.isEmpty() && images[0].getMimeType()
                                .startsWith("image/")
                        ) {
                            val notificationStyle = NotificationCompat.BigPictureStyle()
                            notificationStyle.setBigContentTitle(HtmlUtils.htmlWithBullets(pushMessage.title))
                            notificationStyle.setSummaryText(HtmlUtils.bulletedText(pushMessage.content))

                            // The resized large URL is preferred; the original URL is loaded
                            // center-cropped through submit(900, 0) only when that is null.
                            val largeImage = images[0].resizedUrlLarge

                            // get() blocks the calling thread until Glide delivers the bitmap or
                            // fails. If it fails, no style is set, so the notification keeps just
                            // its title and text.
                            try {
                                val bitmap: Bitmap
                                if (largeImage != null) {
                                    bitmap =
                                        glideRequestManager.asBitmap().load(largeImage).submit()
                                            .get()!!
                                } else {
                                    val image = images[0].url
                                    bitmap =
                                        glideRequestManager.asBitmap().load(image).centerCrop().submit(900, 0)
                                            .get()!!
                                }
                                notificationStyle.bigPicture(bitmap)
                                mBuilder.setStyle(notificationStyle)
                            } catch (e: InterruptedException) {
                                // Restores the thread's interrupt flag before logging, so code
                                // further up can still see the interruption.
                                Thread.currentThread().interrupt()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (e: ExecutionException) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            // For non-image content, the fetched message's title and content are
                            // used in an expanded text view.
                            val textStyle = NotificationCompat.BigTextStyle()

                            textStyle.bigText(HtmlUtils.bulletedText(pushMessage.content))
                            textStyle.setBigContentTitle(HtmlUtils.htmlWithBullets(pushMessage.title))

                            mBuilder.setStyle(textStyle)
                        }
                    } else {
                        // Same fallback as below: the push's own content as big text.
                        val textStyle = NotificationCompat.BigTextStyle()
                        textStyle.bigText(HtmlUtils.bulletedText(notification.content))

                        mBuilder.setStyle(textStyle)
                    }
                } else {
                    // Keys outside the message set, or pushes without a "custom" value, get the
                    // push's content as big text.
                    val textStyle = NotificationCompat.BigTextStyle()
                    textStyle.bigText(HtmlUtils.bulletedText(notification.content))

                    mBuilder.setStyle(textStyle)
                }
            }
        }

        // Builds from the builder the branches above filled in, which is either the inbox summary
        // or the single deep-linked notification.
        return NotificationWithId(identifier,mBuilder.build())
    }


}
