/*
 * Describes the tabs of a bottom navigation bar as resource ids for destination, label and icon,
 * with an optional badge count and profile. Fixed tabs are built once in the companion and exposed
 * through getters. Tabs whose badge or profile varies are built fresh on each call by factory
 * functions. Because it is a data class, two tabs are equal only when all five fields match.
 */
package navigation

import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem

data class BottomTab(val id: Int, val name: Int, val icon: Int, val badgeCount: Int = 0, val profile: ProfileListItem? = null) {

    companion object {

        private val HOME = BottomTab(
            id = R.id.home,
            name = R.string.label_timeline_feed,
            icon = R.drawable.tab_home
        )

        /**
         * The getter returns the same cached instance on every read.
         */
        val home get() = HOME

        private val MEMBERS = BottomTab(
            id = R.id.members,
            name = R.string.label_member_list,
            icon = R.drawable.tab_members
        )

        val members get() = MEMBERS

        private val SERVICES = BottomTab(
            id = R.id.services,
            name = R.string.label_custom_services_menu_item,
            icon = R.drawable.tab_services
        )

        val services get() = SERVICES

        private val FILES = BottomTab(
            id = R.id.files,
            name = R.string.label_files,
            icon = R.drawable.tab_files
        )

        val files get() = FILES

        private val CALENDAR = BottomTab(
            id = R.id.calendar,
            name = R.string.label_events,
            icon = R.drawable.tab_calendar
        )

        val calendar get() = CALENDAR

        /**
         * Builds a new tab on each call, so the badge follows the count passed in;
         * notificationsTab(3) equals another notificationsTab(3) but not notificationsTab(0).
         */
        fun notificationsTab(unreadCount: Int) = BottomTab(
            id = R.id.notificationsTab,
            name = R.string.label_notifications,
            icon = R.drawable.tab_notifications,
            badgeCount = unreadCount
        )

        /**
         * The only tab that carries a profile; its badge shows the given notification count.
         */
        fun youTab(profile: ProfileListItem, notificationCount: Int) = BottomTab(
            id = R.id.you,
            name = R.string.label_your_profile,
            icon = R.drawable.tab_profile,
            badgeCount = notificationCount,
            profile = profile
        )

        private val ACCOUNT = BottomTab(
            id = R.id.account,
            name = R.string.account,
            icon = R.drawable.tab_account
        )

        val account get() = ACCOUNT

        private val HOMESCREEN = BottomTab(
            id = R.id.homescreen,
            name = R.string.label_homescreen,
            icon = R.drawable.tab_homescreen
        )

        val homescreen get() = HOMESCREEN

        /**
         * Copies HOME, so this tab keeps R.id.home and selects the home destination while showing
         * the wallet label and icon; it is not equal to home because its name and icon differ.
         */
        private val CUSTOM = HOME.copy(
            name = R.string.label_wallet,
            icon = R.drawable.tab_wallet
        )

        val custom get() = CUSTOM

        private val DISCOVER = BottomTab(
            id = R.id.discover,
            name = R.string.discover,
            icon = R.drawable.tab_discover
        )

        val discover get() = DISCOVER
    }
}
