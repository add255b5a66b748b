package app.quadero

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.mvp.Resource
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** A service of the program's own Retrofit set-up against the backend stand-in on [port]. */
inline fun <reified T> serviceAt(port: Int): T = Retrofit.Builder()
    .baseUrl("http://127.0.0.1:$port/api/v2/")
    .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().getBuilder().create()))
    // On a device Retrofit answers on the main thread; the JVM platform needs to be told so.
    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    .build()
    .create(T::class.java)

/** Runs the main looper until [source] holds a finished (not loading) resource, and returns it. */
fun <T> LiveData<Resource<T>>.awaitDone(): Resource<T> {
    var last: Resource<T>? = null
    val observer = Observer<Resource<T>> { last = it }
    observeForever(observer)
    val end = System.currentTimeMillis() + 10_000
    while ((last == null || last!!.status == Resource.Status.LOADING) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    removeObserver(observer)
    return checkNotNull(last) { "no result" }
}
