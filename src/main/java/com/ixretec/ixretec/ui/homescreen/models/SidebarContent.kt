/*
 * Holds the sidebar's component list and the screen sizes it shows on. Gson parses it with
 * "is_visible" as the JSON key, and it is marked Serializable.
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SidebarContent(
    val items: List<Component>,
    @field:SerializedName("is_visible") val isVisible: List<ScreenSize>,
) : Serializable {
    companion object {
        /**
         * Lets callers write SidebarContent(components, enabledForScreens); it only forwards the
         * two lists to the constructor.
         */
        operator fun invoke(components: List<Component>, enabledForScreens: List<ScreenSize>): SidebarContent =
            SidebarContent(items = components, isVisible = enabledForScreens)
    }
}
