/*
 * Shows a service's booking screen as two non-swipeable tabs, the bookable list at position 0 and
 * the user's bookings at any other position. On view creation it sets up the toolbar and menu,
 * then asks the nav-graph-scoped view model to load the service named by the navigation args.
 * Observers keep the action bar title in step with the service name and rebuild the menu whenever
 * the service note changes. Each tab selection sets this fragment's exit and reenter transitions
 * and logs an analytics event.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.BookingHomeBinding
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import views.setupToolbar
import views.viewBinding
import javax.inject.Inject
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialElevationScale

/**
 * Fragment that shows the bookable list and the user's bookings in tabs
 */
class BookingHomeFragment : InjectableBookingHomeFragment(R.layout.booking_home) {
    // ViewModel that maintains the state of the booking, shared within the navigation graph
    private val homeViewModel: BookingViewModel2
            by hiltNavGraphViewModels(R.id.booking_graph)

    // Binding
    private val binding: BookingHomeBinding by viewBinding(BookingHomeBinding::bind)

    // Navigation args
    private val navArgs: BookingHomeFragmentArgs by navArgs()

    /**
     * Used only by the page-change callback to log which tab was viewed.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.appBar.toolbar
        setupToolbar(toolbar)
        setupMenu()
        // Disable swiping between the tabs
        binding.viewPager.isUserInputEnabled = false

        binding.appBar.appBarLayout.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context),
        )

        // Both IDs must be present to request the service. The last argument is true only when the
        // view is built without saved state, so a fresh open can be told apart from a restore.
        if (navArgs.communityId != null && navArgs.serviceId != null) {
            homeViewModel.requestService(
                navArgs.communityId!!,
                navArgs.serviceId!!,
                savedInstanceState == null,
            )
        }

        // Each service name emission replaces the action bar title. Both the name and the
        // activity's support action bar are assumed non-null here.
        homeViewModel.serviceName.observe(viewLifecycleOwner) { title ->
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.supportActionBar!!.setTitle(htmlWithBullets(title!!))
        }

        // Invalidating the menu makes onPrepareMenu run again, so the info item's visibility
        // tracks the latest note.
        homeViewModel.serviceNote.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        // The adapter must be set before TabLayoutMediator.attach() runs, or attach throws.
        binding.viewPager.adapter = BookingPagerAdapter(this)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(
                when (position) {
                    // For example, position 1 falls to the else branch and gets the tracking
                    // label.
                    0 -> getString(R.string.booking_bookable_list_tab_label)
                    else -> getString(R.string.booking_tracking_tab_label)
                },
            )
        }.attach()
        // The service ID is sent as ITEM_ID and may be null, since it is read from the nav args
        // without a check.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                exitTransition = MaterialElevationScale(false)
                reenterTransition = MaterialElevationScale(true)
                val tabItem = when (position) {
                    0 -> "view_bookable_list"
                    else -> "view_my_bookings"
                }
                analytics.logEvent(
                    tabItem, bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to navArgs.serviceId
                    )
                )
            }
        })
    }

    /**
     * Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
     * recreated view does not add the menu twice.
     */
    private fun setupMenu() {
        val menuHost = requireActivity() as MenuHost

        // Add menu items tied to the view lifecycle
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.booking_toolbar, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Only show the info item when there is booking info
                val bookingMenu = menu.findItem(R.id.booking_info)
                // A null or empty note hides the info item. Only a non-empty note shows it.
                bookingMenu.isVisible = homeViewModel.serviceNote.value
                    ?.isNotEmpty() ?: false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.booking_info -> {
                        // Navigate to the booking info page
                        findNavController().navigate(
                            BookingHomeFragmentDirections.actionBookingInfo(),
                        )
                        // Returning true consumes the click. Other item IDs return false, so other
                        // menu providers can handle them.
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }
}
