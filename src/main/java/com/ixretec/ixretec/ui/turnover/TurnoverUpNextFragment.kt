/*
 * Lists the user's open turnover reports and reacts to taps on them. It uses two view models
 * scoped to the turnover navigation graph, so other screens in that graph share them. onCreate
 * builds the list adapter with a click listener that navigates away. onViewCreated binds the
 * views, requests the first load and starts three observers: the report list, whether a contact
 * exists, and the reporting state. Pull-to-refresh only passes the current time to the list view
 * model; the list observer then drives the spinner and switches between the list and the empty
 * state.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.databinding.FragmentTurnoverUpNextBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportSheet
import com.google.android.material.shape.MaterialShapeDrawable
import kotlinx.coroutines.launch
import viewextensions.hide
import views.setupToolbar
import viewextensions.show

/**
 * The turnover flow's "Up Next" tab. Lists the open turnover reports and lets the user open
 * each one or submit it via the reporting sheet.
 */
class TurnoverUpNextFragment : TurnoverHiltFragmentBase<FragmentTurnoverUpNextBinding>(R.layout.fragment_turnover_up_next) {
    /**
     * Because this comes from hiltNavGraphViewModels, the instance belongs to the navigation
     * graph's back stack entry rather than to this fragment, so it survives leaving and
     * re-entering this tab within the graph.
     */
    private val upNextViewModel: TurnoverListViewModel by hiltNavGraphViewModels(R.id.turnover_nav_graph)

    private val reportingViewModel: TurnoverReportViewModel by hiltNavGraphViewModels(R.id.turnover_nav_graph)

    /**
     * Created in onCreate, which always runs before onViewCreated attaches it to the recycler
     * view.
     */
    private lateinit var openReportsAdapter: OpenTurnoverReportAdapter

    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTurnoverUpNextBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()

        // Details taps open the creation flow from the current contact, whose value may still be
        // null before it loads. Action taps pass no report id and identify the open report by its
        // scheme id paired with its period id.
        val onReportActionClick = object : OpenTurnoverReportAdapter.OnReportActionListener {
            override fun onReportDetailsClicked(report: OpenTurnoverReport) {
                val action = TurnoverNavigationDirections.createFromContact(
                    contact = upNextViewModel.contact.value,
                    period = report.period,
                    scheme = report.scheme,
                    origin = "turnover_up_next"
                )
                findNavController().navigate(action)
            }

            override fun onReportActionClicked(report: OpenTurnoverReport) {
                val action = TurnoverNavigationDirections.create(
                    reportId = null,
                    openReportId = TurnoverIdentifier(report.scheme.id, report.period.id),
                    origin = "turnover_up_next",
                )
                findNavController().navigate(action);

            }
        }

        openReportsAdapter = OpenTurnoverReportAdapter(context, 1, onReportActionClick)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar)
        // Gives the status bar area the same elevation-overlay tint as the app bar.
        binding.toolbarLayout.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        // The swipe gesture calls onRefresh at the end of this class.
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        val recyclerView = binding.openCardsRecycler
        recyclerView.adapter = openReportsAdapter
        upNextViewModel.requestInitialReload(null)

        upNextViewModel.openReports.observe(viewLifecycleOwner, object : ResourceObserver<List<OpenTurnoverReport>>() {
            override fun onSuccess(resource: Resource<List<OpenTurnoverReport>>) {
                // A success with null data clears the adapter instead of leaving stale items.
                openReportsAdapter.setItems(resource.data ?: emptyList())
            }

            override fun onError(result: Resource<List<OpenTurnoverReport>>?) {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onLoading(result: Resource<List<OpenTurnoverReport>>?) {
                binding.swipeRefreshLayout.isRefreshing = true
            }

            override fun onComplete(result: Resource<List<OpenTurnoverReport>>?) {
                binding.swipeRefreshLayout.isRefreshing = false

                // An empty result swaps the list for the empty state.
                result?.data?.let { if (it.isEmpty()) {
                    binding.openCardsRecycler.hide()
                    binding.emptyStateView.setContent { UpNextEmptyState() }
                    binding.emptyStateView.show()
                    // Because let is inline, this return exits onComplete itself and skips
                    // re-showing the list. A null result or null data falls through and shows the
                    // list.
                    return
                } }
                binding.openCardsRecycler.show()
                binding.emptyStateView.hide()
            }
        })

        // Card actions stay disabled until the shared view model reports that a contact is
        // available.
        upNextViewModel.hasContact.observe(viewLifecycleOwner) { hasContact ->
            openReportsAdapter.setActionsEnabled(hasContact)
        }

        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // restarted on the next start.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each successful state that carries a report opens one reporting sheet in the child
            // fragment manager and then asks the view model to clear that report.
            reportingViewModel.uiState.collect { reportState ->
                if (reportState.isSuccess()) {
                    reportState.data?.let { report ->
                        TurnoverReportSheet.newInstance(report).show(childFragmentManager, "reporting")
                        reportingViewModel.clearReport()
                    }
                }
            }
        } }
    }

    override fun onRefresh() {
        // The wall-clock time in milliseconds is the only input the refresh gives the list view
        // model.
        upNextViewModel.updateReloadTime(System.currentTimeMillis())
    }
}
