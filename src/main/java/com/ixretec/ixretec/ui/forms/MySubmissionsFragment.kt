/*
 * Shows the user's submissions as paged cards, read from the view model that the request forms
 * home also uses. The adapter is created once per fragment in onCreate, attached to the list when
 * the view is built and detached when the view is destroyed. The adapter's load states drive the
 * pull-to-refresh spinner and an empty state. Tapping a card opens that submission with a shared
 * element transition.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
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
import com.ixretec.ixretec.api.model.RequestSubmission
import databinding.FragmentMySubmissionsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewextensions.hide
import viewextensions.show

/**
 * The "my requests" tab of the request forms home: the newest submissions of the user's company,
 * with a way to the full list.
 */
class MySubmissionsFragment : BaseRefreshFragment<FragmentMySubmissionsBinding>(R.layout.fragment_my_submissions) {

    // Shared with the request forms home that holds this tab
    private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.requests_navigation)

    /**
     * Created in onCreate rather than with the view, so it and its paged data outlive a destroyed
     * and rebuilt view.
     */
    private lateinit var submissionsAdapter: RequestSubmissionAdapter

    /**
     * The base class wires its swipe handling to this layout, and a swipe reaches onRefresh.
     */
    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMySubmissionsBinding =
        FragmentMySubmissionsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter shows plain cards, not the manage page; each tap reports the submission and
        // the view that was tapped.
        submissionsAdapter = RequestSubmissionAdapter(showAsCards = true, isManagePage = false) { submission, view ->
            navigateToSubmission(submission, view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the parent's enter transition until this view is about to draw its first frame, so
        // shared elements inside it exist when the transition starts.
        parentFragment?.postponeEnterTransition()
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }

        binding.submissionsRecycler.adapter = submissionsAdapter

        // Collection runs for as long as the view exists, and collectLatest drops a submit still
        // in progress when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.pendingSubmissions.collectLatest { submissionsAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                submissionsAdapter.loadStateFlow.collectLatest { loadStates ->
                    val isRefreshing = loadStates.refresh is LoadState.Loading
                    binding.swipeRefreshLayout.isRefreshing = isRefreshing
                    // The empty state appears only once loading has settled and the adapter has no
                    // items for these refresh and append states; in every other case it stays
                    // hidden.
                    if (!isRefreshing && submissionsAdapter.isEmptyAndFinished(loadStates.refresh, loadStates.append)) {
                        binding.emptyStateView.setContent(MySubmissionsComposables.screenContent)
                        binding.emptyStateView.show()
                    } else {
                        binding.emptyStateView.hide()
                    }
                }
            }
        }

        binding.allSubmissionsButton.setOnClickListener {
            // Opens the full list of submissions.
            findNavController().navigate(RequestFormsHomeFragmentDirections.actionToSubmissionsList())
        }
    }

    override fun onDestroyView() {
        // Detaching lets the RecyclerView release the adapter, which outlives this view.
        binding.submissionsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Reloads the paged submissions from the start, and the load state collector turns the
        // spinner on and off.
        submissionsAdapter.refresh()
    }

    private fun navigateToSubmission(submission: RequestSubmission, view: View) {
        // The tapped view must have a transition name, or the non-null assertion throws; the
        // submission id and "my_submissions" are passed to the submission view.
        val extras = FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
        findNavController().navigate(
            RequestFormsHomeFragmentDirections.toSubmissionView(submission.id, "my_submissions"),
            extras
        )
    }
}
