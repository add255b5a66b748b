/*
 * Shows a paged list of the user's bookings with swipe-to-refresh, an empty state and a
 * shared-element transition into a single booking. The view model is taken from the booking_graph
 * back-stack entry, so its paged results outlive this fragment's view and instance for as long as
 * that graph stays on the back stack. Two view-lifecycle coroutines feed paging data into the
 * adapter and turn the adapter's load states into the spinner and the choice between list and
 * empty state.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialElevationScale
import databinding.AllMyBookingsBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ixretec.compose.isEmptyAndFinished
import views.ViewUtils

class AllMyBookingsFragment :
    BindingAllMyBookingsFragment<AllMyBookingsBinding>(R.layout.all_my_bookings) {
    /**
     * Lazy because findNavController only works once the fragment is attached; getBackStackEntry
     * throws IllegalArgumentException if booking_graph is not on the back stack.
     */
    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.booking_graph) }

    private val viewModel: BookingViewModel2 by createViewModelLazy(
        viewModelClass = BookingViewModel2::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras }
    )

    /**
     * Created once in onCreate, so the same adapter and its loaded pages are reused when the view
     * is rebuilt after returning from a detail screen.
     */
    private lateinit var allBookingsAdapter: BookingListAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AllMyBookingsBinding =
        AllMyBookingsBinding.inflate(inflater, container, false)

    override val refreshLayout get() = binding.swipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click callback gets the tapped item's view so it can act as the shared element.
        allBookingsAdapter = BookingListAdapter(false) { booking, view ->
            navigateToBookingDetail(booking, view)
        }
        // The list scales out when leaving for the detail screen and back in on return; entering
        // is held until the list has drawn.
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Postponed again because on back navigation only the view is recreated and onCreate does
        // not rerun; the doOnPreDraw below releases it.
        postponeEnterTransition()

        val toolbar = binding.appBar.toolbar
        ViewUtils.setupToolbar(this, toolbar)

        setupMenu()
        binding.appBar.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))

        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        // Makes the recycler animate as one unit in the elevation-scale transitions rather than
        // child by child.
        ViewGroupCompat.setTransitionGroup(binding.bookingsRecycler, true)
        binding.bookingsRecycler.adapter = allBookingsAdapter

        requireView().doOnPreDraw { startPostponedEnterTransition() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view exists; collectLatest drops an unfinished
            // submitData when newer PagingData arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.bookingResults.collectLatest { data ->
                    allBookingsAdapter.submitData(data)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allBookingsAdapter.loadStateFlow.collectLatest { loadStates ->
                    val isRefreshing = loadStates.refresh is LoadState.Loading
                    binding.swipeRefreshLayout.isRefreshing = isRefreshing

                    // During a refresh the empty state is hidden so an old empty message does not
                    // show over a reload.
                    if (isRefreshing) {
                        ViewUtils.hide(binding.emptyStateView)
                    } else {
                        if (allBookingsAdapter.isEmptyAndFinished(loadStates.refresh, loadStates.append)) {
                            ViewUtils.hide(binding.bookingsRecycler)
                            binding.emptyStateView.setContent(AllMyBookingsComposableSingletons.emptyStateLambda)
                            ViewUtils.show(binding.emptyStateView)
                        } else {
                            ViewUtils.show(binding.bookingsRecycler)
                            ViewUtils.hide(binding.emptyStateView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Triggered by the swipe layout; the resulting Loading refresh state turns the spinner on
     * through the load-state collector.
     */
    override fun onRefresh() {
        allBookingsAdapter.refresh()
    }

    private fun navigateToBookingDetail(booking: Booking, view: View) {
        // The tapped view must carry a transition name, otherwise the !! throws
        // NullPointerException.
        val transitionName = ViewCompat.getTransitionName(view)!!
        // Passes the booking id plus a fixed source tag, and maps the tapped view to its
        // transition name for the shared-element animation.
        findNavController().navigate(
            AllMyBookingsFragmentDirections.actionToSingleBooking(booking.id, "all_my_bookings"),
            FragmentNavigatorExtras(view to transitionName)
        )
    }

    private fun setupMenu() {
        // Throws ClassCastException if the hosting activity is not a MenuHost.
        val menuHost = requireActivity() as MenuHost
        // Registered with viewLifecycleOwner so the provider is removed when the view is
        // destroyed, which keeps recreated views from adding the menu twice.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.search_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // The shared search menu includes an export item that this screen hides.
                menu.findItem(R.id.action_export).isVisible = false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_search -> {
                    val action = AllMyBookingsFragmentDirections.actionToBookingList()
                    findNavController().navigate(action)
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }
}
