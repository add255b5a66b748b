package start

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import net.openid.appauth.AuthorizationManagementActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPausedLooper

/**
 * The user's side of the whole app under [HostRunner]: run the main looper as time passes, read and
 * tap what the screen shows (views and Compose semantics), sign in through the app's own flow, and
 * photograph the screen.
 */
object Phone {
    /** Frames wait for the clock, so a running animation (a spinner) never ends an idle. */
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /**
     * Closes [main] and lets the frames it still asked for run, before the host resets the looper
     * and the choreographer for the next test: Compose's dispatcher keeps the choreographer it first
     * met, and one whose frame was dropped in the reset never draws again in this JVM.
     */
    fun closeScreens(main: ActivityController<MainActivity>) {
        try {
            main.pause().stop().destroy()
        } finally {
            resumeFrames()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Runs the main looper a frame at a time for [millis] of real time, while background work runs. */
    fun settle(millis: Long = 5_000) {
        val until = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < until) step()
    }

    /** Runs the main looper a frame at a time until [done] holds, or fails after 40 s (a loaded machine runs the host slowly). */
    fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 40_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; lists: ${windows().flatMap { lists(it) }}" }
            step()
        }
    }

    /** What a timed-out wait reports of each list: its rows held, laid out, and whether it waits for a layout or is shown. */
    private fun lists(view: View): List<String> =
        listOfNotNull((view as? androidx.recyclerview.widget.RecyclerView)?.run { "${runCatching { resources.getResourceEntryName(id) }.getOrDefault("list")}: ${adapter?.itemCount} rows, $childCount laid out, ${width}x$height, layoutRequested=$isLayoutRequested, shown=$isShown" }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /**
     * A frame, then 10 ms of real time for background work, during which what it hands to the main
     * thread runs as it arrives, as on a phone. Sleeping instead left a result waiting on the main
     * thread while the background went on: Room's paged lists (room-paging 2.8.4) drop a table's
     * change that lands after their first read but before the main thread takes that read, so a
     * list filled by its remote mediator in that gap stayed empty.
     */
    private fun step() {
        val main = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        main.idleFor(Duration.ofMillis(16))
        val end = System.nanoTime() + 10_000_000
        while (true) {
            val left = (end - System.nanoTime()) / 1_000_000
            if (left <= 0) break
            main.poll(left)
            main.idle()
        }
    }

    /**
     * The push token the phone already holds for the app's sender, as Firebase Messaging keeps it, so
     * FirebaseMessaging.getToken answers without calling out.
     */
    fun holdPushToken(app: Application, token: String) {
        val sender = FirebaseApp.getInstance().options.gcmSenderId
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toString()
        val entry = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        // Firebase keeps its app and token store in statics, which outlive the host's reset between
        // tests: the token goes where Firebase's app reads it, and the store reads it afresh.
        FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
            .edit().putString("|T|$sender|*", entry.toString()).commit()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
    }

    /** The sign-in screen's button, the Custom Tab on the stand-in's authorize page as [user], and the redirect back. */
    fun signIn(main: MainActivity, user: String) {
        tap(main.getString(R.string.login_sign_in))
        settle(500)
        val request = shadowOf(main).nextStartedActivityForResult
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val customTab = shadowOf(management.get()).nextStartedActivity
        val redirect = Host.openInBrowser(customTab.dataString + "&login_hint=" + Uri.encode(user))
        management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(main, Uri.parse(redirect))).resume()
        shadowOf(main).receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        // It finished itself on the answer; its window goes as the system destroys it.
        management.pause().stop().destroy()
    }

    /** Taps the first shown Compose element whose text holds [text]. */
    fun tap(text: String) {
        val node = windows().flatMap { composeNodes(it) }
            .first { text(it)?.contains(text) == true && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The shown windows' root views, bottom first (the activity, then its dialogs). */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    /** The visible texts of every shown window. */
    fun texts(): List<String> = windows().flatMap { texts(it) }

    /** The Compose nodes of every shown window, each laid out. */
    fun nodes(): List<SemanticsNode> = windows().flatMap { composeNodes(it) }

    /** The activity's window, with any dialog window drawn over it where it stands on the screen. */
    fun screenshot(main: MainActivity, png: Path) {
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        for (window in windows()) {
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        Files.createDirectories(png.toAbsolutePath().parent)
        FileOutputStream(png.toFile()).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Texts of shown views, and of Compose content through its semantics. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
            view is ViewRootForTest -> composeNodes(view).mapNotNull { text(it) }
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    /** A node's text: what it shows, what is typed in it, or else its content description. */
    private fun text(node: SemanticsNode): String? {
        val config = node.config
        val shown = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)
        return (shown.ifEmpty { config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
            .filter { it.isNotBlank() }.joinToString(" ").ifEmpty { null }
    }

    /**
     * The merged semantics nodes (one per button, text or field) of the Compose roots at or under [view],
     * laid out first as a drawn frame would (the host draws none, so a change that only asks for a new
     * layout would stay unseen).
     */
    private fun composeNodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        if (view is ViewRootForTest) {
            view.measureAndLayoutForTest()
            val found = mutableListOf<SemanticsNode>()
            val pending = ArrayDeque(listOf(view.semanticsOwner.rootSemanticsNode))
            while (pending.isNotEmpty()) pending.removeFirst().also { found += it; pending += it.children }
            return found
        }
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeNodes(g.getChildAt(it)) } }.orEmpty()
    }
}
