/*
 * Backs IxretecDatabase with a concrete schema and DAO set: it creates, drops, validates and
 * empties the tables, and hands out one cached implementation per DAO field. Two parallel arrays
 * drive the schema work: TABLES names each table and CREATE_TABLES holds its statement at the same
 * index. The open delegate uses both arrays, while dropAllTables, invalidation tracking,
 * clearAllTables and clear walk TABLES alone. Each accessor builds its DAO on its first call,
 * passes this database in and keeps the DAO in a volatile field, so accessors that read the same
 * field return the same object. The hash given to RoomOpenDelegate and the one written into
 * room_master_table are the same literal and must stay equal, because Room checks a file's stored
 * hash against the delegate's when it opens the file.
 */
package com.ixretec.ixretec.db;

import app.dao.AccountDao_Impl;
import app.dao.BookingDao_Impl;
import app.dao.ChannelDao_Impl;
import app.dao.ChatDao_Impl;
import app.dao.DiscountDao_Impl;
import app.dao.DiscountSubmissionDao_Impl;
import app.dao.EventRegistrationDao_Impl;
import app.dao.EventDao_Impl;
import app.dao.IssueDao_Impl;
import app.dao.IssueDao2_Impl;
import app.dao.CompleteMessageDao_Impl;
import app.dao.AlarmRecipientDaoImpl;
import app.dao.HomeScreenDaoImpl;
import app.dao.ResourceDaoImpl;
import app.dao.EnvironmentRepository_Impl;
import app.dao.FootfallReportDaoImpl;
import app.dao.LastOpenedSearchDaoImpl;
import app.dao.MemberAccountDao_Impl;
import app.dao.MemberCompanyDaoImpl;
import app.dao.NotificationDao_Impl;
import app.dao.QuickListDao2;
import app.dao.RemoteKeysDao_Impl;
import app.dao.ReplyDaoImpl;
import app.dao.RequestDao;
import app.dao.SearchDaoImpl;
import app.dao.SearchDaoImpl2;
import app.dao.ServiceDao2;
import app.dao.SignupRequestDao_Impl;
import app.dao.StorebanDaoImpl;
import app.dao.SurveyDaoImpl;
import app.dao.TurnoverReportDao2;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's generator gives, since no Room compiler runs in this build.
 * The tables are the ones the DAO implementations in app.dao read and write: their columns, types
 * and keys come from those classes' insert, update and delete statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IxretecDatabase_Impl extends IxretecDatabase {
  // Must list the same tables in the same order as CREATE_TABLES, because onValidateSchema pairs
  // TABLES[i] with CREATE_TABLES[i]; both arrays hold 43 entries. This array alone drives
  // dropping, clearing and invalidation tracking, so a table added only to CREATE_TABLES would be
  // created but never dropped, cleared or observed.
  private static final String[] TABLES = {"account_user", "alarm_recipients", "bookable", "bookableCategory", "booking", "channel", "ChannelGroup", "ChannelMessageLocal", "ChatChannel", "ChatMessageLocal", "completeMessage", "discount", "DiscountSubmission", "environment", "event", "event_registration", "footfall_reports", "group", "homescreen", "issue", "issue_category", "issues", "last_opened_search", "member_account", "members", "memberCompanies", "notification", "notification_item", "quicklists", "remote_keys", "replies", "request_forms", "request_submissions", "resources", "search", "search_companies", "search_accounts", "services", "signup_requests", "storebans", "survey_submissions", "survey_answers", "turnover_reports"};

  // Every identifier is quoted in backticks: the column extraction in onValidateSchema depends on
  // this, and group and order need the quoting because they are SQL keywords. IF NOT EXISTS lets a
  // second run skip tables that already exist. Most tables key on a single TEXT id. In channel and
  // ChannelGroup the key adds communityId, so one id can hold a row per community, and in
  // request_submissions it adds isMySubmission. Homescreen and search keep one row per
  // communityId, and notification_item uses an autoincrementing integer. Turnover_reports keys on
  // scheme_id, period_id and company, while its own id column is nullable and outside the key.
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `account_user` (`id` TEXT NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `locale` TEXT, `rights` TEXT, `visibility` TEXT, `timeZone` TEXT, `activeCompany` TEXT, `communities` TEXT, `companies` TEXT, `image` TEXT, `function` TEXT, `functions` TEXT, `signupRequest` TEXT, `privacy` TEXT, `permissions` TEXT, `roles` TEXT, `hasMFAEnabled` INTEGER, `hasChatEnabled` INTEGER, `activeGroup` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `alarm_recipients` (`isPersonal` INTEGER, `isDefault` INTEGER, `appUsersCount` INTEGER, `permissions` TEXT, `id` TEXT NOT NULL, `name` TEXT, `createdAt` TEXT, `entityType` TEXT, `isIxretec` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `customFields` TEXT, `aboutText` TEXT, `mission` TEXT, `founded` INTEGER, `hours` TEXT, `specialHours` TEXT, `hoursComment` TEXT, `phone` TEXT, `website` TEXT, `isWebshop` INTEGER, `email` TEXT, `remark` TEXT, `socialMedia` TEXT, `street` TEXT, `number` TEXT, `unit` TEXT, `zipcode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `geohash` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `bookable` (`id` TEXT NOT NULL, `service` TEXT, `communityId` TEXT, `name` TEXT, `description` TEXT, `note` TEXT, `policy` TEXT, `location` TEXT, `capacity` TEXT, `coverImage` TEXT, `attachments` TEXT, `media` TEXT, `pricing` TEXT, `upcomingSlots` TEXT, `isApprovalRequired` INTEGER, `scheme` TEXT, `questions` TEXT, `categoryId` TEXT, `categoryName` TEXT, `categoryIcon` TEXT, `categoryServiceId` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `bookableCategory` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `serviceId` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `booking` (`id` TEXT NOT NULL, `communityId` TEXT, `service` TEXT, `bookable` TEXT, `account` TEXT, `company` TEXT, `startDate` INTEGER, `endDate` INTEGER, `formattedDate` TEXT, `duration` TEXT, `price` TEXT, `approvalState` TEXT, `bookingPrefixNumber` TEXT, `bookingAnswers` TEXT, `permissions` TEXT, `FIELD1` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT, `communityId` TEXT NOT NULL, `description` TEXT, `image` TEXT, `isFollowing` INTEGER, `canUnfollow` INTEGER, `canWrite` INTEGER, `newCount` INTEGER, `followCount` INTEGER, `targetGroups` TEXT, `defaultTargetId` TEXT, `limitTargetId` TEXT, `messageTypes` TEXT, `repliesDisabled` INTEGER, `pinnedMessage` TEXT, `isSystem` INTEGER, `draftCount` INTEGER, `scheduledCount` INTEGER, `upcomingMessage` TEXT, `selected` INTEGER, `permissions` TEXT, `groupId` TEXT, PRIMARY KEY(`id`, `communityId`))",
      "CREATE TABLE IF NOT EXISTS `ChannelGroup` (`id` TEXT NOT NULL, `name` TEXT, `communityId` TEXT NOT NULL, `description` TEXT, `image` TEXT, `isFollowing` INTEGER, `canUnfollow` INTEGER, `canWrite` INTEGER, `newCount` INTEGER, `followCount` INTEGER, `targetGroups` TEXT, `defaultTargetId` TEXT, `limitTargetId` TEXT, `messageTypes` TEXT, `repliesDisabled` INTEGER, `pinnedMessage` TEXT, `isSystem` INTEGER, `draftCount` INTEGER, `scheduledCount` INTEGER, `upcomingMessage` TEXT, `selected` INTEGER, `permissions` TEXT, `groupId` TEXT, `position` INTEGER, PRIMARY KEY(`id`, `communityId`))",
      "CREATE TABLE IF NOT EXISTS `ChannelMessageLocal` (`id` TEXT NOT NULL, `msgType` TEXT, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `title` TEXT, `content` TEXT, `targets` TEXT, `publishStatus` TEXT, `scheduledAt` TEXT, `repliesDisabled` INTEGER, `attachments` TEXT, `attachmentsInternal` TEXT, `account` TEXT, `company` TEXT, `createdAt` INTEGER, `embeds` TEXT, `inMyTimeline` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isPrivate` INTEGER, `isFollowing` INTEGER, `pinned` INTEGER, `latestReplies` TEXT, `replyCount` INTEGER, `permissions` TEXT, `poll` TEXT, `survey` TEXT, `calendarOnly` INTEGER, `communityId` TEXT, `sentAt` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ChatChannel` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `account` TEXT, `company` TEXT, `participants` TEXT, `onMyWay` TEXT, `isClosed` INTEGER, `createdAt` INTEGER, `lastActivity` INTEGER, `lastMessage` TEXT, `lastMessage_sentAt` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `ChatMessageLocal` (`id` TEXT NOT NULL, `createdAt` INTEGER, `type` TEXT, `message` TEXT, `chatId` TEXT, `company` TEXT, `account` TEXT, `status` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `completeMessage` (`id` TEXT NOT NULL, `msgType` TEXT, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `title` TEXT, `content` TEXT, `targets` TEXT, `publishStatus` TEXT, `scheduledAt` TEXT, `repliesDisabled` INTEGER, `attachments` TEXT, `attachmentsInternal` TEXT, `account` TEXT, `company` TEXT, `createdAt` INTEGER, `embeds` TEXT, `inMyTimeline` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isPrivate` INTEGER, `isFollowing` INTEGER, `pinned` INTEGER, `replies` TEXT, `replyCount` INTEGER, `permissions` TEXT, `poll` TEXT, `survey` TEXT, `calendarOnly` INTEGER, `score` REAL, `startDateTime` TEXT, `endDateTime` TEXT, `isFullDayEvent` INTEGER, `place` TEXT, `pricing` TEXT, `startDate` TEXT, `endDate` TEXT, `tags` TEXT, `type` TEXT, `issueTime` TEXT, `locationString` TEXT, `location` TEXT, `groupId` TEXT, `sent` INTEGER, `kind` TEXT, `UserId` TEXT, `reply` TEXT, `unread` INTEGER, `removed` INTEGER, `status` TEXT, `canRegister` INTEGER, `videoUrl` TEXT, `closeDate` TEXT, `maxAttendees` INTEGER, `isPresent` INTEGER, `presentCount` INTEGER, `myRegistration` TEXT, `myRegistrationsCount` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `discount` (`id` TEXT NOT NULL, `service_id` TEXT, `title` TEXT, `description` TEXT, `terms` TEXT, `discount` TEXT, `expirationDate` TEXT, `createdAt` INTEGER, `fromMember` TEXT, `favorite` INTEGER, `isNew` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `DiscountSubmission` (`id` TEXT NOT NULL, `serviceId` TEXT, `title` TEXT, `description` TEXT, `terms` TEXT, `value` TEXT, `expirationDate` TEXT, `created_at` INTEGER, `fromMember` TEXT, `status` TEXT, `transitions` TEXT, `permissions` TEXT, `active` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `environment` (`id` TEXT NOT NULL, `communityId` TEXT, `companyId` TEXT, `community` TEXT, `company` TEXT, `isActive` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `msgType` TEXT, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `title` TEXT, `content` TEXT, `targets` TEXT, `publishStatus` TEXT, `scheduledAt` TEXT, `repliesDisabled` INTEGER, `attachments` TEXT, `attachmentsInternal` TEXT, `account` TEXT, `company` TEXT, `createdAt` INTEGER, `embeds` TEXT, `inMyTimeline` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isPrivate` INTEGER, `isFollowing` INTEGER, `pinned` INTEGER, `latestReplies` TEXT, `replyCount` INTEGER, `permissions` TEXT, `poll` TEXT, `survey` TEXT, `calendarOnly` INTEGER, `startDateTime` TEXT, `endDateTime` TEXT, `isFullDayEvent` INTEGER, `canRegister` INTEGER, `place` TEXT, `videoUrl` TEXT, `closeDate` TEXT, `maxAttendees` INTEGER, `pricing` TEXT, `isPresent` INTEGER, `presentCount` INTEGER, `myRegistration` TEXT, `myRegistrationsCount` INTEGER, `ownerCommunity` TEXT, `isAdmin` INTEGER, `published` INTEGER, `mygroup` TEXT, `start` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `event_registration` (`id` TEXT NOT NULL, `status` TEXT, `paymentStatus` TEXT, `attendees` TEXT, `comment` TEXT, `createdAt` INTEGER, `account` TEXT, `fromAccount` TEXT, `company` TEXT, `paymentUrl` TEXT, `transitions` TEXT, `event` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `footfall_reports` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `createdAt` INTEGER, `communityId` TEXT, `serviceId` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `group` (`id` TEXT NOT NULL, `members_requested` TEXT, `isMyMessages` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `homescreen` (`communityId` TEXT NOT NULL, `page` TEXT, PRIMARY KEY(`communityId`))",
      "CREATE TABLE IF NOT EXISTS `issue` (`id` TEXT NOT NULL, `msgType` TEXT, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `title` TEXT, `content` TEXT, `targets` TEXT, `publishStatus` TEXT, `scheduledAt` TEXT, `repliesDisabled` INTEGER, `attachments` TEXT, `attachmentsInternal` TEXT, `account` TEXT, `company` TEXT, `createdAt` INTEGER, `embeds` TEXT, `inMyTimeline` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isPrivate` INTEGER, `isFollowing` INTEGER, `pinned` INTEGER, `latestReplies` TEXT, `replyCount` INTEGER, `permissions` TEXT, `poll` TEXT, `survey` TEXT, `calendarOnly` INTEGER, `category` TEXT, `location` TEXT, `locationCoordinates` TEXT, `locationType` TEXT, `status` TEXT, `myIssue` INTEGER, `ratingState` TEXT, `rating` INTEGER, `issueNumber` TEXT, `issuePrefix` TEXT, `externalIssue` TEXT, `assignees` TEXT, `transitions` TEXT, `customFieldEntries` TEXT, `isInactive` INTEGER, `isUnresolved` INTEGER, `modified` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `issue_category` (`id` TEXT NOT NULL, `name` TEXT, `note` TEXT, `value` TEXT, `hasChildren` INTEGER, `hasStatus` INTEGER, `children` TEXT, `visibility` TEXT, `parent` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `issues` (`id` TEXT NOT NULL, `msgType` TEXT, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `title` TEXT, `content` TEXT, `targets` TEXT, `publishStatus` TEXT, `scheduledAt` TEXT, `repliesDisabled` INTEGER, `attachments` TEXT, `attachmentsInternal` TEXT, `account` TEXT, `company` TEXT, `createdAt` INTEGER, `embeds` TEXT, `inMyTimeline` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isPrivate` INTEGER, `isFollowing` INTEGER, `pinned` INTEGER, `latestReplies` TEXT, `replyCount` INTEGER, `permissions` TEXT, `poll` TEXT, `survey` TEXT, `calendarOnly` INTEGER, `type` TEXT, `issueTime` TEXT, `locationString` TEXT, `location` TEXT, `locationType` TEXT, `status` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `last_opened_search` (`itemId` TEXT NOT NULL, `communityId` TEXT, `categoryName` TEXT, `item` TEXT, `timestamp` INTEGER, PRIMARY KEY(`itemId`))",
      "CREATE TABLE IF NOT EXISTS `member_account` (`id` TEXT NOT NULL, `company` TEXT, `name` TEXT, `email` TEXT, `function` TEXT, `functions` TEXT, `image` TEXT, `companies` TEXT, `communities` TEXT, `roles` TEXT, `permissions` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `members` (`id` TEXT NOT NULL, `chainType` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `memberCompanies` (`chainId` TEXT, `permissions` TEXT, `id` TEXT NOT NULL, `name` TEXT, `createdAt` TEXT, `entityType` TEXT, `isIxretec` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `customFields` TEXT, `aboutText` TEXT, `mission` TEXT, `founded` INTEGER, `hours` TEXT, `specialHours` TEXT, `hoursComment` TEXT, `phone` TEXT, `website` TEXT, `isWebshop` INTEGER, `email` TEXT, `remark` TEXT, `socialMedia` TEXT, `street` TEXT, `number` TEXT, `unit` TEXT, `zipcode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `geohash` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `content` TEXT, `contentKey` TEXT, `messageId` TEXT, `createdAt` INTEGER, `isRead` INTEGER, `company` TEXT, `community` TEXT, `flags` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `notification_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `date` INTEGER, `channelId` TEXT, `isAlarm` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `quicklists` (`id` TEXT NOT NULL, `communityId` TEXT, `name` TEXT, `description` TEXT, `isPrivate` INTEGER, `count` INTEGER, `accountCount` INTEGER, `isFavorite` INTEGER, `image` TEXT, `companies` TEXT, `accounts` TEXT, `counts_community` INTEGER, `counts_company` INTEGER, `counts_household` INTEGER, `counts_serviceProvider` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `remote_keys` (`listType` TEXT NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`listType`))",
      "CREATE TABLE IF NOT EXISTS `replies` (`id` TEXT NOT NULL, `createdAt` INTEGER, `content` TEXT, `company` TEXT, `account` TEXT, `ownerId` TEXT, `icon` TEXT, `event` TEXT, `hasReplied` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isInternal` INTEGER, `replyType` TEXT, `permissions` TEXT, `labels` TEXT, `isHidden` INTEGER, `isPinned` INTEGER, `parentId` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `request_forms` (`id` TEXT NOT NULL, `serviceId` TEXT, `communityId` TEXT, `name` TEXT, `summary` TEXT, `description` TEXT, `icon` TEXT, `coverImage` TEXT, `questions` TEXT, `policies` TEXT, `isApprovalRequired` INTEGER, `permissions` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `request_submissions` (`id` TEXT NOT NULL, `communityId` TEXT, `serviceId` TEXT, `requestForm` TEXT, `submissionNumber` INTEGER, `submissionPrefix` TEXT, `submissionPrefixNumber` TEXT, `submissionAnswers` TEXT, `status` TEXT, `createdAt` INTEGER, `account` TEXT, `company` TEXT, `filledInByAccount` TEXT, `filledInByCompany` TEXT, `permissions` TEXT, `transitions` TEXT, `isAssigned` INTEGER, `approvalFlow` TEXT, `isMySubmission` INTEGER NOT NULL, PRIMARY KEY(`id`, `isMySubmission`))",
      "CREATE TABLE IF NOT EXISTS `resources` (`id` TEXT NOT NULL, `name` TEXT, `createdAt` INTEGER, `company` TEXT, `account` TEXT, `parent` TEXT, `childCount` INTEGER, `targets` TEXT, `size` INTEGER, `mimeType` TEXT, `url` TEXT, `resizedUrl` TEXT, `resizedUrlSmall` TEXT, `resizedUrlLarge` TEXT, `resourceType` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `search` (`communityId` TEXT NOT NULL, `discoverItems` TEXT, `resultCategories` TEXT, PRIMARY KEY(`communityId`))",
      "CREATE TABLE IF NOT EXISTS `search_companies` (`score` REAL, `indexInResponse` INTEGER, `communityId` TEXT, `id` TEXT NOT NULL, `name` TEXT, `createdAt` TEXT, `entityType` TEXT, `isIxretec` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `customFields` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `search_accounts` (`score` REAL, `indexInResponse` INTEGER, `communityId` TEXT, `id` TEXT NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `locale` TEXT, `rights` TEXT, `visibility` TEXT, `timeZone` TEXT, `activeCompany` TEXT, `communities` TEXT, `companies` TEXT, `image` TEXT, `function` TEXT, `functions` TEXT, `signupRequest` TEXT, `privacy` TEXT, `permissions` TEXT, `roles` TEXT, `hasMFAEnabled` INTEGER, `hasChatEnabled` INTEGER, `activeGroup` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `services` (`id` TEXT NOT NULL, `name` TEXT, `cover` TEXT, `icon` TEXT, `serviceType` TEXT, `communityId` TEXT, `order` INTEGER, `pinned` INTEGER, `webUrl` TEXT, `content` TEXT, `config` TEXT, `isAdmin` INTEGER, `isEditor` INTEGER, `permissions` TEXT, `catid` TEXT, `catname` TEXT, `catorder` INTEGER, `catcommunityId` TEXT, `catisOther` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `signup_requests` (`id` TEXT NOT NULL, `createdAt` INTEGER, `status` TEXT, `toCompany` TEXT, `toCommunity` TEXT, `account` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `storebans` (`id` TEXT NOT NULL, `createdAt` INTEGER, `lastEdit` INTEGER, `lastActivity` INTEGER, `communityId` TEXT, `serviceId` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `bannedAtCompany` TEXT, `attachments` TEXT, `date` INTEGER, `endDate` INTEGER, `banType` TEXT, `banTypeLabel` TEXT, `category` TEXT, `categoryLabel` TEXT, `person_givenName` TEXT, `person_surname` TEXT, `person_gender` TEXT, `person_birthdate` INTEGER, `person_birthplace` TEXT, `person_comments` TEXT, `person_image` TEXT, `person_street` TEXT, `person_number` TEXT, `person_unit` TEXT, `person_zipcode` TEXT, `person_city` TEXT, `person_state` TEXT, `person_countryCode` TEXT, `person_latitude` REAL, `person_longitude` REAL, `person_geohash` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `survey_submissions` (`id` TEXT NOT NULL, `createdAt` INTEGER, `messageId` TEXT, `company` TEXT, `account` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `survey_answers` (`id` TEXT NOT NULL, `questionType` TEXT, `answerType` TEXT, `questionId` TEXT, `submissionId` TEXT, `open_answer` TEXT, `multi_answer` TEXT, `rating_answer` TEXT, `single_answer` INTEGER, `upload_answer` TEXT, `other_answer` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `turnover_reports` (`deadline` INTEGER, `company` TEXT NOT NULL, `status` TEXT, `id` TEXT, `account` TEXT, `filledInByCompany` TEXT, `filledInByAccount` TEXT, `createdAt` INTEGER, `lastEdit` INTEGER, `turnoverFieldAnswers` TEXT, `turnoverQuestionAnswers` TEXT, `turnoverDeltas` TEXT, `revisions` TEXT, `permissions` TEXT, `companyId` TEXT, `scheme_id` TEXT NOT NULL, `scheme_communityId` TEXT, `scheme_currency` TEXT, `scheme_interval` TEXT, `scheme_name` TEXT, `scheme_policy` TEXT, `scheme_status` TEXT, `scheme_turnoverFields` TEXT, `scheme_turnoverQuestions` TEXT, `period_id` TEXT NOT NULL, `period_startDate` INTEGER, `period_endDate` INTEGER, `period_nameLong` TEXT, `period_nameMedium` TEXT, `period_nameShort` TEXT, `period_chartNameShort` TEXT, `period_chartNameLong` TEXT, PRIMARY KEY(`scheme_id`, `period_id`, `company`))",
  };

  // Each DAO cache is volatile, so a thread that reads a non-null reference without the lock also
  // sees the DAO fully built; each field is written at most once, under the lock on this database,
  // and nothing resets it.
  private volatile AccountDao_Impl _accountDao;

  private volatile BookingDao_Impl _bookingDao;

  private volatile ChannelDao_Impl _channelDao;

  private volatile ChatDao_Impl _chatDao;

  private volatile DiscountDao_Impl _discountDao;

  private volatile DiscountSubmissionDao_Impl _discountSubmissionDao;

  private volatile EventRegistrationDao_Impl _eventRegistrationDao;

  private volatile EventDao_Impl _eventDao;

  private volatile IssueDao_Impl _issueDao;

  private volatile IssueDao2_Impl _issueDao2;

  private volatile CompleteMessageDao_Impl _completeMessageDao;

  private volatile AlarmRecipientDaoImpl _alarmRecipientCompanyDao;

  private volatile HomeScreenDaoImpl _communityHomeScreenDao;

  private volatile ResourceDaoImpl _directoryDao;

  private volatile EnvironmentRepository_Impl _environmentRepository;

  private volatile FootfallReportDaoImpl _footfallReportDao;

  private volatile LastOpenedSearchDaoImpl _lastOpenedItemDao;

  private volatile MemberAccountDao_Impl _memberAccountDao;

  private volatile MemberCompanyDaoImpl _memberCompanyDao;

  private volatile NotificationDao_Impl _notificationDao;

  // Written fully qualified because its class lives in package dao, which is not imported.
  private volatile dao.NotificationStateDao_Impl _notificationStateDao;

  private volatile QuickListDao2 _quickListDao;

  private volatile RemoteKeysDao_Impl _remoteKeysDao;

  private volatile ReplyDaoImpl _replyDao;

  private volatile RequestDao _requestFormsDao;

  // Holds a SearchDaoImpl and belongs to universalSearchDao; the next field holds a SearchDaoImpl2
  // and belongs to searchDao.
  private volatile SearchDaoImpl _searchDao;

  private volatile SearchDaoImpl2 _searchResultsDao;

  private volatile ServiceDao2 _serviceDao;

  private volatile SignupRequestDao_Impl _signupRequestDao;

  private volatile StorebanDaoImpl _storebanDao;

  private volatile SurveyDaoImpl _surveyDao;

  private volatile TurnoverReportDao2 _turnoverReportDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1, with the same hash given as both the identity hash and the legacy identity
    // hash; Room compares them with the value stored in room_master_table and rejects a file whose
    // stored hash matches neither.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "9d5cb3dce6c9091e5296d95062d0e4f7", "9d5cb3dce6c9091e5296d95062d0e4f7") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // The order of these statements does not matter to SQLite, since none declares a foreign
        // key or refers to another table.
        for (String _sql : CREATE_TABLES) {
          SQLite.execSQL(connection, _sql);
        }
        // room_master_table is created here but is not in TABLES, so dropAllTables, clear and the
        // tracker leave it alone.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under this id, so running createAllTables again after
        // dropAllTables rewrites the hash instead of failing on a duplicate key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d5cb3dce6c9091e5296d95062d0e4f7')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // Walks TABLES, not CREATE_TABLES, so a table missing from TABLES survives; Room runs drop
        // and then create when it rebuilds the schema destructively.
        for (String _table : TABLES) {
          // The backticks matter because group is an SQL keyword, and the same statement without
          // them would be a syntax error for that table.
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      // No rows are seeded when the tables are first created.
      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Runs on each open, so the invalidation tracker is ready to notify observers when any
        // table in TABLES changes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before a migration alters the tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        // Each table must hold the columns its CREATE statement names.
        for (int _i = 0; _i < TABLES.length; _i++) {
          final Set<String> _expected = new HashSet<String>();
          // Splitting on backticks puts the table name at index 1 and each quoted column name at
          // an odd index from 3 on. For remote_keys the pieces at 3, 5 and 7 are listType, nextKey
          // and listType again from the PRIMARY KEY clause, and the set keeps {listType, nextKey}.
          final String[] _parts = CREATE_TABLES[_i].split("`");
          // Starting at 3 skips the table name; the even indices hold types, commas and keywords.
          for (int _j = 3; _j < _parts.length; _j += 2) {
            _expected.add(_parts[_j]);
          }
          // A table that is absent from the file reads back with no columns.
          final TableInfo _existing = TableInfo.read(connection, TABLES[_i]);
          // Empty columns mean the table is missing. The two containsAll checks together require
          // equal sets of names, so an extra column in the file fails just as a missing one does.
          // Only names are compared, so a changed type, NOT NULL or key still passes.
          if (_existing.columns.isEmpty() || !_expected.containsAll(_existing.columns.keySet())
              || !_existing.columns.keySet().containsAll(_expected)) {
            // Stops at the first table that fails; the message carries its name and the TableInfo
            // read from the file.
            return new RoomOpenDelegate.ValidationResult(false, TABLES[_i] + "\n Found:\n" + _existing);
          }
        }
        // Reached only when each table in TABLES has matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is an FTS table with shadow tables and the schema
    // has no views.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified for exactly the names in TABLES; writes to a table not listed there
    // go unseen.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room's own clear routine over each name in TABLES; false tells it there are no foreign keys
    // to defer, which matches CREATE_TABLES declaring none.
    performClear(false, TABLES);
  }

  @Override
  public void clear() {
    // Unlike clearAllTables, this issues plain DELETEs and opens no transaction of its own. Called
    // outside a transaction, each statement commits alone, so a failure part way through leaves
    // earlier tables empty and later ones full.
    for (String _table : TABLES) {
      // DELETE keeps the tables and room_master_table. In notification_item the AUTOINCREMENT
      // counter in sqlite_sequence is left untouched, so new ids continue above the highest ever
      // used.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + _table + "`");
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Empty, so Room is told that no type converter classes must be supplied for this database.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed because getAutoMigrations returns none.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With no migrations here, moving past version 1 needs Migration objects from the builder or a
    // destructive fallback, which uses dropAllTables and then createAllTables.
    return new ArrayList<Migration>();
  }

  // The first read skips the lock, so once the DAO exists each call returns it without
  // synchronizing; only callers that find null enter the block.
  @Override
  public app.dao.AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because two threads can both see null at the first test;
        // without this check the second would overwrite the first's DAO, and callers would hold
        // different instances.
        if(_accountDao == null) {
          // The DAO receives this database to run its statements through, and its constructor runs
          // while the lock is held.
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Cached in _memberAccountDao, so the method name and the field name do not match.
  @Override
  public app.dao.MemberAccountDao accountMemberDao() {
    if (_memberAccountDao != null) {
      return _memberAccountDao;
    } else {
      // All accessors lock the same object, so first calls to different DAOs from different
      // threads wait for each other briefly.
      synchronized(this) {
        if(_memberAccountDao == null) {
          _memberAccountDao = new MemberAccountDao_Impl(this);
        }
        return _memberAccountDao;
      }
    }
  }

  @Override
  public app.dao.BookingDao bookingDao() {
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          _bookingDao = new BookingDao_Impl(this);
        }
        return _bookingDao;
      }
    }
  }

  @Override
  public app.dao.ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public app.dao.ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public app.dao.DiscountDao discountDao() {
    if (_discountDao != null) {
      return _discountDao;
    } else {
      synchronized(this) {
        if(_discountDao == null) {
          _discountDao = new DiscountDao_Impl(this);
        }
        return _discountDao;
      }
    }
  }

  // Shares _discountSubmissionDao with submissionDao; whichever is called first builds the object.
  @Override
  public app.dao.DiscountSubmissionDao discountSubmissionDao() {
    if (_discountSubmissionDao != null) {
      return _discountSubmissionDao;
    } else {
      synchronized(this) {
        if(_discountSubmissionDao == null) {
          _discountSubmissionDao = new DiscountSubmissionDao_Impl(this);
        }
        return _discountSubmissionDao;
      }
    }
  }

  // Same body as discountSubmissionDao over the same field, so both names return one
  // DiscountSubmissionDao_Impl; editing one body alone would give them separate objects.
  @Override
  public app.dao.DiscountSubmissionDao submissionDao() {
    if (_discountSubmissionDao != null) {
      return _discountSubmissionDao;
    } else {
      synchronized(this) {
        if(_discountSubmissionDao == null) {
          _discountSubmissionDao = new DiscountSubmissionDao_Impl(this);
        }
        return _discountSubmissionDao;
      }
    }
  }

  @Override
  public app.dao.EnvironmentRepository environmentDao() {
    if (_environmentRepository != null) {
      return _environmentRepository;
    } else {
      synchronized(this) {
        if(_environmentRepository == null) {
          _environmentRepository = new EnvironmentRepository_Impl(this);
        }
        return _environmentRepository;
      }
    }
  }

  @Override
  public app.dao.EventRegistrationDao eventRegistrationDao() {
    if (_eventRegistrationDao != null) {
      return _eventRegistrationDao;
    } else {
      synchronized(this) {
        if(_eventRegistrationDao == null) {
          _eventRegistrationDao = new EventRegistrationDao_Impl(this);
        }
        return _eventRegistrationDao;
      }
    }
  }

  @Override
  public app.dao.EventDao eventsDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // The DirectoryDao role is served by a ResourceDaoImpl stored in _directoryDao.
  @Override
  public app.dao.DirectoryDao filesDao() {
    if (_directoryDao != null) {
      return _directoryDao;
    } else {
      synchronized(this) {
        if(_directoryDao == null) {
          _directoryDao = new ResourceDaoImpl(this);
        }
        return _directoryDao;
      }
    }
  }

  @Override
  public app.dao.FootfallReportDao footfallDao() {
    if (_footfallReportDao != null) {
      return _footfallReportDao;
    } else {
      synchronized(this) {
        if(_footfallReportDao == null) {
          _footfallReportDao = new FootfallReportDaoImpl(this);
        }
        return _footfallReportDao;
      }
    }
  }

  // Serves the CommunityHomeScreenDao role with a HomeScreenDaoImpl.
  @Override
  public app.dao.CommunityHomeScreenDao homeScreenDao() {
    if (_communityHomeScreenDao != null) {
      return _communityHomeScreenDao;
    } else {
      synchronized(this) {
        if(_communityHomeScreenDao == null) {
          _communityHomeScreenDao = new HomeScreenDaoImpl(this);
        }
        return _communityHomeScreenDao;
      }
    }
  }

  @Override
  public app.dao.IssueDao issueDao() {
    if (_issueDao != null) {
      return _issueDao;
    } else {
      synchronized(this) {
        if(_issueDao == null) {
          _issueDao = new IssueDao_Impl(this);
        }
        return _issueDao;
      }
    }
  }

  // Reads and writes _issueDao exactly as issueDao does, so the two names share one IssueDao_Impl.
  @Override
  public app.dao.IssueDao quadeRoDao() {
    if (_issueDao != null) {
      return _issueDao;
    } else {
      synchronized(this) {
        if(_issueDao == null) {
          _issueDao = new IssueDao_Impl(this);
        }
        return _issueDao;
      }
    }
  }

  // Kept apart from issueDao: IssueDao2_Impl has its own field, so this is never the same object.
  @Override
  public app.dao.IssueDao2 issuesDao() {
    if (_issueDao2 != null) {
      return _issueDao2;
    } else {
      synchronized(this) {
        if(_issueDao2 == null) {
          _issueDao2 = new IssueDao2_Impl(this);
        }
        return _issueDao2;
      }
    }
  }

  // A LastOpenedSearchDaoImpl serves the LastOpenedItemDao role.
  @Override
  public app.dao.LastOpenedItemDao lastOpenedItemDao() {
    if (_lastOpenedItemDao != null) {
      return _lastOpenedItemDao;
    } else {
      synchronized(this) {
        if(_lastOpenedItemDao == null) {
          _lastOpenedItemDao = new LastOpenedSearchDaoImpl(this);
        }
        return _lastOpenedItemDao;
      }
    }
  }

  @Override
  public app.dao.MemberCompanyDao membersDao() {
    if (_memberCompanyDao != null) {
      return _memberCompanyDao;
    } else {
      synchronized(this) {
        if(_memberCompanyDao == null) {
          _memberCompanyDao = new MemberCompanyDaoImpl(this);
        }
        return _memberCompanyDao;
      }
    }
  }

  @Override
  public app.dao.CompleteMessageDao messagesDao() {
    if (_completeMessageDao != null) {
      return _completeMessageDao;
    } else {
      synchronized(this) {
        if(_completeMessageDao == null) {
          _completeMessageDao = new CompleteMessageDao_Impl(this);
        }
        return _completeMessageDao;
      }
    }
  }

  // Delegates instead of repeating the pattern, so it shares the instance and the locking of
  // notifcationsDao without a field of its own.
  @Override
  public app.dao.NotificationDao platformNotificationDao() {
    return notifcationsDao();
  }

  @Override
  public dao.NotificationStateDao notificationStateDao() {
    if (_notificationStateDao != null) {
      return _notificationStateDao;
    } else {
      synchronized(this) {
        if(_notificationStateDao == null) {
          _notificationStateDao = new dao.NotificationStateDao_Impl(this);
        }
        return _notificationStateDao;
      }
    }
  }

  @Override
  public app.dao.NotificationDao notifcationsDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // QuickListDao2 is the class cached for the QuickListDao role.
  @Override
  public app.dao.QuickListDao quicklistDao() {
    if (_quickListDao != null) {
      return _quickListDao;
    } else {
      synchronized(this) {
        if(_quickListDao == null) {
          _quickListDao = new QuickListDao2(this);
        }
        return _quickListDao;
      }
    }
  }

  // An AlarmRecipientDaoImpl serves the AlarmRecipientCompanyDao role and is cached in
  // _alarmRecipientCompanyDao.
  @Override
  public app.dao.AlarmRecipientCompanyDao recipientsDao() {
    if (_alarmRecipientCompanyDao != null) {
      return _alarmRecipientCompanyDao;
    } else {
      synchronized(this) {
        if(_alarmRecipientCompanyDao == null) {
          _alarmRecipientCompanyDao = new AlarmRecipientDaoImpl(this);
        }
        return _alarmRecipientCompanyDao;
      }
    }
  }

  @Override
  public app.dao.RemoteKeysDao remoteKeysDao() {
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    } else {
      synchronized(this) {
        if(_remoteKeysDao == null) {
          _remoteKeysDao = new RemoteKeysDao_Impl(this);
        }
        return _remoteKeysDao;
      }
    }
  }

  @Override
  public app.dao.ReplyDao replyDao() {
    if (_replyDao != null) {
      return _replyDao;
    } else {
      synchronized(this) {
        if(_replyDao == null) {
          _replyDao = new ReplyDaoImpl(this);
        }
        return _replyDao;
      }
    }
  }

  // Shares _replyDao with replyDao, so both names return one ReplyDaoImpl.
  @Override
  public app.dao.ReplyDao repliesDao() {
    if (_replyDao != null) {
      return _replyDao;
    } else {
      synchronized(this) {
        if(_replyDao == null) {
          _replyDao = new ReplyDaoImpl(this);
        }
        return _replyDao;
      }
    }
  }

  // The implementation cached here is a RequestDao, which requestSubmissionDao shares.
  @Override
  public app.dao.RequestFormsDao requestFormsDao() {
    if (_requestFormsDao != null) {
      return _requestFormsDao;
    } else {
      synchronized(this) {
        if(_requestFormsDao == null) {
          _requestFormsDao = new RequestDao(this);
        }
        return _requestFormsDao;
      }
    }
  }

  // Uses the same field as requestFormsDao, so submissions and forms go through one RequestDao
  // object.
  @Override
  public app.dao.RequestFormsDao requestSubmissionDao() {
    if (_requestFormsDao != null) {
      return _requestFormsDao;
    } else {
      synchronized(this) {
        if(_requestFormsDao == null) {
          _requestFormsDao = new RequestDao(this);
        }
        return _requestFormsDao;
      }
    }
  }

  // Builds a SearchDaoImpl2 into _searchResultsDao for the SearchResultsDao role.
  @Override
  public app.dao.SearchResultsDao searchDao() {
    if (_searchResultsDao != null) {
      return _searchResultsDao;
    } else {
      synchronized(this) {
        if(_searchResultsDao == null) {
          _searchResultsDao = new SearchDaoImpl2(this);
        }
        return _searchResultsDao;
      }
    }
  }

  // Builds a SearchDaoImpl into _searchDao for the SearchDao role.
  @Override
  public app.dao.SearchDao universalSearchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }

  // ServiceDao2 is the class that serves the ServiceDao role.
  @Override
  public app.dao.ServiceDao servicesDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao2(this);
        }
        return _serviceDao;
      }
    }
  }

  @Override
  public app.dao.SignupRequestDao signupRequestDao() {
    if (_signupRequestDao != null) {
      return _signupRequestDao;
    } else {
      synchronized(this) {
        if(_signupRequestDao == null) {
          _signupRequestDao = new SignupRequestDao_Impl(this);
        }
        return _signupRequestDao;
      }
    }
  }

  // StorebanDaoImpl serves the StorebanDao role, with the same check, lock and check again as the
  // accessors above.
  @Override
  public app.dao.StorebanDao storebanDao() {
    if (_storebanDao != null) {
      return _storebanDao;
    } else {
      synchronized(this) {
        if(_storebanDao == null) {
          _storebanDao = new StorebanDaoImpl(this);
        }
        return _storebanDao;
      }
    }
  }

  @Override
  public app.dao.SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDaoImpl(this);
        }
        return _surveyDao;
      }
    }
  }

  // TurnoverReportDao2 is the class cached for the TurnoverReportDao role.
  @Override
  public app.dao.TurnoverReportDao turnoverDao() {
    if (_turnoverReportDao != null) {
      return _turnoverReportDao;
    } else {
      synchronized(this) {
        if(_turnoverReportDao == null) {
          _turnoverReportDao = new TurnoverReportDao2(this);
        }
        return _turnoverReportDao;
      }
    }
  }

}
