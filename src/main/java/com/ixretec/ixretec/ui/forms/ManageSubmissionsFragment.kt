/*
 * Displays two paged lists of request submissions from a view model shared across the requests
 * navigation graph: drafts waiting for the user, shown as cards, and rejected submissions, shown
 * as history. Both adapters are built once in onCreate and attached to the recyclers in
 * onViewCreated. Four coroutines bound to the view lifecycle then push paging data into the
 * adapters and watch their load states. Those load states drive the input group, the refresh
 * spinner and a Compose empty state. The parent's enter transition is held back until this view
 * draws, and tapping an item opens it with a shared-element transition.
 */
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.feedback.BaseRefreshFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import databinding.FragmentManageSubmissionsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ixretec.compose.isEmptyAndFinished
import viewextensions.hide
import viewextensions.show

/**
 * Shows the submissions waiting for the user and the submission history.
 *
 * Swipe-to-refresh reloads the history list.
 */
class ManageSubmissionsFragment : BaseRefreshFragment<FragmentManageSubmissionsBinding>(R.layout.fragment_manage_submissions) {

    /**
     * Scoped to the requests_navigation graph, so every fragment in that graph shares this view
     * model and its paging flows while the graph stays on the back stack.
     */
    private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.requests_navigation)

    /**
     * Both adapters are created in onCreate, so they outlive any destroyed view; onDestroyView
     * detaches them so that they do not keep the old RecyclerViews alive.
     */
    private lateinit var waitingForUserAdapter: RequestSubmissionAdapter
    private lateinit var allSubmissionsAdapter: RequestSubmissionAdapter

    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentManageSubmissionsBinding =
        FragmentManageSubmissionsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters share this one handler; the View it receives becomes the shared element of
        // the navigation transition.
        val singleClickHandler: (RequestSubmission, View) -> Unit = { submission, imageView ->
            navigateToSubmission(submission, imageView)
        }
        // History list
        allSubmissionsAdapter = RequestSubmissionAdapter(showAsCards = false, onClick = singleClickHandler, isManagePage = true)
        // Submissions waiting for the user
        waitingForUserAdapter = RequestSubmissionAdapter (showAsCards = true, onClick = singleClickHandler, isManagePage = true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // With transition group set, each recycler animates as a single unit during fragment
        // transitions instead of child by child.
        ViewGroupCompat.setTransitionGroup(binding.waitingRecycler, true)
        ViewGroupCompat.setTransitionGroup(binding.historyRecycler, true)

        // The parent's enter transition waits until this view is drawn
        parentFragment?.postponeEnterTransition()

        requireView().doOnPreDraw {
            parentFragment?.startPostponedEnterTransition()
        }

        binding.waitingRecycler.apply {
            adapter = waitingForUserAdapter
        }

        // Waiting section, paged
        viewLifecycleOwner.lifecycleScope.launch {
            // State CREATED keeps the block running until the view is destroyed, so collection
            // continues while the fragment is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // submitData suspends until the next PagingData replaces it, so collectLatest is
                // needed; it cancels the previous submission when a new one arrives, whereas a
                // plain collect would never move past the first emission.
                viewModel.draftSubmissions.collectLatest { pagingData ->
                    requireView().doOnPreDraw {
                        parentFragment?.startPostponedEnterTransition()
                    }
                    waitingForUserAdapter.submitData(pagingData)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                waitingForUserAdapter.loadStateFlow.collectLatest { loadStates ->
                    val isEmptyAndComplete =
                        waitingForUserAdapter.itemCount < 1 &&
                                loadStates.refresh is LoadState.NotLoading &&
                                loadStates.append.endOfPaginationReached

                    // The group shows only when all three conditions hold. For example, a first
                    // page with zero items and the end reached gives itemCount 0, refresh
                    // NotLoading and endOfPaginationReached true, so the group is shown. While
                    // refresh is still Loading, it stays hidden.
                    if (isEmptyAndComplete) {
                        binding.submissionsInputGroup.show()
                    } else {
                        binding.submissionsInputGroup.hide()
                    }
                }
            }
        }

        // History section, paged
        binding.historyRecycler.apply {
            adapter = allSubmissionsAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.rejectedSubmissions.collectLatest { pagingData ->
                    allSubmissionsAdapter.submitData(pagingData)
                }
            }
        }

        // History loading and empty state
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allSubmissionsAdapter.loadStateFlow.collectLatest { loadStates ->
                    val isRefreshing = loadStates.refresh is LoadState.Loading
                    // The swipe spinner reflects only the history list's refresh state, including
                    // refreshes that swipe-to-refresh did not start.
                    binding.swipeRefreshLayout.isRefreshing = isRefreshing

                    // During a refresh the empty state is hidden, but the recycler's visibility is
                    // left as it was.
                    if (isRefreshing) {
                        binding.emptyStateView.hide()
                    } else if (allSubmissionsAdapter.isEmptyAndFinished(refresh = loadStates.refresh, append = loadStates.append)) {
                        binding.historyRecycler.hide()
                        // The composable content is set again each time the history turns out
                        // empty and finished.
                        binding.emptyStateView.setContent {
                            ManageSubmissionsComposables.screenContent()
                        }
                        binding.emptyStateView.show()
                    } else {
                        binding.historyRecycler.show()
                        binding.emptyStateView.hide()
                    }
                }
            }
        }

        binding.createSubmissionButton.setOnClickListener { view ->
            onCreateSubmissionClick(view)
        }
    }

    override fun onDestroyView() {
        binding.waitingRecycler.adapter = null
        binding.historyRecycler.adapter = null
        super.onDestroyView()
    }

    private fun onCreateSubmissionClick(view: View) {
        val action = RequestFormsHomeFragmentDirections.toCreateSubmission()
        findNavController().navigate(action)
    }

    /**
     * Only the history adapter reloads; the waiting list is not refreshed by a swipe.
     */
    override fun onRefresh() {
        allSubmissionsAdapter.refresh()
    }

    private fun navigateToSubmission(submission: RequestSubmission, imageView: View) {
        // The clicked view must carry a transition name, because the !! throws if it has none.
        val extras = FragmentNavigatorExtras(imageView to ViewCompat.getTransitionName(imageView)!!)
        findNavController().navigate(
            RequestFormsHomeFragmentDirections.toSubmissionView(submission.id, "manage_submissions"),
            extras
        )
    }
}
