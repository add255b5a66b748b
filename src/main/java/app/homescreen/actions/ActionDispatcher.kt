/*
 * Routes each action to the first injected conditional handler that accepts it. When none does, it
 * shows a toast and records the action type in Crashlytics.
 */
package app.homescreen.actions

import android.content.Context
import android.widget.Toast

import com.ixretec.ixretec.ui.homescreen.models.Action
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ActionDispatcher(
    private val context: Context,
    private val crashlytics: FirebaseCrashlytics,
    private val handlers: Set<@JvmSuppressWildcards ConditionalActionHandler>
) : ActionHandler {
    private fun reportUnsupportedAction(action: Action) {
        Toast.makeText(context, "Unsupported action", Toast.LENGTH_SHORT).show()

        crashlytics.setCustomKey("action", action.type.value)
        crashlytics.recordException(UnsupportedActionException(action = action.type.value))
    }

    override fun handle(action: Action) {
        // Set iteration order decides the winner when several handlers accept one action. An empty
        // set always falls through to the report.
        handlers.find { handler -> handler.canHandle(action) }
            ?.handle(action = action)
            ?: reportUnsupportedAction(action = action)
    }
}
