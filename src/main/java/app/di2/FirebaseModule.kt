/*
 * Hands out the Firebase analytics, Crashlytics and Remote Config objects, each being the SDK's
 * shared default instance rather than a new one.
 */
package app.di2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

class FirebaseModule {
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    fun getCrashlytics(context: Context): FirebaseCrashlytics =
        FirebaseCrashlytics.getInstance()

    fun getRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig
}
