package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

/**
 * What a home screen element does when used. The "type" key picks the subclass (see
 * SDUIActionAdapter); a type this app doesn't know becomes UnSupportedAction.
 */
sealed class Action(open val type: ActionType) : Serializable {

    data class Navigation(val url: String) : Action(ActionType.NAVIGATION)

    class UnSupportedAction : Action(ActionType.UNSUPPORTED) {
        // Gson leaves the stored type empty for a value that ActionType doesn't list.
        override val type: ActionType
            get() = ActionType.UNSUPPORTED
    }
}
