/*
 * Handler that says through canHandle whether it accepts an action.
 */
package app.homescreen.actions

import com.ixretec.ixretec.ui.homescreen.models.Action

interface ConditionalActionHandler : ActionHandler {
    fun canHandle(action: Action): Boolean
}
