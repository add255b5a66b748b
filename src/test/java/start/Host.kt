package start

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import java.nio.file.Paths
import javax.net.ssl.HttpsURLConnection
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * What the phone gives the app beside [HostRunner]: a browser for the sign-in's Custom Tab, and
 * trust in the sign-in stand-in's certificate.
 */
object Host {
    /**
     * HTTPS clients trust the stand-in's certificate under target/stand-in, as a phone trusts an installed one:
     * AppAuth's connections, and OkHttp clients (Glide's), which read the default trust store.
     */
    fun trustStandIn() {
        HttpsURLConnection.setDefaultSSLSocketFactory(
            BackendStandIn.clientContext(Paths.get("target", "stand-in")).socketFactory
        )
        System.setProperty("javax.net.ssl.trustStore", Paths.get("target", "stand-in", "stand-in.p12").toString())
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /**
     * A browser package that takes http(s) links, so AppAuth finds one for the Custom Tab; what it
     * opens is fetched by [openInBrowser].
     */
    fun installBrowser(context: Context) {
        val browser = ComponentName("host.browser", "host.browser.Browser")
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0a0b0c"))
        })
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The browser's part: opens [url] and returns where its answer redirects (the app's redirect URI). */
    fun openInBrowser(url: String): String {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            check(connection.responseCode == 302) { "sign-in stand-in answered ${connection.responseCode}" }
            return connection.getHeaderField("Location")
        } finally {
            connection.disconnect()
        }
    }
}
