package standin

import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.api.utils.ResultCallAdapterFactory
import retrofit2.Retrofit

/** The app's Retrofit setup (converter, Result adapter and base path of AppModule.provideRetrofit), aimed at a stand-in port. */
object StandInRetrofit {
    val gson = ConfiguredGsonBuilder().getBuilder().create()

    fun create(port: Int): Retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:$port/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(gson))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()
}

/** Runs the main looper (where view models and LiveData work) until [done] holds or 10 s pass. */
fun idleMainUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(10)
    }
}
