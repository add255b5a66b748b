package start

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import java.nio.file.Files
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import ui.account.AccountViewModel.AppState

/**
 * The start command's signed-in state for a job's test (under [HostRunner]): the stand-ins on the
 * app's settings, seeded with the start command's data (`stubs/server/data.json`) and the test's own
 * [seed] (its top-level keys replace the data's), MainActivity launched, and [user] signed in through
 * the app's own flow. [start] in a `@Before`, [stop] in an `@After`.
 */
class SignedInApp(seed: String = "{}", private val user: String = "jane@example.com") {
    val app = RuntimeEnvironment.getApplication()
    val backend: BackendStandIn
    lateinit var main: ActivityController<MainActivity>

    init {
        val data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).asJsonObject
        JsonParser.parseString(seed).asJsonObject.entrySet().forEach { (key, value) -> data.add(key, value) }
        backend = BackendStandIn(data.toString().reader())
    }

    fun start() {
        launch()
        signIn()
        Phone.settle(1_000)
    }

    /** The stand-ins on the app's settings and MainActivity launched, signed out. */
    fun launch() {
        backend.start(8089)
        backend.startTls(8443, Paths.get("target", "stand-in"))
        backend.chatService((app as App).chatClient::changeAsService)
        Host.trustStandIn()
        Host.installBrowser(app)
        Phone.pauseFrames()
        Phone.holdPushToken(app, "push-1")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Phone.settle(1_000)
    }

    /** [user] signs in through the app's own flow, up to the account's start screen. */
    fun signIn() {
        Phone.signIn(main.get(), user)
        Phone.until("the account's start screen") { main.get().viewModel.appState.value is AppState.Active }
    }

    fun stop() {
        try {
            if (::main.isInitialized) Phone.closeScreens(main) else Phone.resumeFrames()
        } finally {
            backend.stop()
        }
    }

    val nav: NavController
        get() = (main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** Goes to [destination] (a destination or action id) as the app's own code does, and lets it load. */
    fun open(destination: Int, args: Bundle? = null) {
        nav.navigate(destination, args)
        Phone.settle(1_000)
    }

    /** Waits until a shown text holds [text]. */
    fun await(text: String) = Phone.until("\"$text\" on the screen") { Phone.texts().any { text in it } }
}
