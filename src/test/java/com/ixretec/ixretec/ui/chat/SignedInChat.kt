package com.ixretec.ixretec.ui.chat

import android.net.Uri
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import standin.StandInRetrofit

/**
 * The app's Retrofit on the backend stand-in at [port], signed in as the user with [email]: the
 * stand-in's authorize and token answers give the bearer token that each request then carries.
 */
fun signedInRetrofit(port: Int, email: String): Retrofit {
    val base = "http://127.0.0.1:$port"
    val http = OkHttpClient.Builder().followRedirects(false).build()
    val authorize = Request.Builder()
        .url("$base/oauth/authorize?redirect_uri=app%3A%2F%2Fsigned-in&login_hint=${Uri.encode(email)}")
        .build()
    val code = http.newCall(authorize).execute().use { Uri.parse(it.header("Location")).getQueryParameter("code") }
    val token = Request.Builder()
        .url("$base/oauth/access_token")
        .post(FormBody.Builder().add("grant_type", "authorization_code").add("code", code!!).build())
        .build()
    val access = http.newCall(token).execute().use {
        JsonParser.parseString(it.body!!.string()).asJsonObject.get("access_token").asString
    }
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $access").build())
        }
        .build()
    return StandInRetrofit.create(port).newBuilder().client(client).build()
}

/** Every value [flow] takes while the view model lives, collected as its screen would. */
fun <T> androidx.lifecycle.ViewModel.collected(flow: StateFlow<T>): List<T> {
    val values = mutableListOf<T>()
    viewModelScope.launch { flow.collect { values += it } }
    return values
}

/** The semantics nodes (what Compose shows and offers) of every Compose view under [view]. */
fun composeNodes(view: android.view.View): List<androidx.compose.ui.semantics.SemanticsNode> = when (view) {
    is androidx.compose.ui.platform.ViewRootForTest ->
        view.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts that the Compose views under [view] show. */
fun shownTexts(view: android.view.View): List<String> = composeNodes(view).flatMap { node ->
    node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text }
}

/**
 * Runs the main looper a frame (16 ms of its clock) at a time, so Compose recomposes and lays out as
 * on a device, until [done] holds or 10 s pass.
 */
fun framesUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(5)
    }
}
