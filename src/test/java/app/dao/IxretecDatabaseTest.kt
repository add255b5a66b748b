package app.dao

import android.app.Application
import app.di2.AppModule
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.db.IxretecDatabase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class IxretecDatabaseTest {
    private lateinit var db: IxretecDatabase

    @Before
    fun openDatabase() {
        db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun closeDatabase() = db.close()

    @Test
    fun savingMyAccountReplacesTheStoredOne() = runBlocking {
        val dao = db.accountDao()
        dao.saveMyAccount(account("a1"))
        dao.saveMyAccount(account("a2"))
        assertEquals("a2", dao.getMyAccount()?.id)
        dao.deleteAccount()
        assertNull(dao.getMyAccount())
    }

    private fun account(id: String) = Account().apply {
        this.id = id
        rights = Account.RightsEnum.values()[0]
        visibility = Account.Visibility.values()[0]
        communities = emptyList()
    }

    @Test
    fun switchingEnvironmentMovesTheActiveFlag() = runBlocking {
        val dao = db.environmentDao()
        val first = environment("e1", "c1", active = true)
        val second = environment("e2", "c2", active = false)
        dao.replaceEnvironments(listOf(first, second))
        assertEquals("e1", dao.environment.first().id)
        dao.replaceEnvironment(first, second)
        assertEquals("e2", dao.environment.first().id)
        assertEquals("c2", dao.getCommunities().first().id)
        assertEquals(2, dao.environments.first().size)
    }

    private fun environment(id: String, communityId: String, active: Boolean) = Environment(
        id, communityId, "company", CommunityEntity().apply { this.id = communityId },
        FullCompany().apply { this.id = "company" }, active
    )

    @Test
    fun unreadNotificationsAreCountedAndMarkedRead() = runBlocking {
        val dao = db.notifcationsDao()
        // A blocking DAO call, so it runs off the main thread as the repositories do.
        withContext(Dispatchers.IO) { dao.replaceAll(listOf(notification("n1", 1_000), notification("n2", 2_000))) }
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
        dao.insertRemoteKey(RemoteKeys("issues", 2))
        dao.insertRemoteKey(RemoteKeys("bans", null))
        dao.insertRemoteKey(RemoteKeys("issues", 3))
        assertEquals(RemoteKeys("issues", 3), dao.getRemoteKeys("issues"))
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
        assertEquals(report.createdAt, stored?.createdAt)
        dao.deleteByServiceId("s1")
        assertNull(dao.getReport("r1"))
        assertEquals("r2", dao.getReport("r2")?.id)
    }
}
