package start

import com.ixretec.ixretec.App
import com.ixretec.ixretec.activity.MainActivity
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
        backend.chatService((app as App).chatClient::changeAsService)
        Host.trustStandIn()
        Host.installBrowser(app)
        Phone.pauseFrames()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            Phone.settle()
            System.getProperty("start.user")?.let { user ->
                Phone.signIn(main.get(), user)
                Phone.settle(10_000)
            }
            val png = Paths.get(System.getProperty("start.png", "target/start.png"))
            Phone.screenshot(main.get(), png)
            println("start: screen written to $png; visible texts:")
            Phone.texts().forEach { println("  $it") }
        } finally {
            Phone.resumeFrames()
            backend.stop()
        }
    }
}
