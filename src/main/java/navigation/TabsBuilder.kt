package navigation

import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem

/**
 * The bottom tabs: the home screen layout when the Homescreen flag is on, the timeline layout
 * otherwise. The first tab is where an active account starts.
 */
object TabsBuilder {
    private fun fixedTabs(isHomescreenEnabled: Boolean): List<BottomTab> =
        if (isHomescreenEnabled) {
            listOf(BottomTab.homescreen, BottomTab.discover)
        } else {
            listOf(BottomTab.home, BottomTab.members, BottomTab.services)
        }

    fun startTab(isHomescreenEnabled: Boolean): BottomTab = fixedTabs(isHomescreenEnabled).first()

    /**
     * The you tab is only there once the profile is known.
     */
    fun build(isHomescreenEnabled: Boolean, unreadCount: Int, profile: ProfileListItem?): List<BottomTab> =
        fixedTabs(isHomescreenEnabled) + BottomTab.notificationsTab(unreadCount) +
            listOfNotNull(profile?.let { BottomTab.youTab(it, 0) })

    fun topLevelDestinationIds(isHomescreenEnabled: Boolean): Set<Int> =
        (fixedTabs(isHomescreenEnabled).map { it.id } + BottomTab.notificationsTab(0).id + R.id.you).toSet()
}
