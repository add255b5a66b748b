package com.ixretec.ixretec.ui.homescreen.models

import G9.c_2
import java.io.Serializable

/**
 * Writing this as Serializable fails unless every Component in items is serializable.
 */
data class SidebarContent(
    val items: List<Component>,
    @field:c_2("is_visible") val isVisible: List<ScreenSize>,
) : Serializable
