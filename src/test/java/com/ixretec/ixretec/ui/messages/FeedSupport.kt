/*
 * Builds, for Robolectric tests, the app's channel, message, reply, event and issue repositories
 * over one database and one Retrofit client aimed at a local backend on the given port, and hands
 * out view models wired to them. Properties initialize in declaration order, so the client and the
 * API proxies exist before any repository takes them. All repositories share the same executors,
 * transformer and database, so what one writes the others read. Each factory method builds a new
 * view model on every call, and some also build repositories that belong to that view model alone.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.di2.AppModule
import app.repository.AccountRepository
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.IssueRepository2
import app.repository.MessageReplyRepository
import app.repository.MessageRepository
import app.repository.NestedReplyRepository
import app.repository.RequestFormsRepository
import app.repository.ServicesRepository
import app.repository.accountRepository
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.QuadeRoApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.repositories.DiscountsRepository
import featureflag.FeatureFlag
import org.robolectric.RuntimeEnvironment

/**
 * The timeline and message repositories and view models wired as di/AppComponentFactory wires them,
 * on [db] and the backend stand-in at [port].
 */
class Feed(port: Int, val db: IxretecDatabase) {
    /**
     * Every API proxy below is created from this client, so all calls reach the same port. It is
     * public so a test can build a proxy the feed does not expose, as the reply-paging test does.
     */
    val retrofit = standInRetrofit(port)
    private val executors = AppExecutors()
    private val gson = ConfiguredGsonBuilder().getBuilder().create()
    /**
     * One transformer, built on the feed's Gson, is handed to messages, events, issues and the
     * timeline view model, so they all turn server and stored messages into objects the same way.
     */
    private val transformer = CompleteMessageTransformer(gson)
    private val messagesApi = retrofit.create(MessagesApi::class.java)
    private val timelineApi = retrofit.create(TimelineApi::class.java)
    private val replyApi = retrofit.create(ReplyApi::class.java)

    /**
     * Tests that need the signed-in account call updateAccount on this before fetching channels.
     */
    val accounts: AccountRepository = accountRepository(db, retrofit)
    val channels = ChannelRepository(executors, db.channelDao(), timelineApi)
    val messages = MessageRepository(executors, messagesApi, db.messagesDao(), transformer,
        retrofit.create(CommunityApi::class.java), timelineApi, db.channelDao())
    val replies = MessageReplyRepository(executors, messagesApi, retrofit.create(QuadeRoApi::class.java),
        db.replyDao(), db.messagesDao(), replyApi, db)
    val nestedReplies = NestedReplyRepository(executors, replyApi, db.replyDao(), db)
    private val events = EventRepository(executors, retrofit.create(EventsApi::class.java), db.eventsDao(),
        db.messagesDao(), db.eventRegistrationDao(), transformer, gson)
    private val issues = IssueRepository2(executors, db.issuesDao(), retrofit.create(IssuesApi::class.java),
        messagesApi, db.messagesDao(), transformer)

    fun channelList() = ChannelListViewModel(channels, accounts)

    /**
     * A services repository and a feature-flag client, built from the Robolectric application, are
     * created anew on each call, so two timelines never share them.
     */
    fun timeline() = MessageTimelineViewModel(messages, events, accounts, issues, transformer, channels, replies,
        ServicesRepository(executors, db.servicesDao(), retrofit.create(ServicesApi::class.java)),
        FeatureFlag(AppModule.provideLaunchDarklyClient(RuntimeEnvironment.getApplication())))

    /**
     * The id reaches the view model through a SavedStateHandle under the key messageId, as saved
     * state would carry it. An id the server lacks makes the view model's message end in ERROR.
     */
    fun messageDetail(messageId: String) = MessageDetailViewModel(messages, events, accounts, issues,
        SavedStateHandle(mapOf("messageId" to messageId)), replies, transformer)

    /**
     * This follows the same pattern with replyId. The request-forms and discounts repositories are
     * built per call, for this view model alone.
     */
    fun deleteReply(replyId: String) = DeleteReplyViewModel(replies,
        RequestFormsRepository(db.accountDao(), db.replyDao(), retrofit.create(RequestFormsApi::class.java), db, executors),
        DiscountsRepository(db.accountDao(), retrofit.create(DiscountsApi::class.java), db, executors),
        nestedReplies, accounts, SavedStateHandle(mapOf("replyId" to replyId)))
}
