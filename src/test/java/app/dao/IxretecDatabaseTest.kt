/*
 * Exercises the DAOs of the app's Room database under Robolectric, one behaviour per test:
 * replacing, upserting, clearing by service or list, paging, sorting and observing. Each test
 * opens a database from the provider before it runs and closes it afterwards, so no database stays
 * open between tests. Paged queries are read through all, which loads one refresh page of up to 50
 * rows. LiveData queries are read through await, which idles the main looper until a value
 * arrives. Blocking DAO calls run on Dispatchers.IO.
 */
package app.dao

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.di2.IxretecDatabaseProvider
import androidx.paging.PagingSource
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.db.IxretecDatabase
import database.NotificationItem
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class IxretecDatabaseTest {
    /**
     * Set before every test and closed after it.
     */
    private lateinit var db: IxretecDatabase

    @Before
    fun openDatabase() {
        db = IxretecDatabaseProvider.provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun closeDatabase() = db.close()

    @Test
    fun savingMyAccountReplacesTheStoredOne() = runBlocking {
        val dao = db.accountDao()
        dao.saveMyAccount(account("a1"))
        dao.saveMyAccount(account("a2"))
        // After two saves only the later account is returned, and deleteAccount leaves none.
        assertEquals("a2", dao.getMyAccount()?.id)
        dao.deleteAccount()
        assertNull(dao.getMyAccount())
    }

    /** An account in no community: the server leaves its communities out, so they are stored as null. */
    private fun account(id: String) = Account().apply {
        this.id = id
        // The first declared constants of the rights and visibility enums; the test checks only
        // the id.
        rights = Account.RightsEnum.values()[0]
        visibility = Account.Visibility.values()[0]
    }

    @Test
    fun savingAMemberAccountNotYetStoredAddsIt() = runBlocking {
        val dao = db.accountMemberDao()
        // No row with id m1 exists yet, so the upsert has to insert rather than update.
        dao.upsertAccount(MemberAccount().apply { id = "m1"; company = "cmp-1"; name = "Jane" })
        assertEquals("Jane", dao.getMemberAccount("m1").await().name)
    }

    @Test
    fun switchingEnvironmentMovesTheActiveFlag() = runBlocking {
        val dao = db.environmentDao()
        val first = environment("e1", "c1", active = true)
        val second = environment("e2", "c2", active = false)
        dao.replaceEnvironments(listOf(first, second))
        assertEquals("e1", dao.environment.first().id)
        // After the switch, e2 is the active environment and the first community is its c2, while
        // both environments stay stored.
        dao.replaceEnvironment(first, second)
        assertEquals("e2", dao.environment.first().id)
        assertEquals("c2", dao.getCommunities().first().id)
        assertEquals(2, dao.environments.first().size)
    }

    /**
     * The community gets the same id as the one passed, so the switch can be traced through
     * getCommunities.
     */
    private fun environment(id: String, communityId: String, active: Boolean) = Environment(
        id, communityId, "company", CommunityEntity().apply { this.id = communityId },
        FullCompany().apply { this.id = "company" }, active
    )

    @Test
    fun unreadNotificationsAreCountedAndMarkedRead() = runBlocking {
        val dao = db.notifcationsDao()
        // A blocking DAO call, so it runs off the main thread as the repositories do.
        withContext(Dispatchers.IO) { dao.replaceAll(listOf(notification("n1", 1_000), notification("n2", 2_000))) }
        // Both notifications start unread, so the count is 2; after markAllRead it is 0.
        assertEquals(2, dao.observeUnreadCount().first())
        dao.markAllRead()
        assertEquals(0, dao.observeUnreadCount().first())
    }

    private fun notification(id: String, time: Long) = Notification().apply {
        this.id = id
        createdAt = Date(time)
    }

    @Test
    fun pagingKeyIsStoredReplacedAndDeletedPerList() = runBlocking {
        val dao = db.remoteKeysDao()
        // The bans key has no next page (null), and a second insert for issues replaces key 2 with
        // 3.
        dao.insertRemoteKey(RemoteKeys("issues", 2))
        dao.insertRemoteKey(RemoteKeys("bans", null))
        dao.insertRemoteKey(RemoteKeys("issues", 3))
        assertEquals(RemoteKeys("issues", 3), dao.getRemoteKeys("issues"))
        // Deleting the issues key leaves the bans key and its null value untouched.
        dao.deleteRemoteKeys("issues")
        assertNull(dao.getRemoteKeys("issues"))
        assertEquals(RemoteKeys("bans", null), dao.getRemoteKeys("bans"))
    }

    @Test
    fun footfallReportRoundTripsAndIsClearedPerService() = runBlocking {
        val dao = db.footfallDao()
        val report = FootfallReport("r1", "Week 1", "Visitors", Date(1_700_000_000_000), "c1", "s1")
        dao.insertReports(listOf(report, FootfallReport("r2", "Week 2", "Visitors", Date(0), "c1", "s2")))
        val stored = dao.getReport("r1")
        assertEquals("Week 1", stored?.title)
        // The date read back must equal the one written.
        assertEquals(report.createdAt, stored?.createdAt)
        // Only r1 belongs to service s1; r2, of s2, must survive.
        dao.deleteByServiceId("s1")
        assertNull(dao.getReport("r1"))
        assertEquals("r2", dao.getReport("r2")?.id)
    }

    /**
     * Loads one refresh page from the start (key null) of up to 50 items with placeholders off and
     * returns its rows; the cast throws if the source returns anything but a page.
     */
    private suspend fun <T : Any> PagingSource<Int, T>.all() =
        (load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data

    @Test
    fun upsertingABookingUpdatesTheStoredOneAndServicesAreClearedApart() = runBlocking {
        val dao = db.bookingDao()
        dao.upsertBooking(booking("b1", "s1", "1h"))
        dao.upsertBooking(booking("b1", "s1", "2h"))
        dao.upsertBooking(booking("b2", "s2", "1h"))
        // b1 was upserted with 1h and then 2h, so s1 holds a single booking with 2h.
        assertEquals(listOf("2h"), dao.getBookings("s1").all().map { it.duration })
        withContext(Dispatchers.IO) { dao.deleteByServiceId("s1") }
        assertEquals(0, dao.getBookings("s1").all().size)
        // The s2 booking is read back with its bookable and that bookable's category name.
        assertEquals("Room", dao.getBookings("s2").all().single().bookable.category.name)
    }

    @Test
    fun aStoredBookingIsFoundByItsId() = runBlocking {
        val dao = db.bookingDao()
        dao.upsertBooking(booking("b1", "s1", "1h"))
        // A stored id is returned as is.
        assertEquals("b1", dao.findBookingId("b1"))
        assertEquals("1h", dao.getBooking("b1").first().duration)
    }

    @Test
    fun bookablesAreFilteredByMoreThanOneCategory() {
        val dao = db.bookingDao()
        runBlocking(Dispatchers.IO) {
            // Three bookables with categories a, b and c; asking for a and b must give k1 and k2
            // only.
            dao.replaceBookables(listOf(bookable("k1", "a"), bookable("k2", "b"), bookable("k3", "c")), "s1")
        }
        assertEquals(listOf("k1", "k2"), dao.getBookablesByCategory("s1", listOf("a", "b")).await().map { it.id })
    }

    @Test
    fun aRefreshedBookableReplacesTheStoredOne() = runBlocking {
        val dao = db.bookingDao()
        dao.upsertBookable(bookable("k1", "a"))
        dao.upsertBookable(bookable("k1", "b"))
        // The second upsert with the same id changes the category from a to b.
        assertEquals("b", dao.getBookable("k1").first().category.id)
    }

    /**
     * A bookable of service s1 whose category has the given id and the name Room.
     */
    private fun bookable(id: String, categoryId: String) = Bookable(
        id, "s1", "c1", id, null, null, null, null, "10", BookableCategory(categoryId, "Room", null), null,
        pricing = null, upcomingSlots = null
    )

    /** The first value Room computes for this LiveData, letting the main looper deliver it. */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        // Waits at most 5,000 ms, idling the main looper and sleeping 10 ms each turn so that
        // Room's result is delivered to the observer.
        val until = System.currentTimeMillis() + 5_000
        while (value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        // A null first value looks the same as no value, so the loop waits out the timeout and the
        // !! then throws; this only suits queries that yield a non-null value.
        return value!!
    }

    @Test
    fun bookingsAreSortedByTheRequestedColumn() = runBlocking {
        val dao = db.bookingDao()
        // b1 ends at 7,200,000 ms, later than b2's dates of 0 and 3,600,000 from the helper, so
        // ascending end_date order gives b2 then b1.
        dao.upsertBooking(booking("b1", "s1", "2h").copy(endDate = Date(7_200_000)))
        dao.upsertBooking(booking("b2", "s1", "1h"))
        assertEquals(listOf("b2", "b1"), dao.getBookingsSorted("s1", "end_date").all().map { it.id })
    }

    /**
     * Every booking has the same bookable k1 with category name Room, and dates of 0 and 3,600,000
     * ms.
     */
    private fun booking(id: String, serviceId: String, duration: String) = Booking(
        id, "c1", serviceId,
        Bookable("k1", serviceId, "c1", "Hall", null, null, null, null, "10", BookableCategory("cat", "Room", null), null, pricing = null, upcomingSlots = null),
        Account(), com.ixretec.ixretec.api.model.Company(), Date(0), Date(3_600_000), null, duration, null, Booking.ApprovalState.PENDING, null, null
    )

    @Test
    fun aDiscountWrittenBackReplacesTheStoredOne() = runBlocking {
        val dao = db.discountDao()
        dao.insertAll(listOf(discount("Old")))
        // Same id d1 as the bulk insert, so the single insert must replace the Old row.
        dao.insert(discount("New"))
        assertEquals("New", dao.getDiscount("d1").first().title)
    }

    private fun discount(title: String) =
        Discount("d1", "s1", title, null, null, "10%", null, Date(0), com.ixretec.ixretec.api.model.Company())

    @Test
    fun submissionUpsertUpdatesInPlaceAndPagesOnlyMyOwn() = runBlocking {
        val dao = db.submissionDao()
        dao.upsertSubmission(submission("Draft", mine = true))
        dao.upsertSubmission(submission("Final", mine = true))
        // The second upsert of ds1 updates its title in place.
        assertEquals("Final", dao.observeSubmission("ds1").first()?.title)
        assertEquals("s1", dao.getSubmissionServiceId("ds1"))
        // The submission is flagged as mine, so only the page for true holds it.
        assertEquals(1, dao.pageSubmissions("s1", true).all().size)
        assertEquals(0, dao.pageSubmissions("s1", false).all().size)
    }

    private fun submission(title: String, mine: Boolean) = DiscountSubmission(
        "ds1", "s1", title, null, null, null, null, Date(0), null, null, mySubmission = mine
    )

    @Test
    fun refreshingMyIssuesKeepsOthersAndSavingUpdatesAStoredIssueInItsHalf() = runBlocking {
        val dao = db.issueDao()
        withContext(Dispatchers.IO) {
            // Refreshing one half replaces only that half: mine2 replaces mine1 while the other
            // half keeps other.
            dao.refreshIssues(listOf(issue("mine1", "A")), true)
            dao.refreshIssues(listOf(issue("other", "B")), false)
            dao.refreshIssues(listOf(issue("mine2", "C")), true)
            // Saving the stored issue other with isMyIssue set keeps it in the others half and
            // only changes its title; new, unflagged, joins the same half.
            dao.saveIssue(issue("other", "changed").apply { isMyIssue = true })
            dao.saveIssue(issue("new", "N"))
        }
        // Traced: mine holds only mine2, and the others hold changed and N.
        assertEquals(listOf("mine2"), dao.getIssuesFactory(true).all().map { it.id })
        assertEquals(setOf("changed", "N"), dao.getIssuesFactory(false).all().map { it.title }.toSet())
    }

    @Test
    fun myIssuesArePagedNewestModifiedFirstAndKeepTheirTime() = runBlocking {
        val dao = db.issueDao()
        withContext(Dispatchers.IO) {
            dao.saveIssue(issue("old", "A").apply { isMyIssue = true; modified = Date(1_000) })
            // Modified times of 1,000 and 2,000 ms, saved oldest first.
            dao.saveIssue(issue("new", "B").apply { isMyIssue = true; modified = Date(2_000) })
        }
        val page = dao.getIssuesFactory(true).all()
        // Newest modified first, so new comes before old, and its time of 2,000 ms is read back
        // unchanged.
        assertEquals(listOf("new", "old"), page.map { it.id })
        assertEquals(Date(2_000), page[0].modified)
    }

    private fun issue(id: String, title: String) = IssueV2().apply {
        this.id = id
        this.title = title
    }

    @Test
    fun reloadingTheIssuesDropsTheOnesNoLongerServed() {
        val dao = db.issuesDao()
        runBlocking(Dispatchers.IO) {
            dao.insertList(listOf(Issue().apply { id = "i1" }))
            // replaceAll drops i1, which the insert stored just before.
            dao.replaceAll(listOf(Issue().apply { id = "i2" }))
        }
        assertEquals(listOf("i2"), dao.getIssues().await().map { it.id })
    }

    @Test
    fun addingAnAccountOnMyWayAppendsToTheStoredChat() = runBlocking {
        val dao = db.chatDao()
        withContext(Dispatchers.IO) { dao.replaceChats(listOf(ChatChannel("chat1", "Alarm", null, null, null))) }
        dao.addAccountOnMyWay("chat1", Account().apply { id = "a1" })
        // Each call appends to the stored chat's on-my-way list, in call order.
        dao.addAccountOnMyWay("chat1", Account().apply { id = "a2" })
        assertEquals(listOf("a1", "a2"), dao.findChat("chat1")?.onMyWay?.map { it.id })
    }

    @Test
    fun aSentChatReplyReplacesItsLocalCopy() = runBlocking {
        val dao = db.chatDao()
        val local = chatMessage("local", ChatMessage.StatusEnum.SENDING)
        dao.insertChatMessage(local)
        // The local SENDING copy is swapped for the server's SENT message, so only the server
        // message remains in chat1.
        dao.replaceMessage(local, chatMessage("server", ChatMessage.StatusEnum.SENT))
        assertEquals(listOf("server"), dao.getChatMessages("chat1")!!.await()!!.map { it!!.id })
    }

    /**
     * Every message belongs to chat1, the chat that getChatMessages reads.
     */
    private fun chatMessage(id: String, status: ChatMessage.StatusEnum) = ChatMessage(
        id, Date(0), ChatMessage.TypeEnum.TEXT, "On my way", "chat1", com.ixretec.ixretec.api.model.Company(), Account(), status
    )

    @Test
    fun selectingAChannelKeepsTheChannelsAndMovesTheSelection() = runBlocking {
        val dao = db.channelDao()
        dao.replaceChannels("c1", listOf(channel("ch1"), channel("ch2")), "ch1")
        // ch1 starts selected; after selecting ch2 both channels are still stored and only ch2 is
        // selected.
        dao.selectChannel("c1", "ch2")
        assertEquals(false, dao.getChannel("c1", "ch1").isSelected)
        assertTrue(dao.getChannel("c1", "ch2").isSelected)
    }

    private fun channel(id: String) = Channel(
        id, "Channel $id", "c1", null, null, true, true, true, 0, 0, null, null, null, null,
        isSystem = false, draftCount = 0, scheduledCount = 0
    )

    @Test
    fun theReplyCountOfAStoredMessageIsRead() = runBlocking {
        val dao = db.messagesDao()
        // Insert and read both run on the IO dispatcher.
        val count = withContext(Dispatchers.IO) {
            dao.insert(CompleteMessage().apply { id = "m1"; replyCount = 3 })
            dao.getReplyCount("m1")
        }
        // The reply count of 3 set on insert is read back.
        assertEquals(3, count)
    }

    @Test
    fun aGroupsMessagesLeaveOtherGroupsOut() {
        val dao = db.messagesDao()
        // Two published messages that differ only in their group.
        runBlocking(Dispatchers.IO) { dao.insertList(listOf(groupMessage("m1", "g1"), groupMessage("m2", "g2"))) }
        // Only g1's message is returned.
        assertEquals(listOf("m1"), dao.getGroupMessages("g1").await().map { it.id })
    }

    private fun groupMessage(id: String, groupId: String) = CompleteMessage().apply {
        this.id = id
        inGroupId = groupId
        publishStatus = PublishStatus.PUBLISHED
    }

    @Test
    fun shownNotificationsAreKeptApartFromAlarmsUntilCleared() = runBlocking {
        val dao = db.notificationStateDao()
        withContext(Dispatchers.IO) {
            dao.insert(NotificationItem().apply { message = "general"; date = Date(1) })
            dao.insert(NotificationItem().apply { message = "alarm"; date = Date(2); isAlarm = true })
            // Both items are returned, in the order of their dates, 1 and 2 ms.
            assertEquals(listOf("general", "alarm"), dao.getNotifications()?.map { it.message })
            // The alarm is left out of the unread notifications.
            assertEquals(listOf("general"), dao.getUnreadNotifications()?.map { it.message })
            dao.deleteAll()
            // After deleteAll, nothing is left of either kind.
            assertEquals(0, dao.getNotifications()?.size)
        }
    }
}
