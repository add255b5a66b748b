package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class ActionType(val value: String, private val modelClass: Class<out Action>) {
    @SerializedName("navigation")
    NAVIGATION("navigation", Action.Navigation::class.java),
    UNSUPPORTED("unsupported", Action.UnSupportedAction::class.java);

    companion object {
        /** The subclass for a "type" value, or null when this app doesn't know it. */
        fun getModelClass(modelName: String): Class<out Action>? =
            entries.firstOrNull { it != UNSUPPORTED && it.value == modelName }?.modelClass
    }
}
