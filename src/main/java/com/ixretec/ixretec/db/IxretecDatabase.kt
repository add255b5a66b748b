/*
 * Declares the Room database through which the app reaches its local tables: an abstract accessor
 * for each DAO role plus clear, all implemented by IxretecDatabase_Impl, which builds each DAO on
 * its first call. Five pairs of accessors share a return type: discountSubmissionDao and
 * submissionDao, issueDao and quadeRoDao, notifcationsDao and platformNotificationDao, replyDao
 * and repliesDao, and requestFormsDao and requestSubmissionDao. Among the search accessors,
 * searchDao returns SearchResultsDao and universalSearchDao returns SearchDao.
 */
package com.ixretec.ixretec.db

import androidx.room.RoomDatabase
import app.dao.AccountDao
import app.dao.AlarmRecipientCompanyDao
import app.dao.BookingDao
import app.dao.ChannelDao
import app.dao.ChatDao
import app.dao.CommunityHomeScreenDao
import app.dao.CompleteMessageDao
import app.dao.DirectoryDao
import app.dao.DiscountDao
import app.dao.DiscountSubmissionDao
import app.dao.EnvironmentRepository
import app.dao.EventDao
import app.dao.EventRegistrationDao
import app.dao.FootfallReportDao
import app.dao.IssueDao
import app.dao.IssueDao2
import app.dao.LastOpenedItemDao
import app.dao.MemberAccountDao
import app.dao.MemberCompanyDao
import app.dao.NotificationDao
import app.dao.QuickListDao
import app.dao.RemoteKeysDao
import app.dao.ReplyDao
import app.dao.RequestFormsDao
import app.dao.SearchDao
import app.dao.SearchResultsDao
import app.dao.ServiceDao
import app.dao.SignupRequestDao
import app.dao.StorebanDao
import app.dao.SurveyDao
import app.dao.TurnoverReportDao
import dao.NotificationStateDao

/**
 * The app's Room database ("acme.db", built in AppModule.provideDatabase). Room finds the
 * IxretecDatabase_Impl beside it, which creates the tables and the DAO implementations. Where
 * several accessors return one DAO type, they hand out the same instance.
 */
abstract class IxretecDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao

    /** Deletes every row of every table, inside the caller's transaction (sign-out). */
    abstract fun clear()
    abstract fun accountMemberDao(): MemberAccountDao
    abstract fun bookingDao(): BookingDao
    abstract fun channelDao(): ChannelDao
    abstract fun chatDao(): ChatDao
    abstract fun discountDao(): DiscountDao
    abstract fun discountSubmissionDao(): DiscountSubmissionDao
    abstract fun submissionDao(): DiscountSubmissionDao
    abstract fun environmentDao(): EnvironmentRepository
    abstract fun eventRegistrationDao(): EventRegistrationDao
    abstract fun eventsDao(): EventDao
    abstract fun filesDao(): DirectoryDao
    abstract fun footfallDao(): FootfallReportDao
    abstract fun homeScreenDao(): CommunityHomeScreenDao
    abstract fun issueDao(): IssueDao
    /**
     * IssueDao2, returned by issuesDao, is a different type from the IssueDao returned here and by
     * issueDao.
     */
    abstract fun quadeRoDao(): IssueDao
    abstract fun issuesDao(): IssueDao2
    abstract fun lastOpenedItemDao(): LastOpenedItemDao
    abstract fun membersDao(): MemberCompanyDao
    abstract fun messagesDao(): CompleteMessageDao
    abstract fun notifcationsDao(): NotificationDao
    /**
     * This is the only DAO type imported from package dao rather than app.dao.
     */
    abstract fun notificationStateDao(): NotificationStateDao
    abstract fun platformNotificationDao(): NotificationDao
    abstract fun quicklistDao(): QuickListDao
    abstract fun recipientsDao(): AlarmRecipientCompanyDao
    abstract fun remoteKeysDao(): RemoteKeysDao
    abstract fun replyDao(): ReplyDao
    abstract fun repliesDao(): ReplyDao
    abstract fun requestFormsDao(): RequestFormsDao
    abstract fun requestSubmissionDao(): RequestFormsDao
    abstract fun searchDao(): SearchResultsDao
    abstract fun universalSearchDao(): SearchDao
    abstract fun servicesDao(): ServiceDao
    abstract fun signupRequestDao(): SignupRequestDao
    abstract fun storebanDao(): StorebanDao
    abstract fun surveyDao(): SurveyDao
    /**
     * The implementation serves this role with a TurnoverReportDao2 object.
     */
    abstract fun turnoverDao(): TurnoverReportDao
}
