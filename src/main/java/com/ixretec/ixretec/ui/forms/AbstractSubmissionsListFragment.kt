package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.feedback.BaseRefreshFragment

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.databinding.FragmentDashboardAllSubmissionsListBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialElevationScale

import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.ixretec.compose.isEmptyAndFinished

import viewextensions.hide
import views.setupToolbar
import viewextensions.show

/**
 * Subclasses choose only isManageView; that single flag picks the paged source, the adapter mode
 * and the navigation destination used everywhere below.
 */
abstract class AbstractSubmissionsListFragment :
    BaseRefreshFragment<FragmentDashboardAllSubmissionsListBinding>(R.layout.fragment_dashboard_all_submissions_list) {

    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout
    /**
     * Scoped to the requests_navigation graph's back stack entry, so every screen in that graph
     * shares one RequestFormsViewModel and its paged flows.
     */
    protected val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.requests_navigation)
    /**
     * Created in onCreate, so it outlives each view instance; onDestroyView detaches it from the
     * recycler.
     */
    private lateinit var allSubmissionsAdapter: RequestSubmissionAdapter

    protected abstract val isManageView: Boolean

    /**
     * True reads archivedSubmissions, false reads cancelledSubmissions; the getter is read once
     * each time the collector below starts.
     */
    private val submissionsFlow: Flow<PagingData<RequestSubmission>> get() = if (isManageView) viewModel.archivedSubmissions else viewModel.cancelledSubmissions

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDashboardAllSubmissionsListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click callback hands both the item and its row view on, because the row view is the
        // shared element for the detail transition.
        allSubmissionsAdapter = RequestSubmissionAdapter(false, isManageView) { item, view ->
            navigateToSubmission(item, view)
        }
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        // Postponed here and again in onViewCreated; it only resumes in the doOnPreDraw callback,
        // once the list view is about to draw.
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.appBar.toolbar
        setupToolbar(toolbar)
        binding.appBar.appBarLayout.statusBarForeground = MaterialShapeDrawable.createWithElevationOverlay(context)
        binding.root.applyInsetter(::applyInsets)
        postponeEnterTransition()
        // Treats the whole recycler as one unit in the elevation-scale exit and reenter
        // transitions instead of animating each row separately.
        ViewGroupCompat.setTransitionGroup(binding.bookingsRecycler, true)
        binding.bookingsRecycler.adapter = allSubmissionsAdapter
        requireView().doOnPreDraw { startPostponedEnterTransition() }


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a still-running submitData when a newer PagingData
                // arrives, so the adapter always follows the latest generation; collection runs
                // while the view lifecycle is at least CREATED.
                submissionsFlow.collectLatest { pagingData ->
                    allSubmissionsAdapter.submitData(pagingData)
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allSubmissionsAdapter.loadStateFlow.collectLatest { loadState ->
                    val isRefreshing = loadState.refresh is LoadState.Loading
                    refreshLayout.setRefreshing(isRefreshing)

                    // While refreshing, the empty state is hidden but the recycler is left as is,
                    // so old rows stay visible until the refresh finishes.
                    if (isRefreshing) {
                        binding.emptyStateView.hide()
                    } else {
                        // Shows the empty-state composable instead of the list only when the
                        // adapter reports no items for these refresh and append states.
                        if (allSubmissionsAdapter.isEmptyAndFinished(loadState.refresh, loadState.append)) {
                            binding.bookingsRecycler.hide()
                            binding.emptyStateView.setContent { AllMySubmissionsComposables.screenContent() }
                            binding.emptyStateView.show()
                        } else {
                            binding.emptyStateView.hide()
                            binding.bookingsRecycler.show()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The view is recreated on return from the back stack while the adapter is not, so the
        // destroyed RecyclerView is unhooked from it here.
        binding.bookingsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Swipe-to-refresh restarts paging from the adapter; the spinner then follows
        // loadState.refresh above.
        allSubmissionsAdapter.refresh()
    }

    /**
     * Pads the root at the bottom and sides by the navigation bar insets so the last rows are not
     * drawn under it.
     */
    private fun applyInsets(insets: InsetterDsl) {
        insets.type(navigationBars = true) {
            padding(bottom = true, horizontal = true)
        }
    }

    /**
     * The clicked row view must carry a transition name, otherwise the !! throws; both branches
     * pass the submission id plus a fixed string matching the view type.
     */
    private fun navigateToSubmission(
        submission: RequestSubmission,
        view: View
    ) {
        // Shared element transition from the list item to the detail screen
        val extras = FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
        if (isManageView) {
            findNavController().navigate(
                AllManageSubmissionsDirections.createAction(submission.id, "all_manage_submissions"),
                extras
            )
        } else {
            findNavController().navigate(
                AllMySubmissionsDirections.createAction(submission.id, "all_my_submissions"),
                extras
            )
        }
    }
}
