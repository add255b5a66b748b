package com.ixretec.ixretec

import android.os.Build
import android.os.UserManager
import androidx.appcompat.app.AppCompatDelegate
import base.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.launchdarkly.sdk.android.S_2
import di.AppComponent
import h4.h_2
import h4.i_2

class App : BaseApplication(), i_2 {
    lateinit var imageLoader: h_2
    lateinit var appComponent: AppComponent
    lateinit var launchDarklyClient: S_2

    override fun a(): h_2 = imageLoader

    private fun initAnalytics() {
        // Enable analytics.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // UserManager.isManagedProfile() is only public from API 30, so older devices never get
        // the is_managed_profile key.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val userManager = getSystemService(UserManager::class.java)
            FirebaseCrashlytics.getInstance().setCustomKey("is_managed_profile", userManager.isManagedProfile())
        }
    }

    private fun initTheme() {
        val remoteConfig = B9.a_2.a(i9.a_2)
        remoteConfig.r(R.xml.remote_config_defaults)
        remoteConfig.h()
    }

    /**
     * Analytics and Crashlytics are enabled first, so anything that fails later in startup is
     * reported.
     */
    override fun onCreate() {
        super.onCreate()
        initAnalytics()
        initTheme()
        // Always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
