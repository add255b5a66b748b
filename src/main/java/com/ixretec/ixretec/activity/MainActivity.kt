/*
 * Drives one navigation host from the state held in AccountViewModel. onCreate sets up drawer
 * image loading and navigation, then observes view-model flows through LiveData. App state is
 * turned into a start destination by navigateTo, which swaps the nav graph only when the start
 * destination differs. Account, company and community changes set Crashlytics and Analytics user
 * data and may open the name dialog, and welcome, brand and company-list emissions open dialogs. A
 * fragment lifecycle callback shows or hides the Compose tab bar after each fragment view is
 * created, and a drawer-lock flow creates or disposes the DrawerMenuHandler. Flags kept in the
 * view model (landing page shown, signup in progress) stop these dialogs from stacking on top of
 * each other.
 */
package com.ixretec.ixretec.activity

import account.MigrateNameDialogFragment
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.auth.MfaVerifyState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import community.CommunityPreset
import databinding.ActivityMainBinding
import app.di.GlobalDirections
import featureflag.FeatureFlag
import imageloading.circleCrop
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ui.account.AccountViewModel
import ui.account.AccountViewModel.AppState
import ui.account.DrawerMenuHandler
import navigation.AnalyticsNavListener
import navigation.TabsBuilder
import navigation.isOnBackStack
import notification.NotificationHandler
import app.ixretec.compose.IxretecTheme
import viewextensions.hide
import viewextensions.show

class MainActivity : BaseActivity() {

    /**
     * Created lazily on first access, which in onCreate is the splash-screen condition. It is
     * shared with DrawerMenuHandler, so both read and change the same state.
     */
    val viewModel by viewModels<AccountViewModel>()
    private lateinit var binding: ActivityMainBinding
    @Inject lateinit var notificationHandler: NotificationHandler
    @Inject lateinit var mFirebaseAnalytics: FirebaseAnalytics
    @Inject lateinit var destinationChangeLogger: AnalyticsNavListener
    @Inject lateinit var featureFlag: FeatureFlag

    /**
     * Looks the controller up again through the binding on each call, so it can only be used after
     * onCreate has assigned binding.
     */
    private fun findNavController(): NavController {
        return (binding.navHostFragment.getFragment<NavHostFragment>()).navController
    }

    /**
     * Runs on every account emission. The two view-model checks let only one name dialog exist at
     * a time and keep it from opening while the welcome dialog is marked as shown.
     */
    private fun maybeShowNameMigration(account: Account) {
        // Ask for a name when the account has neither a first nor a last name
        if (account.firstName.isEmpty() &&
                account.lastName.isEmpty() &&
                !viewModel.isLandingPageShown() &&
                !viewModel.isSignupInProgress()
        ) {
            // Marking signup as in progress keeps later account emissions from opening a second
            // name dialog. The dismiss listener clears the mark, then hands the dismissal on to
            // the fragment, whose own dialog listener it replaces.
            viewModel.setSignupInProgress(true)
            val fragment = MigrateNameDialogFragment.newInstance(account)
            // showNow commits the fragment at once, so fragment.dialog already exists on the next
            // line and the listener can be attached to it.
            fragment.showNow(supportFragmentManager, "migrate_name")
            fragment.dialog?.setOnDismissListener { di -> resetMigrationFlag(this, di); fragment.onDismiss(di) }
        }
    }

    /**
     * Clears the mark set in maybeShowNameMigration. A later account emission with empty names can
     * then ask again.
     */
    private fun resetMigrationFlag(activity: MainActivity, di: DialogInterface) {
        activity.viewModel.setSignupInProgress(false)
    }

    /*
     * Sets up the start destination, the destination listeners and the tab bar visibility
     */
    private fun setupNavigation(isRecreated: Boolean) {
        // The graph is set here only after recreation. On a fresh start, the first appState
        // emission reaches navigateTo through onNavStateChanged instead. Any state other than
        // Active, such as Loading, falls back to the sign-in destination.
        if (isRecreated) {
            val state = viewModel.appState.value
            val startDestination =
                    if (state is AppState.Active) {
                        state.destination.id
                    } else {
                        R.id.signIn
                    }
            navigateTo(startDestination, intent.extras)
        }

        // Both listeners are added on every onCreate. The first passes each new destination's
        // arguments to notificationHandler, and the second hands the change to the analytics
        // listener.
        findNavController().addOnDestinationChangedListener { controller, destination, bundle -> onNavigationChanged(this@MainActivity, controller, destination, bundle) }
        findNavController().addOnDestinationChangedListener(destinationChangeLogger)

        // The true argument makes the callbacks recursive, so views of child fragments also
        // trigger the tab-bar check.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
                        // Leave the tabs as they are while a floating destination is shown.
                        if (findNavController().currentBackStackEntry?.destination is FloatingWindow) {
                            return
                        }
                        val currentDestinationId = findNavController().currentBackStackEntry?.destination?.id
                        // We need to check if we are at the start destination of a top nav graph,
                        // or if we are on the start of the global nav graph.
                        // Either way we should show the tab bar if we are on one of the tab bar
                        // destinations.
                        val currentTab = viewModel.bottomTabs.value.find {
                            val graph = findNavController().currentBackStackEntry?.destination?.parent
                            if (currentDestinationId == it.id) {
                                return@find true
                            }
                            return@find graph != null && graph.id == it.id &&
                                    currentDestinationId == graph.startDestinationId
                        }
                        val tabsVisible = binding.navigationTabs.visibility == View.VISIBLE
                        // Visibility is touched only when it must change, so the slide runs only
                        // on a real show or hide. Excluding navHostContainer keeps the fragment
                        // content from sliding with the bar.
                        if ((currentTab != null && !tabsVisible) || (currentTab == null && tabsVisible)) {
                            TransitionManager.beginDelayedTransition(
                                    binding.navigationTabs,
                                    Slide(Gravity.BOTTOM).excludeTarget(R.id.navHostContainer, true)
                            )
                            binding.navigationTabs.visibility = if (currentTab != null) View.VISIBLE else View.GONE
                        }

                        val destinationId = findNavController().currentBackStackEntry?.destination?.id
                        // Refresh the community entities when this destination is shown.
                        if (destinationId == R.id.chatFragment) {
                            viewModel.refreshCommunityEntities()
                        }
                    }
                }, true)
    }

    /**
     * Only the new destination's arguments are passed on, to notificationHandler.
     */
    private fun onNavigationChanged(activity: MainActivity, controller: NavController, destination: NavDestination, bundle: Bundle?) {
        activity.notificationHandler.onDestinationChanged(bundle)
    }

    /**
     * Looks up the fragment by TAG, the activity's simple class name, and removes it with
     * commitNow, so it is gone before this returns. Does nothing when no fragment has that tag.
     */
    private fun dismissTagFragment() {
        val discoverTabFragment = supportFragmentManager.findFragmentByTag(TAG)
        if (discoverTabFragment != null) {
            val tx = supportFragmentManager.beginTransaction()
            tx.remove(discoverTabFragment)
            tx.commitNow()
        }
    }

    /**
     * Uses the account id as the user id in both Crashlytics and Analytics, then sets exactly one
     * user_type value. A match on a fixed email suffix wins first. Otherwise the fold ORs
     * isCommunity over every company, so [false, true, false] gives true and "manager", and an
     * all-false list gives "member".
     */
    private fun trackAccount(account: Account) {
        FirebaseCrashlytics.getInstance().setUserId(account.id)
        mFirebaseAnalytics.setUserId(account.id)
        val hasCharManagers = account.companies!!.fold(false) { acc, item ->
            acc or item.isCommunity()!!
        }
        if (account.email!!.endsWith("@acme.example")) {
            mFirebaseAnalytics.setUserProperty("user_type", "acme")
        } else if (hasCharManagers) {
            mFirebaseAnalytics.setUserProperty("user_type", "manager")
        } else {
            mFirebaseAnalytics.setUserProperty("user_type", "member")
        }
    }

    private fun onAccountLoaded(account: Account?) {
        if (account != null) {
            trackAccount(account)
            maybeShowNameMigration(account)
        }
        // Runs for a null account too, so the options menu is rebuilt whenever the account changes
        // or goes away.
        invalidateOptionsMenu()
    }

    private fun onCommunitySelected(community: CommunityEntity?) {
        // A null community is ignored. The default preset removes the TAG fragment and sets no
        // analytics property, while any other community records its id.
        community?.let {
            if (it.id == CommunityPreset.DEFAULT.id) {
                dismissTagFragment()
            } else {
                mFirebaseAnalytics.setUserProperty("community", it.id)
            }
        }
    }

    private fun onActiveCompanyChanged(activeCompany: Company?) {
        // A null company leaves the previously recorded property in place.
        activeCompany?.let {
            mFirebaseAnalytics.setUserProperty("active_company", it.id)
        }
    }

    private fun logout() {
        // The event is logged before the view model logs out. Navigation afterwards comes only
        // from whatever appState then emits, not from this method.
        mFirebaseAnalytics.logEvent("logout", null)
        viewModel.logout()
    }

    /**
     * Inactive goes to the chat destination. Active goes to its own destination with the launch
     * extras and the MFA state. LoggedOut goes back to the sign-in. Loading leaves navigation as it is.
     */
    private fun onNavStateChanged(activity: MainActivity, state: AppState?) {
        if (state is AppState.Inactive) {
            activity.navigateTo(R.id.chatFragment)
        } else if (state is AppState.LoggedOut) {
            activity.navigateTo(R.id.signIn)
        } else if (state is AppState.Active) {
            activity.navigateTo(state.destination.id, activity.intent.extras, state.multiFactorState)
        }
    }

    private fun showEnvironmentSnackbar(environment: Environment) {
        // When the company is itself a community, only its name is shown. Otherwise the community
        // name is also used, and a null community shows as an empty name.
        val snackbarText = if (environment.company.isCommunity() == true) {
            getString(R.string.non_community_member_environment_alert, HtmlUtils.fromHtml(environment.company.name))
        } else {
            getString(
                    R.string.community_member_environment_alert,
                    HtmlUtils.fromHtml(environment.community?.name),
                    HtmlUtils.fromHtml(environment.company.name)
            )
        }
        // Anchoring to the profile tab places the snackbar above it, instead of over the tab bar.
        Snackbar.make(binding.navigationTabs, snackbarText, Snackbar.LENGTH_SHORT)
                .setAnchorView(R.id.navigation_profile)
                .show()
    }

    /**
     * Inflates a fresh graph on every call but installs it only when the requested start differs
     * from the current one. Example: with signIn as the current start, asking for chatFragment
     * sets a new graph starting there, with bundle as its arguments. Asking for signIn again keeps
     * the graph and ignores bundle.
     */
    private fun navigateTo(startDestination: Int, bundle: Bundle? = null, multiFactorState: MfaVerifyState? = null) {
        val graph = findNavController().navInflater.inflate(R.navigation.app_navigation)

        val isCurrentStart = try {
            findNavController().graph.startDestinationId == startDestination
        } catch (e: IllegalStateException) {
            // Thrown while no graph has been set yet
            false
        }
        if (!isCurrentStart) {
            // setGraph replaces the whole back stack, so everything shown before is dropped.
            graph.setStartDestination(startDestination)
            findNavController().setGraph(graph, bundle)
        }
        // The MFA prompt opens only for a ReasonRequired state, and only while
        // navigation_notification is not on the back stack. It is pushed on top of whichever graph
        // is now set.
        if (multiFactorState is MfaVerifyState.ReasonRequired &&
            !findNavController().isOnBackStack(R.id.navigation_notification)
        ) {
            findNavController().navigate(
                    GlobalDirections.mfaVerifyPrompt(multiFactorState.reason)
            )
        }
    }

    companion object {
        /**
         * Also used as the fragment tag that dismissTagFragment looks up.
         */
        private val TAG = MainActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // The splash library needs installSplashScreen before super.onCreate. The splash stays on
        // screen while appState reports loading.
        installSplashScreen().setKeepOnScreenCondition { viewModel.appState.value.isLoading }
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // DrawerImageLoader is set globally for the drawer library. Its Glide RequestManager is
        // built from the first image view's context and then reused for every later load and
        // cancel.
        DrawerImageLoader.init(object : AbstractDrawerImageLoader() {
            private var glideManager: RequestManager? = null

            override fun placeholder(ctx: Context, tag: String?): Drawable {
                // Account-header and profile tags get app drawables, and any other tag uses the
                // library's own placeholder.
                return when (tag) {
                    "ACCOUNT_HEADER" -> ContextCompat.getDrawable(ctx, R.drawable.ic_account_background)!!
                    "PROFILE", "PROFILE_DRAWER_ITEM" ->
                        ContextCompat.getDrawable(ctx, R.drawable.ic_default_avatar)!!
                    else -> super.placeholder(ctx, tag)
                }
            }

            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String?) {
                var ph = placeholder

                // The account header always uses the background drawable, whatever placeholder the
                // library passed in.
                if (tag == "ACCOUNT_HEADER") {
                    ph = ContextCompat.getDrawable(imageView.context, R.drawable.ic_account_background)!!
                }

                if (glideManager == null) {
                    glideManager = Glide.with(imageView.context)
                }
                // Profile images are fitted and circle-cropped with no error drawable. Every other
                // image also uses the placeholder as its error image.
                if (tag == "PROFILE" || tag == "PROFILE_DRAWER_ITEM") {
                    glideManager!!.load(uri).placeholder(ph).fitCenter()
                            .circleCrop(true, imageView.context)
                            .into(imageView)
                } else {
                    glideManager!!.load(uri).placeholder(ph).error(ph).into(imageView)
                }
            }

            override fun cancel(imageView: ImageView) {
                glideManager?.clear(imageView)
            }
        })

        // A non-null saved state means the activity was recreated, which tells setupNavigation to
        // restore the graph itself.
        setupNavigation(savedInstanceState != null)

        // Each observer is bound to this activity's lifecycle, so it gets the latest value when
        // started and nothing after destruction.
        viewModel.appState.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { state -> onNavStateChanged(this, state) }

        viewModel.accountFlow.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { onAccountLoaded(it) }

        viewModel.company.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { onActiveCompanyChanged(it) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // filterNotNull followed by drop(1) skips the first non-null environment, so only
                // later changes show a snackbar. Example: null, E1, E2 shows only E2.
                // repeatOnLifecycle starts a new collection on each STARTED, and drop(1) applies
                // to each new collection.
                viewModel.getEnvironments().filterNotNull().drop(1).collect {
                    showEnvironmentSnackbar(it)
                }
            }
        }

        viewModel.communityEntity.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { onCommunitySelected(it) }
        viewModel.welcome.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { showWelcomeDialog(this, it) }
        viewModel.brand.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { showBrandDialog(this, it) }
        viewModel.companies.asLiveData(lifecycleScope.coroutineContext)
                .observe(this) { list -> showCompanyPicker(this, list) }
        // The Compose tab bar starts with no tabs and a null back stack entry, then recomposes as
        // either flow emits.
        binding.navigationTabs.setContent {
            val tabs by viewModel.bottomTabs.collectAsState(initial = emptyList())
            val dest by findNavController().currentBackStackEntryFlow.collectAsState(null)
            IxretecTheme {
                NavigationTabs(tabs, dest)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops work for an older lock value once a newer one arrives.
                viewModel.getDrawerLocked().collectLatest {
                    drawerHolderSetup(this@MainActivity, it)
                }
            }
        }
    }

    /**
     * When unlocked, a handler is built only if none exists, so repeated unlocked values reuse it.
     * When locked, the drawer is held closed, its content is cleared and the handler is disposed
     * through replaceDrawerHolder.
     */
    private fun drawerHolderSetup(activity: MainActivity, locked: Boolean) {
        if (!locked) {
            if (drawerHolder == null) {
                binding.slider.resetDrawerContent()
                val holder = DrawerMenuHandler(
                        binding.drawerLayout,
                        binding.slider,
                        viewModel,
                        mFirebaseAnalytics,
                        findNavController(),
                        TabsBuilder.topLevelDestinationIds(false),
                        activity
                )
                replaceDrawerHolder(holder)
            }
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            binding.slider.resetDrawerContent()
            replaceDrawerHolder(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep links arriving in a new intent are routed to the nav controller. A Crashlytics
        // breadcrumb is written only when the controller handled the link.
        if (findNavController().handleDeepLink(intent)) {
            FirebaseCrashlytics.getInstance().log("Handled deeplink ${intent.data?.toString()}")
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with the intent returned by getIntent, so the handler may see the
        // same intent more than once.
        notificationHandler.handleIntent(intent)
    }

    // Dialogs
    private fun showWelcomeDialog(activity: MainActivity, welcome: Welcome?) {
        // Shown when the welcome has not been seen or the terms are not accepted, and no landing
        // page is marked as shown. After show, the mark is set, which also holds back
        // maybeShowNameMigration until dismissal.
        if (welcome != null &&
                (!welcome.hasSeen || !welcome.hasAcceptedTerms) &&
                !activity.viewModel.isLandingPageShown()) {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.welcome_dialog, null)
            val welcomeText = dialogView.findViewById<TextView>(R.id.welcomeText)
            welcomeText.text = HtmlUtils.fromHtml(welcome.welcomeText!!)
            welcomeText.movementMethod = LinkMovementMethod.getInstance()

            // The terms line with its link is made visible only when the terms are still
            // unaccepted.
            if (!welcome.hasAcceptedTerms) {
                val termsText = dialogView.findViewById<TextView>(R.id.termsText)
                termsText.text = ThemeUtils.getFormattedText(
                        activity,
                        R.string.signup_terms_version_2,
                        welcome.termsUrl!!
                )
                termsText.movementMethod = LinkMovementMethod.getInstance()
                termsText.show()
            }
            MaterialAlertDialogBuilder(activity)
                    .setTitle(HtmlUtils.fromHtml(welcome.header!!))
                    .setView(dialogView)
                    .setNeutralButton(R.string.welcome_dismiss) { di, _ -> di.dismiss() }
                    .setOnDismissListener { onWelcomeDismissed(activity, it) }
                    .show()
            activity.viewModel.setLandingPageShown(true)
        }
    }

    /**
     * Runs on any dismissal, including the neutral button, so closing the dialog counts as
     * confirming the welcome.
     */
    private fun onWelcomeDismissed(activity: MainActivity, di: DialogInterface) {
        activity.viewModel.confirmWelcome()
        activity.viewModel.setLandingPageShown(false)
    }

    private fun showBrandDialog(activity: MainActivity, brand: Brand?) {
        if (brand != null) {
            val brandName = HtmlUtils.fromHtml(brand.name)
            // Both format arguments are the same brand name.
            MaterialAlertDialogBuilder(activity)
                    .setMessage(
                            ThemeUtils.getFormattedText(
                                    activity,
                                    R.string.custom_brand_dialog_text,
                                    brandName,
                                    brandName
                            )
                    )
                    .setPositiveButton(R.string.custom_brand_dialog_go_to_app) { di, i ->
                        openBrandApp(brand, activity, di, i)
                    }
                    .setOnDismissListener { onBrandDialogDismissed(activity, it) }
                    .show()
        }
    }

    /**
     * When the brand has no Android link, nothing is started. The button's default dismissal still
     * closes the dialog.
     */
    private fun openBrandApp(brand: Brand, activity: MainActivity, di: DialogInterface, i: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(brand.appLinks?.android ?: return)
        activity.startActivity(intent)
    }

    /**
     * Called on every dismissal, including after the go-to-app button, so the view model hears
     * about the brand dialog once however it closes.
     */
    private fun onBrandDialogDismissed(activity: MainActivity, di: DialogInterface) {
        activity.viewModel.dismissBrand()
    }

    private fun showCompanyPicker(activity: MainActivity, list: List<Company>?) {
        activity.showCompanySwitcher(list)
    }

    /**
     * Holds the switcher dialog shown last. A null company list dismisses it, and a successful
     * switch dismisses it through updateProgress.
     */
    private var companySwitchDialog: AlertDialog? = null

    /**
     * The dialog cannot be cancelled, so the user must pick a company or log out. With more than
     * one company it shows a pickable list, and with zero or one it shows only the empty-list
     * message. Example: a list of one company shows the message, not the list.
     */
    private fun showCompanySwitcher(companiesOfAccount: List<Company>?) {
        if (companiesOfAccount != null) {
            val activity = this
            val builder = MaterialAlertDialogBuilder(this)
                    .setCancelable(false)
                    .setNeutralButton(R.string.action_logout) { di, i -> logoutFromSwitcher(activity, di, i) }

            companySwitchDialog = if (companiesOfAccount.size > 1) {
                val dialogView = LayoutInflater.from(this).inflate(R.layout.community_menu_dialog, null)
                val pBar = dialogView.findViewById<ProgressBar>(R.id.progress)
                val adapter = ProfileListAdapter(
                        this,
                        object : ProfileItemClickListener {
                            override fun onClick(item: ProfileListItem, sharedElement: View) {
                                mFirebaseAnalytics.logEvent(
                                    "switch_company", bundleOf("origin" to "no_communities")
                                )

                                // Each click starts a new switch LiveData and observes it with the
                                // activity as owner, so its progress keeps reaching the bar until
                                // the activity is destroyed.
                                viewModel.switchCompanyLiveData(item.id)
                                        .observe(activity) { updateProgress(pBar, activity, it) }
                            }
                        }
                )
                val text = dialogView.findViewById<TextView>(R.id.textView)
                pBar.hide()
                text.setText(R.string.companyListSwitchingCompany)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.adapter = adapter
                val items = arrayListOf<ProfileListItem>()
                companiesOfAccount.forEach {
                    items.add(ProfileListItem.fromCompany(it))
                }
                adapter.setItems(items)
                builder.setView(dialogView)
                builder.setTitle(R.string.community_menu_title)
                builder.create()
            } else {
                builder.setMessage(R.string.companyListEmpty).create()
            }
            companySwitchDialog!!.show()
        } else {
            companySwitchDialog?.dismiss()
        }
    }

    private fun updateProgress(bar: ProgressBar, activity: MainActivity, resource: Resource<*>?) {
        // LOADING shows the bar and any other status hides it. Only SUCCESS closes the switcher,
        // so after another status the dialog stays open for a new pick.
        if (resource!!.status == Resource.Status.LOADING) {
            bar.show()
        } else {
            bar.hide()
        }
        if (resource.status == Resource.Status.SUCCESS) {
            activity.companySwitchDialog?.dismiss()
        }
    }

    private fun logoutFromSwitcher(activity: MainActivity, di: DialogInterface, i: Int) {
        // Logs out through the same path as elsewhere. The neutral button's default dismissal
        // closes the dialog.
        activity.logout()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController()
        // The configuration is rebuilt on each up press, so the top-level destinations follow the
        // current Homescreen flag value. With no up target, the fallback returns false.
        val appBarConfiguration = AppBarConfiguration.Builder(TabsBuilder.topLevelDestinationIds(featureFlag.isFlagEnabled(Flag.Homescreen)))
            .setOpenableLayout(findViewById<DrawerLayout>(R.id.drawerLayout))
            .setFallbackOnNavigateUpListener { false }
            .build()

        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }

    private var drawerHolder: DrawerMenuHandler? = null

    /**
     * The old handler is disposed before the swap, so at most one DrawerMenuHandler is ever held
     * here.
     */
    private fun replaceDrawerHolder(value: DrawerMenuHandler?) {
        drawerHolder?.dispose()
        drawerHolder = value
    }
}
