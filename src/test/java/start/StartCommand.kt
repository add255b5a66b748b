package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import android.widget.TextView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn

/**
 * The start command: the backend and sign-in stand-ins on 127.0.0.1:8089 and :8443 (the app's
 * settings), then the real App (the manifest's application) and MainActivity, launched by
 * Robolectric. It writes the screen to a PNG and prints the visible texts. With -Dstart.user=<e-mail
 * of a user in the stand-in's store> it first signs in through the app's own flow: the sign-in
 * button, AppAuth's Custom Tab (the host's browser opens the stand-in's authorize page as that user)
 * and the redirect intent back, then shows the start destination the account gets.
 *
 *     bash build/prepare.sh && mvn -B -q test -Dtest=StartCommand [-Dstart.user=jane@example.com]
 *         [-Dstart.png=target/start.png] [-Dstart.data=stubs/server/data.json]
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val backend = BackendStandIn.fromFile(Paths.get(System.getProperty("start.data", "stubs/server/data.json")))
        backend.start(8089)
        backend.startTls(8443, Paths.get("target", "stand-in"))
        Host.trustStandIn()
        Host.installBrowser(app)
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).apply {
            setEnabled(true)
            setTouchExplorationEnabled(true)
        }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            settle()
            System.getProperty("start.user")?.let { user ->
                signIn(main.get(), user)
                settle()
            }
            val png = Paths.get(System.getProperty("start.png", "target/start.png"))
            screenshot(main.get(), png)
            println("start: screen written to $png; visible texts:")
            texts(main.get().window.decorView).forEach { println("  $it") }
        } finally {
            backend.stop()
        }
    }

    /** The sign-in screen's button, the Custom Tab on the stand-in's authorize page, and the redirect back. */
    private fun signIn(main: MainActivity, user: String) {
        val all = nodes(main.window.decorView)
        val label = all.first { it.second.text?.toString() == app.getString(R.string.login_sign_in) }
        // The label itself, or the clickable node around it when Compose reports the two apart.
        val button = if (label.second.isClickable) label else all.filter { it.second.isClickable }.first { bounds(it).contains(bounds(label)) }
        button.first.performAction(button.third, AccessibilityNodeInfo.ACTION_CLICK, null)
        settle()
        val request = shadowOf(main).nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val customTab = shadowOf(management.get()).nextStartedActivity
        val redirect = Host.openInBrowser(customTab.dataString + "&login_hint=" + Uri.encode(user))
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume()
        shadowOf(main).receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }

    private fun bounds(node: Triple<AccessibilityNodeProvider, AccessibilityNodeInfo, Int>) =
        android.graphics.Rect().also { node.second.getBoundsInScreen(it) }

    /** Runs the main looper while the app's background work and the stand-ins answer. */
    private fun settle() {
        val until = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun screenshot(activity: Activity, png: java.nio.file.Path) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        Files.createDirectories(png.toAbsolutePath().parent)
        FileOutputStream(png.toFile()).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Texts of shown views, and of Compose content through its accessibility nodes. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
            else -> ownNodes(view).mapNotNull { (it.second.text ?: it.second.contentDescription)?.toString() }
        }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    /** The virtual accessibility nodes (Compose's semantics) of [view] and the views under it. */
    private fun nodes(view: View): List<Triple<AccessibilityNodeProvider, AccessibilityNodeInfo, Int>> =
        ownNodes(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }).orEmpty()

    /** The virtual nodes a view's own accessibility provider gives, with the provider and each id. */
    private fun ownNodes(view: View): List<Triple<AccessibilityNodeProvider, AccessibilityNodeInfo, Int>> {
        val provider = view.accessibilityNodeProvider
        if (provider == null || !view.isShown) return emptyList()
        val found = mutableListOf<Triple<AccessibilityNodeProvider, AccessibilityNodeInfo, Int>>()
        val pending = ArrayDeque(listOf(View.NO_ID))
        while (pending.isNotEmpty()) {
            val id = pending.removeFirst()
            val node = provider.createAccessibilityNodeInfo(id) ?: continue
            if (id != View.NO_ID) found += Triple(provider, node, id)
            for (i in 0 until node.childCount) pending += virtualChildId(node, i)
        }
        return found
    }

    /** AccessibilityNodeInfo keeps its children's virtual ids in the low 32 bits of a hidden long. */
    private fun virtualChildId(node: AccessibilityNodeInfo, index: Int): Int =
        (AccessibilityNodeInfo::class.java.getMethod("getChildId", Int::class.javaPrimitiveType).invoke(node, index) as Long).toInt()
}
