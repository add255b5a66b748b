package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

/**
 * One server-driven home screen: the main column and the sidebar.
 */
data class Page(
    val mainContent: MainContent,
    val sidebarContent: SidebarContent,
) : Serializable {
    companion object {
        operator fun invoke(content: MainContent, sidebarContent: SidebarContent): Page = Page(mainContent = content, sidebarContent = sidebarContent)
    }
}
