/*
 * Shows the user's bookings in two paged lists: an upcoming list and a full list, both fed by a
 * view model shared across the booking navigation graph. onCreate builds the adapters once, and
 * onViewCreated attaches them and starts four view-lifecycle collectors. Two of these push paging
 * data from the view model into the adapters. The other two read the adapters' load states to
 * toggle sections, the refresh spinner and an empty state. Item taps and the book-now button
 * navigate onward through the nav controller.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ixretec.compose.isEmptyAndFinished
import app.ui.feedback.BaseRefreshFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import databinding.MyBookingsBinding
import viewextensions.hide
import viewextensions.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyBookingsFragment : BaseRefreshFragment<MyBookingsBinding>(R.layout.my_bookings) {

    /**
     * Lazy, so the back stack is looked up only on first use. getBackStackEntry throws if
     * booking_graph is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.booking_graph)
    }

    // View model scoped to the booking navigation graph
    private val viewModelDelegate = createViewModelLazy(BookingViewModel2::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
    )
    /**
     * Resolving this delegate reads backStackEntry, so first access needs the fragment attached to
     * a NavController whose back stack holds booking_graph.
     */
    private val viewModel by viewModelDelegate

    /**
     * Both adapters are created in onCreate and so outlive the view; each recreated view
     * re-attaches the same instances and their paged data.
     */
    private lateinit var upcomingAdapter: BookingListAdapter
    private lateinit var allBookingsAdapter: BookingListAdapter

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MyBookingsBinding =
        MyBookingsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One function reference serves both adapters, so a tap in either list goes to
        // navigateToBooking with the tapped booking and its view.
        val bookingClickListener = ::navigateToBooking

        allBookingsAdapter = BookingListAdapter(false, bookingClickListener)
        upcomingAdapter = BookingListAdapter(true, bookingClickListener)
    }

    override fun onRefresh() {
        // Only the full list reloads here; the spinner at the refreshing step also tracks only
        // this adapter's refresh state.
        allBookingsAdapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setNestedScrollingEnabled(binding.upcomingRecycler, true)
        ViewCompat.setNestedScrollingEnabled(binding.allBookingsRecycler, true)

        // Holds the parent's enter transition until this view is about to draw for the first time,
        // and each new upcoming page set re-arms the same release.
        parentFragment?.postponeEnterTransition()
        requireView().doOnPreDraw {
            parentFragment?.startPostponedEnterTransition()
        }

        binding.upcomingRecycler.adapter = upcomingAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view exists, even when stopped, and cancels when
            // the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a still-suspended submitData when a newer PagingData
                // arrives, so only the latest data is kept.
                viewModel.bookingsByService.collectLatest {
                    requireView().doOnPreDraw {
                        parentFragment?.startPostponedEnterTransition()
                    }
                    upcomingAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                upcomingAdapter.loadStateFlow.collectLatest {
	                // The group hides only when the list is empty, refresh is idle and append has
	                // reached the end; while loading or after an error it stays visible.
	                if (upcomingAdapter.itemCount < 1 && it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached) {
		                binding.upcomingBookingsGroup.hide()
	                } else {
		                binding.upcomingBookingsGroup.show()
	                }
                }
            }
        }

        binding.allBookingsRecycler.adapter = allBookingsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
			viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
				viewModel.bookingsBySort.collectLatest {
					allBookingsAdapter.submitData(it)
				}
			}
		}

		viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allBookingsAdapter.loadStateFlow.collectLatest {
	                val isLoading = it.refresh is LoadState.Loading
                    binding.swipeRefreshLayout.isRefreshing = isLoading

	                // During a refresh the empty state is hidden and the history group keeps
	                // whatever visibility it had before.
	                if (isLoading) {
		                binding.emptyStateView.hide()
		                return@collectLatest
	                }

                    if (allBookingsAdapter.isEmptyAndFinished(it.refresh, it.append)) {
	                    binding.turnoverHistoryGroup.hide()
					    // Compose content is set again each time the list is found empty, before
					    // the view is shown.
					    binding.emptyStateView.setContent { BookingComposableSingletons.scaffoldLambda() }
                        binding.emptyStateView.show()
                    } else {
					    binding.turnoverHistoryGroup.show()
	                    binding.emptyStateView.hide()
                    }
                }
            }
        }

        binding.bookNowButton.setOnClickListener(::onBookNowClick)
    }

	private fun navigateToBooking(booking: Booking, view: View) {
		val to = BookingHomeFragmentDirections.actionToSingleBooking(booking.id, "my_bookings")
		// The shared element is keyed by booking id, e.g. id 42 gives the transition name
		// "booking42".
		val extras = FragmentNavigatorExtras(view to "booking${booking.id}")
		findNavController().navigate(to, extras)
	}

    private fun onBookNowClick(view: View) {
        // The clicked view is unused; the button always opens the booking overview.
        findNavController().navigate(BookingHomeFragmentDirections.actionToBookingOverview())
    }
}
