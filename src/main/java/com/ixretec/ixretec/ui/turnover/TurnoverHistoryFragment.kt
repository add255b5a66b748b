/*
 * Shows the user's turnover reports as a paged, pull-to-refresh list, and swaps the list for an
 * empty-state view when no reports come back. The view model is scoped to the turnover navigation
 * graph, so other screens in that graph share its contact and paging state. Tapping a report
 * either opens the contact management sheet or opens the report details, depending on its status
 * and deadline. The view model's network state drives the refresh spinner and an error snackbar,
 * and pulling to refresh asks the view model to retry the load.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.report.ReportNavDirections
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.TurnoverHistoryBinding
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import app.ui.feedback.BaseRefreshFragment
import com.google.android.material.shape.MaterialShapeDrawable

@AndroidEntryPoint
class TurnoverHistoryFragment : BaseRefreshFragment<TurnoverHistoryBinding>(
    R.layout.turnover_history_fragment
  ) {
  /**
   * Scoped to turnover_graph, so the instance lives as long as that graph is on the back stack,
   * not just this fragment.
   */
  private val viewModel: TurnoverListViewModel by hiltNavGraphViewModels(R.id.turnover_graph)

  private lateinit var historyAdapter: TurnoverReportAdapter

  override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TurnoverHistoryBinding = TurnoverHistoryBinding.inflate(inflater, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created in onCreate rather than with the view, so the adapter and its loaded items survive
    // view recreation; onViewCreated attaches it to each new recycler.
    historyAdapter = TurnoverReportAdapter(requireContext()) { report ->
      if (report.status != TurnoverReport.Status.FILLED_IN && report.isDeadlinePassed())
        findNavController().navigate(
          TurnoverHistoryFragmentDirections.actionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(
            viewModel.contact.value,
            report.period,
            report.scheme,
            "turnover_history"
          )
        )
      else findNavController().navigate(
        ReportNavDirections.toReportDetails(report.id!!, "turnover_history")
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    //Set up the toolbar
    val toolbar: MaterialToolbar = binding.appBar.toolbar
    setupToolbar(toolbar)

    //Set the status bar
    binding.appBar.appBarLayout.setStatusBarForeground(
      MaterialShapeDrawable.createWithElevationOverlay(
        context
      )
    )

    binding.swipeRefreshLayout.setOnRefreshListener(this)

    binding.fullHistoryRecycler.adapter = historyAdapter

    // Runs on every view creation, so returning to this screen starts a fresh initial load.
    viewModel.requestInitialReload(null)

    // Observers are bound to viewLifecycleOwner, so they stop before the binding is torn down and
    // never touch a dead view.
    viewModel.turnoverPagingData.observe(viewLifecycleOwner, this::updateHistoryList)
    viewModel.networkState.observe(viewLifecycleOwner, this::handleNetworkState)
    viewModel.hasContact.observe(viewLifecycleOwner, this::handleBooleanEvent)
  }

  private fun updateHistoryList(reports: PagedList<TurnoverReport>) {
    historyAdapter.submitList(reports)

    // A list with no items hides the recycler and shows the empty state; any items reverse both
    // views.
    if (reports.isEmpty()) {
      binding.fullHistoryRecycler.hide()
      binding.emptyStateView.setContent { NoTurnoverEmptyState() }
      binding.emptyStateView.show()
    } else {
      binding.fullHistoryRecycler.show()
      binding.emptyStateView.hide()
    }
  }

  /**
   * Handles receiving new network states.
   */
  private fun handleNetworkState(state: NetworkState) {
    // RUNNING shows the spinner; SUCCESS and FAILED hide it, and FAILED also shows a network error
    // snackbar.
    when (state.status) {
      NetworkState.Status.SUCCESS -> binding.swipeRefreshLayout.isRefreshing = false
      NetworkState.Status.RUNNING -> binding.swipeRefreshLayout.isRefreshing = true
      NetworkState.Status.FAILED   -> {
        binding.swipeRefreshLayout.isRefreshing = false
        showErrorSnackbar(Resource.ErrorType.NETWORK_ERROR)
      }
    }
  }

  // The contact state is observed but needs no handling here.
  private fun handleBooleanEvent(received: Boolean?) {
  }

  // SwipeRefreshLayout handlers

  override fun onRefresh() = viewModel.retryLoad()
}
