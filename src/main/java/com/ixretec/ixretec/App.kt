/*
 * Sets up the application process when it starts. It turns on Firebase analytics and crash
 * reporting and, on Android 11 and later, tags crash reports with whether the app runs in a
 * managed profile. It then loads remote config defaults, starts a background fetch and forces
 * light mode. Coil gets its image loader from a field, so that field must be set before the first
 * image load.
 */
package com.ixretec.ixretec

import android.os.Build
import android.os.UserManager
import androidx.appcompat.app.AppCompatDelegate
import base.BaseApplication
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.remoteConfig
import com.launchdarkly.sdk.android.LDClient
import di.AppComponent
import io.getstream.chat.android.client.ChatClient
import coil.ImageLoader
import coil.ImageLoaderFactory

class App : BaseApplication(), ImageLoaderFactory {
    lateinit var imageLoader: ImageLoader
    lateinit var appComponent: AppComponent
    lateinit var launchDarklyClient: LDClient
    lateinit var chatClient: ChatClient

    /**
     * Coil calls this for its app-wide loader; the lateinit field must already be assigned or
     * reading it throws UninitializedPropertyAccessException.
     */
    override fun newImageLoader(): ImageLoader = imageLoader

    private fun initAnalytics() {
        // Enable analytics.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // UserManager.isManagedProfile needs API 30 (R), so devices below that report no such key.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val userManager = getSystemService(UserManager::class.java)
            FirebaseCrashlytics.getInstance().setCustomKey("is_managed_profile", userManager!!.isManagedProfile())
        }
    }

    private fun initTheme() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Neither task is awaited, so onCreate carries on at once; the defaults and any fetched
        // values take effect later, when the tasks finish.
        remoteConfig.fetchAndActivate()
    }

    override fun onCreate() {
        super.onCreate()
        initAnalytics()
        initTheme()
        // Always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
