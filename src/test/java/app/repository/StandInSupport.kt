package app.repository

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Retrofit as the app builds it (its Gson and converter) on the backend stand-in at [port]. Answers
 * come on the main thread, as Retrofit gives them on a device (under Robolectric it would otherwise
 * answer on OkHttp's threads).
 */
fun standInRetrofit(port: Int): Retrofit = Retrofit.Builder()
    .baseUrl("http://127.0.0.1:$port/api/v2/")
    .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().getBuilder().create()))
    .callbackExecutor(AppExecutors().mainThread())
    .build()

/** The app's Room database, kept in memory for one test. */
fun memoryDatabase(): IxretecDatabase =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), IxretecDatabase::class.java).build()

/** The user's preferences, kept in memory for one test. */
fun memoryPreferences(): DataStore<UserPreferences> = object : DataStore<UserPreferences> {
    override val data = MutableStateFlow(UserPreferences())
    override suspend fun updateData(transform: suspend (t: UserPreferences) -> UserPreferences) =
        transform(data.value).also { data.value = it }
}

/** The account repository as DI builds it, on [db] and the stand-in's account API. */
fun accountRepository(db: IxretecDatabase, retrofit: Retrofit) =
    AccountRepository(retrofit.create(AccountApi::class.java), db.accountDao(), db.environmentDao(), memoryPreferences(), db)

/** Runs the main looper, where Retrofit and Room answer, until [done] holds for the latest value. */
fun <T> LiveData<T>.awaitValue(done: (T?) -> Boolean): T {
    var last: T? = null
    observeForever { last = it }
    val deadline = System.currentTimeMillis() + 10_000
    while (!done(last)) {
        check(System.currentTimeMillis() < deadline) { "no answer in time; last value $last" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return last!!
}

/** Runs [block] off the main thread while the main looper delivers the answers it waits for. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> awaitSuspend(block: suspend () -> T): T {
    val running = GlobalScope.async(Dispatchers.IO) { block() }
    val deadline = System.currentTimeMillis() + 10_000
    while (!running.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "no answer in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return running.getCompleted()
}

/** The first SUCCESS or ERROR state of a resource. */
fun <T> LiveData<Resource<T>>.awaitFinished(): Resource<T> =
    awaitValue { it?.status == Resource.Status.SUCCESS || it?.status == Resource.Status.ERROR }
