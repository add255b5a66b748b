/*
 * Shows the user's notifications in a list, with a section of pending signup requests above it,
 * and routes taps on either to other screens or dialogs. A ConcatAdapter built in onCreate stacks
 * a header and the signup adapter above a second header and the inherited notification adapter.
 * onViewCreated attaches that adapter, asks the activity-scoped view model to reload, and observes
 * two LiveData streams that fill those adapters. Notification data reaches renderData through the
 * inherited resourceObserver, while the signup stream is handled here and also switches both
 * headers on or off. A toolbar item opens a web settings page in a Custom Tab after a confirmation
 * dialog, and the flag it sets makes onResume reload once the user returns.
 */
package com.ixretec.ixretec.ui.notifications

import app.ui.feedback.BaseListFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.ui.feedback.TitleResAdapter
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animations.NavAnimations
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.alarm.AlarmChatFragmentArgs
import com.ixretec.ixretec.ui.alarm.AlarmHelpFragmentArgs
import com.ixretec.ixretec.ui.booking.SingleBookingFragmentArgs
import com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragmentArgs
import com.ixretec.ixretec.ui.quadero.ViewIssueFragmentArgs
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.storeban.ViewStorebanFragmentArgs
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportBottomSheetDialogArgs
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationsBinding
import dev.chrisbanes.insetter.applyInsetter
import directions.NavDirections
import app.attachments.DateSeparatorItem
import javax.inject.Inject
import navigation.navigateSafely
import navigation.navigateSafelyToDirectionsWithExtras
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import viewextensions.hide
import views.setupToolbar
import viewextensions.show

@AndroidEntryPoint
class NotificationsFragment : NotificationsHiltListFragment<NotificationsAdapter, NotificationsBinding, List<Notification>>(R.layout.fragment_notifications), NotificationListener {

    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Scoped to the activity, so the same instance, with its showLoadingWhenResume flag and loaded
     * data, outlives this fragment's view.
     */
    private val viewModel: NotificationsViewModel by activityViewModels()
    /**
     * Each header holds one title item only while signup requests exist; with none, both stay
     * empty and the notifications start at the top with no titles.
     */
    lateinit var memberShipRequestHeader: TitleResAdapter
    lateinit var signupAdapter: SignupRequestAdapter
    lateinit var notificationsHeader: TitleResAdapter
    /**
     * Built once in onCreate in this order: membership header, signup requests, notifications
     * header, notifications.
     */
    lateinit var concatAdapter: ConcatAdapter
    lateinit var linkLauncher: CustomTabsHelper
    /**
     * Assigned by launchCustomTab in onViewCreated and read when the user confirms the dialog in
     * openUrl.
     */
    lateinit var customTabsIntent: CustomTabsIntent

    private fun setupMenu() {
        val menuHost = requireActivity() as MenuHost
        // Registered against viewLifecycleOwner, so the provider is removed when the view is
        // destroyed and a recreated view does not add a second copy of the menu.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_notifications, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_open_profile -> {
                        // The link does not open at once, because openUrl first asks for
                        // confirmation.
                        openUrl("https://${getString(R.string.app_web_domain)}/settings/notifications")
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    /**
     * Only builds and stores the Custom Tab intent. The toolbar colour comes from the current
     * theme's colorSurface attribute, so the tab matches the app surface.
     */
    private fun launchCustomTab() {
        val customTabsIntent = CustomTabsIntent.Builder()
        val customTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(requireContext().resolveColor(R.attr.colorSurface))
            .build()
        customTabsIntent.setDefaultColorSchemeParams(customTabColorSchemeParams)
            .setShareState(1)
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(requireContext(), R.anim.custom_tab_in, R.anim.custom_tab_out)
            .setExitAnimations(requireContext(), R.anim.custom_tab_back_in, R.anim.custom_tab_back_out)
        this.customTabsIntent = customTabsIntent.build()
        // Adds the helper's keep-alive extra to the stored intent, so it must run after build()
        // and acts on the same instance that openUrl later uses.
        CustomTabsHelper.addKeepAliveExtra(requireContext(), this.customTabsIntent.intent)
    }

    private fun createSignupAdapter(): SignupRequestAdapter {
        return SignupRequestAdapter(requireContext(), this)
    }

    // Opens the screen that matches the notification's content key and message id prefix.
    override fun onNotificationClick(notification: Notification) {
        // Content-key prefixes are tested first, in this order. A key starting with "booking"
        // therefore goes to the booking screen even when its message id has a prefix that the
        // fallback branch checks.
        when {
            notification.contentKey.startsWith("turnover") -> {
                // Only a non-null id starting with "54" opens the report sheet. A null id, or
                // another id such as "12345", goes to the turnover overview instead.
                if (notification.messageId == null || !notification.messageId.startsWith("54")) {
                    navigateSafely(R.id.nav_turnover)
                } else {
                    navigateSafelyToDirectionsWithExtras(
                        NavDirections.turnoverReport(
                            TurnoverReportBottomSheetDialogArgs(
                                notification.messageId,
                                "notifications"
                            )
                        ), NavAnimations.DEFAULT.build()
                    )
                }
            }
            notification.contentKey.startsWith("booking") -> {
                // With no id, the section's overview opens; otherwise the id is passed to the
                // single-item screen.
                if (notification.messageId == null) {
                    navigateSafely(R.id.nav_booking)
                } else {
                    navigateSafelyToDirectionsWithExtras(
                        NavDirections.booking(
                            SingleBookingFragmentArgs(
                                notification.messageId,
                                "notifications"
                            )
                        ), NavAnimations.DEFAULT.build()
                    )
                }
            }
            // Both prefixes lead to the same destinations.
            notification.contentKey.startsWith("storeban") || notification.contentKey.startsWith("horecaban") -> {
                if (notification.messageId == null) {
                    navigateSafely(R.id.nav_horeca_ban)
                } else {
                    navigateSafelyToDirectionsWithExtras(
                        NavDirections.viewStoreban(
                            ViewStorebanFragmentArgs(
                                notification.messageId
                            )
                        ), NavAnimations.DEFAULT.build()
                    )
                }
            }
            notification.contentKey.startsWith("requests") -> {
                if (notification.messageId == null) {
                    navigateSafely(R.id.nav_requests)
                } else {
                    navigateSafelyToDirectionsWithExtras(
                        NavDirections.submission(
                            ViewRequestSubmissionFragmentArgs(
                                notification.messageId,
                                "notifications"
                            )
                        ), NavAnimations.DEFAULT.build()
                    )
                }
            }
            else -> {
                // With an id, the checks run in order: a "14" or "18" prefix opens the message
                // screen, "37" opens an issue, and otherwise a key containing "alarm" opens the
                // alarm chat. An id that matches none of these leads to no navigation.
                if (notification.messageId != null) {
                    if (notification.messageId!!.startsWith("14") || notification.messageId!!.startsWith(
                            "18"
                        )
                    ) {
                        navigateSafelyToDirectionsWithExtras(
                            NavDirections.message(
                                MessageArgs(
                                    notification.messageId,
                                    MessageFragment.Origin.NOTIFICATIONS
                                )
                            ), NavAnimations.DEFAULT.build()
                        )
                    } else if (notification.messageId.startsWith("37")) {
                        navigateSafelyToDirectionsWithExtras(
                            NavDirections.issue(
                                ViewIssueFragmentArgs(
                                    notification.messageId,
                                    MessageFragment.Origin.NOTIFICATIONS
                                )
                            ), NavAnimations.DEFAULT.build()
                        )
                    } else if (notification.contentKey.contains("alarm")) {
                        navigateSafelyToDirectionsWithExtras(
                            NavDirections.alarmChat(
                                AlarmChatFragmentArgs(
                                    notification.messageId,
                                    "notifications"
                                )
                            ), NavAnimations.DEFAULT.build()
                        )
                    }
                } else if (notification.contentKey == "alarm.list.added") {
                    navigateSafelyToDirectionsWithExtras(
                        NavDirections.alarmHelp(
                            AlarmHelpFragmentArgs(
                                origin = "notifications"
                            )
                        ), NavAnimations.DEFAULT.build()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapters are created here rather than in onViewCreated, so they and their items
        // persist across view destruction while the fragment itself stays alive.
        memberShipRequestHeader = TitleResAdapter(requireContext(), null)
        notificationsHeader = TitleResAdapter(requireContext(), null)
        signupAdapter = createSignupAdapter()
        concatAdapter = ConcatAdapter(
            memberShipRequestHeader,
            signupAdapter,
            notificationsHeader,
            adapter
        )
        // PREVENT_WHEN_EMPTY holds back the restored scroll position until these adapters have
        // items, so a restore does not land on a list that is still empty.
        signupAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        linkLauncher = CustomTabsHelper()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from the Custom Tab.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "notification_view")
        )
        // openUrl sets this flag before leaving for the browser, so coming back reloads once.
        // Clearing it afterwards keeps later resumes from reloading again.
        if (viewModel.showLoadingWhenResume) {
            onRefresh()
            viewModel.showLoadingWhenResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar)
        setupMenu()
        binding.appBar.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(
                    right = true,
                    bottom = true
                )
            }
        }
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = concatAdapter

        // Passes true on a fresh creation and false after a state restore.
        viewModel.reload(savedInstanceState == null)
        viewModel.notifications.observe(viewLifecycleOwner, resourceObserver)
        // Signup requests are observed here instead of through the inherited observer, and
        // onLoading gets whatever data the loading resource already carries.
        viewModel.signupRequests.observe(viewLifecycleOwner, object : ResourceObserver<List<SignupRequest>>() {
            override fun onLoading(resource: Resource<List<SignupRequest>?>) {
                // Null data still reaches the adapter before the early return, but the headers
                // keep their previous items in that case.
                signupAdapter.setItems(resource.data)
                val data = resource.data ?: return
                if (data.isEmpty()) {
                    memberShipRequestHeader.setItems(emptyList())
                    notificationsHeader.setItems(emptyList())
                } else {
                    // New requests scroll the list to the top, so the membership section, first in
                    // concatAdapter, comes into view.
                    recyclerView.smoothScrollToPosition(0)
                    memberShipRequestHeader.setItems(listOf(
                        DateSeparatorItem(
                            R.string.membership_confirm_requests
                        )
                    ))
                    notificationsHeader.setItems(listOf(
                        DateSeparatorItem(
                            R.string.notifications_title
                        )
                    ))
                }
            }

            // The fetched requests arrive as success, so they update the list as loading does.
            override fun onSuccess(resource: Resource<List<SignupRequest>?>) = onLoading(resource)

            // An error leaves the signup adapter and both headers as they were.
            override fun onError(resource: Resource<List<SignupRequest>?>) {}

        })
        // Runs only on a fresh creation, so a rotation or state restore does not mark the
        // notifications read again.
        if (savedInstanceState == null) {
            viewModel.markNotificationsRead(2_000L)
        }
        // Rebuilt each time the view is created, since it needs requireContext for its colour and
        // animations.
        launchCustomTab()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationsBinding {
        return NotificationsBinding.inflate(inflater!!, container, false)
    }

    override fun createAdapter(): NotificationsAdapter {
        return NotificationsAdapter(requireContext(), this)
    }

    /**
     * Read from binding on every access, so it is valid only while the view exists.
     */
    override val recyclerView: RecyclerView get() {
        return binding.recyclerView
    }

    override val refreshLayout: SwipeRefreshLayout get() {
        return binding.swipeRefreshLayout
    }

    override fun onRefresh() {
        viewModel.reload(true)
    }

    /**
     * Hides the empty state only for a non-null resource whose status is not LOADING, and only
     * after the base handling has run.
     */
    override fun onSuccess(resource: Resource<out List<Notification>?>?) {
        super.onSuccess(resource)
        if (resource != null && resource.status != Resource.Status.LOADING) {
            binding.emptyStateView.hide()
        }
    }

    override fun renderData(data: List<Notification>?) {
        // Null and empty both show the empty state. The adapter's items are cleared; the list stays
        // visible so signup requests remain reachable.
        if (data.isNullOrEmpty()) {
            adapter.setItems(emptyList())
            binding.emptyStateView.show()
            binding.emptyStateView.setContent(NotificationsComposables.Banner)
        } else {
            adapter.setItems(data)
            binding.emptyStateView.hide()
            binding.recyclerView.show()
        }
    }

    /**
     * Called by SignupRequestAdapter, which received this fragment as its listener.
     */
    override fun onSignupRequested(signupRequest: SignupRequest) {
        showSignupDialog(signupRequest)
    }

    private fun showSignupDialog(signupRequest: SignupRequest) {
        // Shown on childFragmentManager, so the sheet belongs to this fragment; it receives only
        // the request id.
        SignupRequestSheet.newInstance(signupRequest.id).show(childFragmentManager, "dialog")
    }

    /**
     * The tab opens only from the positive button. Dismissing the dialog leaves the flag unchanged
     * and opens nothing.
     */
    private fun openUrl(url: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.action_open_link))
            .setMessage(getString(R.string.open_link_confirm))
            .setPositiveButton(
                R.string.open_link_continue
            ) { _, _ ->
                viewModel.showLoadingWhenResume = true
                // WebViewFallback is the helper's fallback, used when no Custom Tabs provider can
                // handle the intent.
                CustomTabsHelper.openCustomTab(
                    requireContext(),
                    customTabsIntent,
                    Uri.parse(url),
                    WebViewFallback()
                )
            }
            .show()
    }
}
