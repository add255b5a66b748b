/*
 * Shows the bookables held by the booking graph's shared view model as a list with a Compose empty
 * state, a summary button with the chosen time, and removable category chips. The bookables
 * LiveData is handed to the base list fragment's resourceObserver, and this class supplies the
 * hooks for loading, rendering, the adapter and refresh. Filter emissions redraw the summary text
 * and rebuild the chips, and a pull to refresh only resets the filters in the view model. Tapping
 * a bookable navigates to its overview with a shared-element transition from the tapped view.
 */
package com.ixretec.ixretec.ui.booking

import dev.chrisbanes.insetter.applyInsetter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.feedback.BaseListFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.chip.Chip
import databinding.FragmentBookableListBinding
import app.datetime.DateTimeHelper
import directions.KeyIdentity
import navigation.navigateSafelyToDirectionsWithExtras
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import viewextensions.hide
import viewextensions.show
import java.util.Date

class BookableListFragment : BaseListFragment<BookableAdapter, FragmentBookableListBinding, List<Bookable>>(R.layout.fragment_bookable_list) {
  /**
   * Scoped to booking_graph, so every fragment using this graph id gets the same BookingViewModel2
   * instance and sees the same filters and bookables.
   */
  private val viewModel by hiltNavGraphViewModels<BookingViewModel2>(R.id.booking_graph)
    private val requireBinding get() = binding

    private fun showCategoryChips(categories: List<BookableCategory>) {
        // Clears the old chips first, because this runs on every filters emission and would
        // otherwise stack duplicates.
        requireBinding.chipGroup.removeAllViews()

        categories.forEach {
            // The chip group is passed only to get layout params, with attachToRoot false, since
            // the chip is added by hand below.
            val chip = layoutInflater.inflate(R.layout.layout_chip, requireBinding.chipGroup, false) as Chip
            chip.text = it.name
            chip.chipIcon = ContextCompat.getDrawable(requireContext(), it.getIconRes(requireContext()))
            // The chip is not removed here; the chips change only when the view model emits new
            // filters and renderSummary rebuilds them.
            chip.setOnCloseIconClickListener { v -> onCategoryCloseClicked(it, v) }
            requireBinding.chipGroup.addView(chip)
        }
    }

    private fun onCategoryCloseClicked(category: BookableCategory, view: View) {
        viewModel.removeCategory(category)
    }

    private fun onBookableClicked(bookable: Bookable, view: View) {
        // The adapter must set a transition name on the item view, or the !! throws when the item
        // is tapped.
        val transitionName = ViewCompat.getTransitionName(view)!!
        val extras = FragmentNavigatorExtras(view to transitionName)
        val destination = BookingHomeFragmentDirections.actionToBookable(bookable.id, "overview")
        navigateSafelyToDirectionsWithExtras(destination, extras)
    }

    private fun applyInsets(insets: InsetterDsl) {
        insets.type(false, true, true, false, false, true, false, false) { applyTypeInsets(this) }
    }

    private fun applyTypeInsets(type: InsetterApplyTypeDsl) {
        // Which sides take padding is set by these positional flags, and applyInsets picks the
        // inset types they apply to.
        type.padding(false, false, false, true, true, false, false)
    }

    private fun onNewBookingClicked(view: View) {
        findNavController().navigate(KeyIdentity.actionNewBooking())
    }

    private fun onServiceDetailsClicked(view: View) {
        // Assumes serviceQuery already holds a value when the button is tapped; the !! throws if
        // it is still null.
        findNavController().navigate(
            KeyIdentity.actionServiceDetails(viewModel.serviceQuery.value!!.serviceId)
        )
    }

    private fun renderSummary(filters: BookingViewModel2.BookableFilters) {
        // Renders the filter time as day-month-year with a 24-hour time, the same pattern as the
        // placeholder set in onViewCreated.
        requireBinding.summaryButton.text = DateTimeHelper.createDateFormat("dd-MM-yyyy HH:mm").format(filters.time.getTime())
        showCategoryChips(filters.categories)
    }

    override val recyclerView: RecyclerView
    get() = requireBinding.recyclerView
    override val refreshLayout: SwipeRefreshLayout
    get() = requireBinding.swipeRefreshLayout

    override fun onLoading(resource: Resource<out List<Bookable>?>?) {
        super.onLoading(resource)

        // Only the LOADING state hides the empty view, so an old "no bookables" message does not
        // stay behind the spinner; other states are left to the base class.
        if (resource?.status == Resource.Status.LOADING) {
            requireBinding.emptyStateView.hide()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookableListBinding {
        return FragmentBookableListBinding.inflate(inflater!!)
    }

    override fun createAdapter(): BookableAdapter {
        return BookableAdapter(requireContext()) { bookable, view -> onBookableClicked(bookable, view) }
    }

    override fun onRefresh() {
        // Refresh resets the filters rather than reloading directly, and any new data arrives
        // through the bookables observer.
        viewModel.resetFilters()
    }

    override fun renderData(data: List<Bookable>?) {
        // Null and an empty list are both handled as "nothing available"; the adapter keeps its
        // old items in that case but the list is hidden.
        if (data.isNullOrEmpty()) {
            requireBinding.recyclerView.hide()
            // The Compose content is set again on every empty render, with the common service name
            // passed into the message format.
            requireBinding.emptyStateView.setContent {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(
                            R.string.error_service_no_bookables_available,
                            stringResource(R.string.common_service)
                        )
                    )
                }
            }
            requireBinding.emptyStateView.show()
        } else {
            adapter.setItems(data)
            requireBinding.emptyStateView.hide()
            requireBinding.recyclerView.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hold the parent's enter transition until this list has been laid out
        parentFragment?.postponeEnterTransition()
        // doOnPreDraw runs once, on the first draw after layout, and then removes itself.
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }

        requireBinding.recyclerView.applyInsetter { applyInsets(this) }
        requireBinding.summaryButton.setOnClickListener { onNewBookingClicked(it) }
        requireBinding.serviceDetailsButton.setOnClickListener { onServiceDetailsClicked(it) }

        viewModel.bookables.observe(viewLifecycleOwner, resourceObserver)
        // Shows the current time as a placeholder until the first filters emission replaces it
        // through renderSummary.
        requireBinding.summaryButton.text = DateTimeHelper.createDateFormat("dd-MM-yyyy HH:mm").format(Date())
        viewModel.filters.observe(viewLifecycleOwner) { renderSummary(it) }
    }


}
