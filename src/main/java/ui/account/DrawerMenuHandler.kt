/*
 * Builds the navigation drawer when the handler is constructed and keeps it in step with the view
 * model until dispose is called. The init block creates the account header and wires the slider to
 * the NavController and window insets. It then launches coroutines that route account,
 * environment, community, app-state, service and notification-count updates into the header, the
 * profile list, the dynamic item list or the badges. Static sticky items are added once, at the
 * end of init. The jobs are collected in launchedJobs, and dispose cancels them before it removes
 * the drawer items.
 */
package ui.account

import com.mikepenz.materialdrawer.util.setupWithNavController
import com.mikepenz.materialdrawer.util.updateStickyFooterItem
import com.mikepenz.materialdrawer.util.setItems
import com.mikepenz.materialdrawer.util.removeAllStickyFooterItems
import com.mikepenz.materialdrawer.util.addStickyDrawerItems
import com.mikepenz.materialdrawer.util.removeAllItems
import com.mikepenz.materialdrawer.util.getDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.withIcon
import com.mikepenz.materialdrawer.model.interfaces.withName
import dev.chrisbanes.insetter.applyInsetter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.di.GlobalDirections
import app.drawer.AccountSwitcherView
import app.drawer.ProfileItem
import badge.BadgeMenuDrawable
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigateToService
import thumbnail.ThumbnailGenerator

/**
 * Builds and updates the navigation drawer: account header, menu items, service items and badges.
 */
class DrawerMenuHandler(
    private val drawerLayout: DrawerLayout,
    private val drawerSlider: MaterialDrawerSliderView,
    private val viewModel: AccountViewModel,
    private val analytics: FirebaseAnalytics,
    private val navController: NavController,
    private val topLevelDestinations: Set<Int>,
    lifecycleOwner: LifecycleOwner
) {

    /**
     * Holds the coroutines launched in init so that dispose can cancel them. The account-switch
     * coroutine launched in onAccountChanged is not added here.
     */
    private val launchedJobs = mutableListOf<Job>()

    /**
     * Taken from the drawer layout and used for strings, theme colours, Glide and thumbnails.
     * updateActionBarBadge casts it to AppCompatActivity, so the toolbar badge is set only when
     * that cast succeeds.
     */
    val context: Context = drawerLayout.context

    /**
     * Adds four sticky items in this order: notifications with a badge, the company or profile
     * entry, companies, and logout. It runs once from init, so the profile entry's label reflects
     * the company value at that moment and is not rebuilt when the company changes later.
     */
    private fun buildStaticDrawerItems(slider: MaterialDrawerSliderView) {
        // Notifications item with a themed badge
        val headerDrawerItem = com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
            withName(R.string.drawer_header_account_or_company)
            withIcon(R.drawable.baseline_account_circle_24)
            isIconTinted = true
            badgeStyle = (com.mikepenz.materialdrawer.holder.BadgeStyle().apply {
                // The badge background uses the theme's divider colour, and its text uses the
                // background colour.
                color = com.mikepenz.materialdrawer.holder.ColorHolder.Companion.fromColor(ThemeUtils.resolveColor(slider.context, R.attr.dividerColor))
                textColor = com.mikepenz.materialdrawer.holder.ColorHolder.Companion.fromColor(ThemeUtils.resolveColor(slider.context, R.attr.backgroundColor))
            })
            isSelectable = false
        }
        // Wrapping the item with R.id.drawer_notifications lets setupWithNavController navigate
        // there. updateNotificationBadge looks the item up by the same id.
        slider.addStickyDrawerItems(com.mikepenz.materialdrawer.model.NavigationDrawerItem(
            R.id.drawer_notifications,
            headerDrawerItem)
        )

        // Read once, not observed. A null company falls through to the else branch below.
        val company = viewModel.company.value
        val profileItem = com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
            isSelectable = false
            // Returning true from a drawer click listener tells the slider that the click was
            // consumed.
            onDrawerItemClickListener = { _, _, _ ->
                openCompanyProfile()
                true
            }
            // For example, COMMUNITY gives the "protect your community" label with a location
            // icon, and HOUSEHOLD gives the household label. Any other type, including a null
            // company, gives the company and profile label.
            when (company?.entityType) {
                EntityType.COMMUNITY -> {
                    withName(R.string.protect_your_community)
                    withIcon(R.drawable.ic_outline_my_location_24)
                }

                EntityType.HOUSEHOLD -> {
                    withName(R.string.household)
                    withIcon(R.drawable.baseline_people_outline_24)
                }

                else -> {
                    withName(R.string.company_and_profile)
                    withIcon(R.drawable.baseline_business_center_24)
                }
            }
        }
        slider.addStickyDrawerItems(profileItem)

        // Companies navigation item
        slider.addStickyDrawerItems(com.mikepenz.materialdrawer.model.NavigationDrawerItem(
            R.id.drawer_item_companies,
            com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
                withName(R.string.drawer_companies_title)
                withIcon(R.drawable.baseline_people_24)
                isSelectable = false
            }
        ))

        // Logout action
        slider.addStickyDrawerItems(com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
            withName(R.string.action_logout)
            withIcon(R.drawable.baseline_logout_24)
            isSelectable = false
            onDrawerItemClickListener = { _, _, _ ->
                logout()
                true
            }
        })

    }

    /**
     * Call when the activity is being destroyed to clean up drawer resources.
     * Cancels all coroutine jobs and removes the drawer items.
     */
    fun dispose() {
        // Jobs are cancelled before the items are cleared, so no running collector can repopulate
        // the drawer after it has been emptied.
        launchedJobs.forEach { it.cancel() }
        launchedJobs.clear()
        drawerSlider.removeAllItems()
        // The sticky item list is cleared directly, and the next line removes the footer views
        // built from it.
        drawerSlider.stickyDrawerItems.clear()
        drawerSlider.removeAllStickyFooterItems()
    }

    /**
     * Declared lateinit, but it is assigned at the very start of init, before any collector or
     * listener can read it.
     */
    private lateinit var accountHeader: AccountSwitcherView

    init {
        // Custom drawer header view
        accountHeader = with(AccountSwitcherView(context)) {
            attachToSliderView(drawerSlider)
            // lifecycleOwner is captured here so that onAccountChanged can launch the environment
            // switch in its scope.
            onAccountChangeListener = { v, profile, current ->
                onAccountChanged(lifecycleOwner, v, profile, current)
            }
            onAccountHeaderProfileImageListener = { v, profile, current ->
                onProfileImageClick(v, profile, current)
            }
            threeSmallProfileImages = false
            selectionListEnabledForSingleProfile = false
            paddingBelowHeader = false
            dividerBelowHeader = true
            // The active profile is hidden from the switcher list, and the list stays disabled
            // when only one profile exists.
            currentHiddenInList = true
            height = com.mikepenz.materialdrawer.holder.DimenHolder.Companion.fromResource(R.dimen.material_drawer_account_header_height)
            this
        }

        drawerSlider.apply { configureSlider(this) }

        // Apply window insets to the slider
        drawerSlider.applyInsetter {
            applyInsetsConfig(this)
        }

        // Collect account data and update the header
        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            // This block runs only while the owner is at least STARTED. repeatOnLifecycle cancels
            // it on stop and starts a fresh collection on the next start. Null accounts are
            // skipped, so the header keeps the last bound account.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.account.collect { account ->
                    account ?: return@collect
                    bindAccountHeader(account)
                }
            }
        })

        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The envs@ label lets the null check end only this emission and not the whole
                // collection.
                viewModel.environments.collect envs@{ environments ->
                    environments ?: return@envs
                    updateEnvironments(environments)
                }
            }
        })

        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.community.collect comm@{ community ->
                    community ?: return@comm
                    showCommunityCover(community)
                }
            }
        })

        // Close drawer when user logs out
        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only LoggedOut closes the drawer. Other states are ignored.
                viewModel.appState.collect { state ->
                    if (state is AccountViewModel.AppState.LoggedOut) {
                        drawerLayout.closeDrawers()
                    }
                }
            }
        })

        // Close the drawer when the owner is destroyed
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                drawerLayout.closeDrawers()
            }
        })

        // Update drawer items when services/notification count changes
        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The services LiveData is turned into a flow, and each Resource, including a null
                // one, is passed to updateServiceItems, which decides whether to rebuild.
                viewModel.services.asFlow().collectLatest { servicesRes ->
                    updateServiceItems(servicesRes)
                }
            }
        })

        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a Resource with non-null data updates the badge. A loading or error value
                // without data leaves the current badge in place.
                viewModel.resourceCount.asFlow().collectLatest { count ->
                    count.data?.let { updateNotificationBadge(it) }
                }
            }
        })

        // Refresh the badge whenever a top-level destination is shown
        launchedJobs.add(lifecycleOwner.lifecycleScope.launch {
            // This is not wrapped in repeatOnLifecycle, so it collects for as long as
            // lifecycleScope is active, including while the owner is stopped. It reuses the last
            // known count, and a missing count defaults to 0, which clears the badge.
            navController.destinationFlow.collectLatest { destination ->
                if (destination.id in topLevelDestinations) {
                    updateNotificationBadge(viewModel.resourceCount.value?.data ?: 0)
                }
            }
        })

        buildStaticDrawerItemsListener()
    }

    /**
     * Rebuilds every non-sticky item from the community state, the account flags and the service
     * list, then replaces the slider's items in one call.
     */
    private fun updateServiceItems(services: Resource<out List<Service>>?) {
        // A null resource, or one still loading with no data, leaves the current items visible. A
        // loading resource that already carries data still triggers a rebuild.
        if (services == null || (services.status == Resource.Status.LOADING && services.data == null)) return

        val drawerItems = mutableListOf<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem<*>>()

        val community = viewModel.community.value
        // When there is no community, or when the prelaunch state applies, the list stays empty
        // and the setItems call below clears every non-sticky item.
        if (community != null && !community.shouldShowPrelaunch(viewModel.account.value)) {

            // This reads viewModel.community.value again rather than the local community, and it
            // adds the access card item only if the modules list contains "accessCard".
            if ((viewModel.community.value?.communityMetaData?.modules?.contains("accessCard") == true)) {
                drawerItems += com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
                    withName(R.string.action_access_card)
                    withIcon(R.drawable.baseline_contactless_24)
                    isIconTinted = true
                    isSelectable = false
                    onDrawerItemClickListener = { _, _, _ ->
                        onAccessCardClick()
                        true
                    }
                }
            }

            // The wall item is added only when hasChatEnabled is true. A null account or a false
            // flag skips it.
            viewModel.account.value?.hasChatEnabled?.let { hasChatEnabled ->
                if (hasChatEnabled) {
                    drawerItems.add(
                        com.mikepenz.materialdrawer.model.NavigationDrawerItem(
                            R.id.drawer_wall,
                            com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
                                withName(R.string.title_chain_wall)
                                withIcon(R.drawable.baseline_forum_24)
                                isSelectable = false
                                isIconTinted = true
                            }
                        )
                    )
                }
            }

            // The final order is access card, then wall, then one item per service in the order of
            // the data. A null list adds no service items.
            services.data?.forEach { service ->
                drawerItems += com.mikepenz.materialdrawer.model.PrimaryDrawerItem().apply {
                    withName(com.mikepenz.materialdrawer.holder.StringHolder(HtmlUtils.htmlWithBullets(service.name)))
                    withIcon(service.getIconRes(context))
                    isIconTinted = true
                    isSelectable = false
                    onDrawerItemClickListener = { _, _, _ ->
                        onServiceItemClick(service)
                        true
                    }
                }
            }
        }

        // setItems replaces all regular items. The sticky items added in buildStaticDrawerItems
        // are left untouched.
        drawerSlider.apply {
            applyDrawerItems(drawerItems, this)
        }
    }

    private fun onAccessCardClick() {
        // The event is logged before the account check, so it is recorded even when no navigation
        // follows.
        analytics.logEvent("view_access_card", bundleOf("origin" to "menu"))
        val account = viewModel.account.value
        account ?: return
        navController.navigate(
            GlobalDirections.accountFragment(account.id)
        )
    }

    private fun onServiceItemClick(service: Service) {
        navController.navigateToService(service, "side_menu")
    }

    private fun applyDrawerItems(
        drawerItems: MutableList<com.mikepenz.materialdrawer.model.interfaces.IDrawerItem<*>>,
        slider: MaterialDrawerSliderView
    ) {
        slider.setItems(*drawerItems.toTypedArray())
    }

    private fun buildStaticDrawerItemsListener() {
        drawerSlider.apply {
            buildStaticDrawerItems(this)
        }
    }


    /**
     * @return true if the listener has consumed the event, false otherwise
     */
    private fun onProfileImageClick(v: View, profile: com.mikepenz.materialdrawer.model.interfaces.IProfile, current: Boolean): Boolean {
        // Only a click on the current profile's image opens the company profile and closes the
        // drawer. Any other profile returns false, so the header handles it.
        return if (current) {
            openCompanyProfile()
            drawerLayout.closeDrawers()
            true
        } else {
            false
        }
    }

    /**
     * The views are looked up again on every emission, and the click listener is replaced each
     * time, so a click always uses the latest account.
     */
    private fun bindAccountHeader(account: Account) {
        val profileIcon: ImageView = accountHeader.findViewById(R.id.drawer_account_header_profile_icon)
        Profile.load(context, account, profileIcon, Profile.Size.SMALL)
        accountHeader.findViewById<TextView>(R.id.drawer_account_header_name)
            .text = HtmlUtils.htmlWithBullets(account.name)
        accountHeader.findViewById<TextView>(R.id.drawer_account_header_email)
            .text = account.email
        accountHeader.findViewById<ImageView>(R.id.drawer_account_header_profile_icon)
            .setOnClickListener {
                onAccountHeaderClick(account)
            }
    }

    private fun onAccountHeaderClick(account: Account) {
        navController.navigate(
            GlobalDirections.accountFragment(account.id)
        )
        drawerLayout.closeDrawers()
    }

    private fun showCommunityCover(community: CommunityEntity) {
        // Only the first cover is loaded. A null or empty cover list leaves the previously loaded
        // image in place.
        community.covers?.takeIf { it.isNotEmpty() }?.let { covers ->
            Glide.with(context).load(covers[0])
                .into(accountHeader.findViewById<ImageView>(R.id.drawer_account_header_community_cover))
        }
    }

    private fun logout() {
        analytics.logEvent("logout", null)
        viewModel.logout()
    }

    private fun openCompanyProfile() {
        // With no account, neither the analytics event nor the navigation happens.
        viewModel.account.value?.let { account ->
            analytics.logEvent(
                "view_company_profile",
                bundleOf("origin" to "my_company_profile")
            )
            navController.navigate(
                GlobalDirections.companyFragment(
                    account.activeCompany
                )
            )
        }
    }

    private fun updateEnvironments(environments: List<Environment>) {
        // Rebuilds the switcher from scratch on each emission. Each identifier comes from the
        // hashCode of the environment id, so two ids with equal hash codes share an identifier.
        accountHeader.clear()
        var activeItemIdentifier: Long? = null
        environments.forEachIndexed { index, environment ->
            val logoUrl = environment.community?.logoResourceSquare?.resizedUrlLargeOrOriginal
            val id = environment.id.hashCode().toLong()
            // If several environments are marked active, the last one wins. If none is active,
            // setActiveProfile is never called.
            if (environment.isActive) activeItemIdentifier = id
            val profileDrawerItem = ProfileItem(environment).apply {
                identifier = id
                // Uses the community logo URL when there is one. Otherwise a 100 by 100 thumbnail
                // is generated from the community name, using an empty string when there is no
                // community.
                icon = logoUrl?.let { com.mikepenz.materialdrawer.holder.ImageHolder(it) } ?: com.mikepenz.materialdrawer.holder.ImageHolder(
                    ThumbnailGenerator.getInstance(context).createThumbnail(
                        environment.community?.name.orEmpty(), 100, 100,
                        Profile.Size.MEDIUM, Profile.ProfileThumbType.COMMUNITY
                    )
                )
            }
            accountHeader.addProfile(profileDrawerItem, index)
        }
        activeItemIdentifier?.let { accountHeader.setActiveProfile(it, false) }
    }

    private fun updateNotificationBadge(notificationCount: Int) {
        // For example, a count of 5 gives the badge "5", and a count of 0 gives null, which
        // removes the badge. Negative counts are shown as text here but hidden in the toolbar,
        // which needs a count above 0.
        val badge = if (notificationCount != 0) com.mikepenz.materialdrawer.holder.StringHolder(notificationCount.toString()) else null
        // Update drawer sticky item badge
        val stickyItem = drawerSlider.stickyDrawerItems.getDrawerItem(R.id.drawer_notifications.toLong())
        if (stickyItem is com.mikepenz.materialdrawer.model.NavigationDrawerItem<*>) {
            (stickyItem.item as? com.mikepenz.materialdrawer.model.interfaces.Badgeable)?.badge = badge
        }
        // The item was mutated in place, so the slider is asked to redraw it.
        stickyItem?.let { drawerSlider.updateStickyFooterItem(it) }
        // Update the toolbar badge on top-level destinations
        if (navController.currentDestination?.id in topLevelDestinations) {
            // Posting with no delay runs the toolbar update on a later pass of the main loop
            // instead of immediately, and only while a top-level destination is current.
            drawerLayout.postDelayed({ updateActionBarBadge(notificationCount) }, 0)
        }
    }

    private fun updateActionBarBadge(notificationCount: Int) {
        // A new drawable is built on each call and set as the home indicator, replacing the
        // previous one.
        val drawable = BadgeMenuDrawable(context).apply {
            setBadgeColor(ThemeUtils.resolveColor(
                context, R.attr.mainToolbarNotificationIconDrawable
            ))
            if (notificationCount > 0) {
                setBadgeText("$notificationCount")
                setBadgeEnabled(true)
            } else {
                setBadgeText(null)
                setBadgeEnabled(false)
            }
        }
        (context as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    private fun configureTypeInsets(typeInsetsConfig: dev.chrisbanes.insetter.InsetterApplyTypeDsl) {
        typeInsetsConfig.padding(false, false, false, true, false, false, false)
    }

    private fun configureSlider(slider: MaterialDrawerSliderView) {
        slider.multiSelect = false
        // Single selection is used, and the slider is linked to navController, which handles the
        // NavigationDrawerItem entries.
        slider.setupWithNavController(navController)
    }

    private fun applyInsetsConfig(insetsConfig: dev.chrisbanes.insetter.InsetterDsl) {
        insetsConfig.type(false, true, false, false, false, false, false, false, ::configureTypeInsets)
    }

    /**
     * @return true if the listener has consumed the event, false otherwise
     */
    private fun onAccountChanged(
        lifecycleOwner: LifecycleOwner,
        v: View?,
        profile: com.mikepenz.materialdrawer.model.interfaces.IProfile,
        current: Boolean
    ): Boolean {
        // Selecting the already current profile just closes the drawer and consumes the event.
        if (current) {
            drawerLayout.closeDrawers()
            return true
        }
        drawerLayout.closeDrawers()
        // Any other ProfileItem logs the switch, launches switchEnvironment in the owner's scope
        // and returns false without waiting for the result. On error, a Snackbar shows the message
        // resource that the result carries.
        return if (profile is ProfileItem) {
            analytics.logEvent("switch_company", bundleOf("origin" to "menu"))
            lifecycleOwner.lifecycleScope.launch {
                when (val result = viewModel.switchEnvironment(profile.environment)) {
                    is AccountViewModel.SwitchResult.Success -> {}
                    is AccountViewModel.SwitchResult.Error -> {
                        Snackbar
                            .make(drawerLayout, context.getString(result.messageResId), Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
            }
            false
        } else {
            false
        }
    }

}
