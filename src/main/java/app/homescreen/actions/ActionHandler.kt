/*
 * Contract for handling an action, plus a shared handler that ignores everything.
 */
package app.homescreen.actions

import com.ixretec.ixretec.ui.homescreen.models.Action

interface ActionHandler {
    fun handle(action: Action)

    companion object {
        val noOpHandler: NoOpActionHandler = NoOpActionHandler()
    }
}
