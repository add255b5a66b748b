package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.ui.homescreen.models.Action
import com.ixretec.ixretec.ui.homescreen.models.ActionType

/**
 * Type names are resolved through ActionType, with UnSupportedAction as the fallback class.
 */
class SDUIActionAdapter : PolyTypeAdapter<Action>(
    discriminantKey   = "type",
    fallbackClass     = Action.UnSupportedAction::class.java,
    resolveClass      = { modelName -> ActionType.getModelClass(modelName) }
)
