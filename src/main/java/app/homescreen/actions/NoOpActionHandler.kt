/*
 * Handler that ignores every action it receives.
 */
package app.homescreen.actions

import com.ixretec.ixretec.ui.homescreen.models.Action

class NoOpActionHandler : ActionHandler {
    override fun handle(action: Action) {}
}
