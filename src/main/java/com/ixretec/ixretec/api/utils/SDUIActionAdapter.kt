/*
 * Configures PolyTypeAdapter for Action on "type", resolving classes through
 * ActionType.getModelClass with UnSupportedAction as fallback.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.ui.homescreen.models.Action
import com.ixretec.ixretec.ui.homescreen.models.ActionType

class SDUIActionAdapter : PolyTypeAdapter<Action>(
    discriminator   = "type",
    fallback     = Action.UnSupportedAction::class.java,
    getClass      = { modelName -> ActionType.getModelClass(modelName) }
)
