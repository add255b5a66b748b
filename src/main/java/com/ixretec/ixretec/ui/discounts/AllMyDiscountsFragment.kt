/*
 * Shows the user's submitted discounts as a paged list with swipe-to-refresh, and shows an empty
 * state with a browse button when nothing was loaded. Paged data flows from the view model's
 * mySubmissions into a list adapter. The adapter's load states then drive the refresh spinner and
 * switch between the list and the empty view. The adapter is built in onCreate, attached to the
 * RecyclerView in onViewCreated and detached in onDestroyView, so the same adapter serves every
 * view the fragment creates.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.feedback.BaseRefreshFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DiscountSubmission
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState
import app.ixretec.compose.isEmptyAndFinished
import databinding.FragmentSubmittedDiscountsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import views.ViewUtils

class AllMyDiscountsFragment : BaseRefreshFragment<FragmentSubmittedDiscountsBinding>(R.layout.fragment_submitted_discounts) {

    /**
     * Resolved lazily on first view model access, because the back stack entry can only be looked
     * up once the fragment is attached to a NavController; getBackStackEntry throws if
     * discountsFlow is not on the back stack.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.discountsFlow)
    }

    // Shared with the other screens of the discounts navigation graph
    private val viewModel: DiscountsViewModel by viewModels(
        ownerProducer = { navBackStackEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Created in onCreate rather than with the view, so loaded pages survive view destruction and
     * recreation.
     */
    private lateinit var allDiscountsAdapter: DiscountListAdapter

    /**
     * Hands the layout's swipe refresh view to the base class, which calls onRefresh when the user
     * pulls down.
     */
    override val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubmittedDiscountsBinding =
        FragmentSubmittedDiscountsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allDiscountsAdapter = DiscountListAdapter(object : DiscountSubmissionClickListener {
            override fun onSubmissionClick(discount: DiscountSubmission, view: View) {
                val extras: FragmentNavigator.Extras =
                    FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
                findNavController().navigate(
                    ActionDiscountsFragmentDirections.toSubmissionDetail(discount.id),
                    extras
                )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.discountsRecycler.adapter = allDiscountsAdapter
        // Resumes the postponed enter transition just before the first draw, so the RecyclerView
        // is already laid out when the transition runs.
        requireView().doOnPreDraw { startPostponedEnterTransition() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, including while
            // stopped, and is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending submitData when a newer PagingData arrives, so
                // only the latest generation is shown.
                viewModel.mySubmissions.collectLatest { data ->
                    allDiscountsAdapter.submitData(data)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allDiscountsAdapter.loadStateFlow.collectLatest { loadState ->
                    val refreshing = loadState.refresh is LoadState.Loading
                    binding.swipeRefreshLayout.isRefreshing = refreshing
                    // Read on each load state and captured by the empty-state button; it is null
                    // when no service is selected.
                    val serviceId = viewModel.serviceSelection.value?.serviceId
                    when {
                        refreshing -> {
                            // Only the empty view is hidden here; the list keeps its current
                            // visibility and items while loading.
                            ViewUtils.hide(binding.emptyStateView)
                        }

                        allDiscountsAdapter.isEmptyAndFinished(
                            loadState.refresh,
                            loadState.append
                        ) -> {
                            ViewUtils.hide(binding.discountsRecycler)
                            ViewUtils.show(binding.emptyStateView)
                            // Recomposes the empty state each time this branch runs, replacing
                            // earlier content.
                            binding.emptyStateView.setContent {
                                IxretecTheme {
                                    EmptyState(
                                        iconRes = R.drawable.search,
                                        title = stringResource(R.string.you_have_no_discounts_yet),
                                        subtitle = stringResource(R.string.read_the_description_of_the_offers_and_submit_them_if_needed_start_saving_you_money),
                                        content = { ButtonIxretec(
                                            text = {
                                                Text(text = stringResource(R.string.browse_discounts))
                                            },
                                            onClick =
                                                {
                                                    findNavController().navigate(
                                                        ActionDiscountsFragmentDirections.toServiceDiscounts(
                                                            serviceId
                                                        )
                                                    )
                                                },
                                            modifier = Modifier.padding(top = 8.dp)
                                        ) }
                                    )
                                }
                            }
                        }

                        else -> {
                            // Reached when not refreshing and the list is not empty-and-finished,
                            // for example when items are present.
                            ViewUtils.show(binding.discountsRecycler)
                            ViewUtils.hide(binding.emptyStateView)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is cleared here to stop the adapter keeping the
        // destroyed RecyclerView reachable.
        binding.discountsRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Starts a new paging load; the resulting Loading refresh state turns the spinner on
        // through the load-state collector.
        allDiscountsAdapter.refresh()
    }
}
