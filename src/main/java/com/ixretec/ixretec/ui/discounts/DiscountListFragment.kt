/*
 * Shows a paged list of discounts, either every discount or only favorites depending on the
 * "listType" argument, backed by a DiscountsViewModel shared through the discountsFlow back stack
 * entry. The adapter is built once in onCreate. onViewCreated then picks the flow for the list
 * type, feeds it into the adapter, and watches the adapter's load state to drive the refresh
 * spinner and to swap between the list and a Compose empty state. Search text goes to the favorite
 * or general query in the view model, and swipe-to-refresh reloads the adapter.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.EmptyState
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.databinding.DiscountsRecyclerLayoutBinding
import views.ViewUtils
import views.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.paging.LoadState

class DiscountListFragment : Fragment(R.layout.discounts_recycler_layout) {
    private val binding by viewBinding(DiscountsRecyclerLayoutBinding::bind)

    companion object {
        // onViewCreated reads this argument with requireArguments, so an instance created without
        // newInstance throws there.
        fun newInstance(listType: String) = DiscountListFragment().apply {
            arguments = bundleOf("listType" to listType)
        }
    }

    private lateinit var adapter: DiscountAdapter

    /**
     * Scoped to the discountsFlow back stack entry, so every list fragment under that destination
     * shares one DiscountsViewModel. Lazy because the nav controller is only reachable once the
     * fragment is attached.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.discountsFlow) }
    private val viewModel: DiscountsViewModel by viewModels(
        ownerProducer = { backStackEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is created here rather than with the view, so it outlives view recreation.
        // Item clicks navigate with a shared-element transition keyed by the clicked view's
        // transition name, and the !! throws if that view has none.
        adapter = DiscountAdapter(object : DiscountClickListener{
            override fun onDiscountClick(discount: Discount, view: View) {
                val extras = FragmentNavigatorExtras(
                    view to ViewCompat.getTransitionName(view)!!
                )
                // Unlike onViewCreated, this uses arguments?., so a missing argument sends a null
                // type to the destination.
                val type = arguments?.getString("listType")
                findNavController().navigate(ActionDiscountsFragmentDirections.actionToDiscountFragment(discount.id, type), extras)
            }

            override fun onDiscountAction(discount: Discount) {
                viewModel.toggleFavorite(discount)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        val type = requireArguments().getString("listType")

        // Any other value, including null, falls through to the full discount list.
        val dataFlow = if(type == "favorites")
            viewModel.favoriteDiscounts
        else
            viewModel.discounts

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an in-progress submitData when newer PagingData arrives, and
            // the collection stops with the view lifecycle.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                dataFlow.collectLatest(adapter::submitData)
            }
        }

        // Observe loading state
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { loadState ->
                    val isLoading = loadState.refresh is LoadState.Loading
                    binding.swipeRefresh.isRefreshing = isLoading

                    // All four conditions must hold. For example, a favorites search for "abc"
                    // with zero results leaves favoriteQuery non-empty, so the else branch shows
                    // the empty list instead of the empty state. This check reads favoriteQuery
                    // for the "all" list too.
                    val shouldShowEmptyState =
                        adapter.itemCount < 1 &&
                                viewModel.favoriteQuery.value.isNullOrEmpty() &&
                        loadState.refresh is LoadState.NotLoading &&
                                loadState.append.endOfPaginationReached

                    // Read on each load-state change and captured by the submit button's click
                    // lambda below.
                    val serviceId = viewModel.serviceSelection.value?.serviceId

                    when {
                        // While refreshing, only the empty state is hidden, and the list keeps
                        // whatever visibility it had.
                        isLoading -> {
                            ViewUtils.hide(binding.emptyStateView)
                        }
                        shouldShowEmptyState -> {
                            // HIDE ListView, SHOW emptystateview

                            ViewUtils.hide(binding.recyclerView)

                            // The content is set again on each emission that reaches this branch.
                            // Icon and texts follow the list type, and only the "all" list offers
                            // the submit button.
                            binding.emptyStateView.setContent {
                                IxretecTheme {
                                    EmptyState(
                                        iconRes = if(type == "all") R.drawable.vector_discount_tag_24 else R.drawable.vector_favorite_24,
                                        title = stringResource(if(type == "all") R.string.empty_discount_title else R.string.no_favorites),
                                        subtitle = stringResource(if(type == "all") R.string.empty_discount_description else R.string.no_favorites_description)
                                    ) {
                                        if(type == "all")
                                            ButtonIxretec(
                                                modifier = Modifier.padding(top = 8.dp),
                                                onClick = {findNavController().navigate(ActionDiscountsFragmentDirections.actionToSubmitDiscount(serviceId))}
                                            ) {
                                                Text(text = "Submit Discount")
                                            }
                                    }
                                }
                            }

                            ViewUtils.show(binding.emptyStateView)
                        }
                        else -> {
                            // HIDE emptystateview, SHOW listview
                            ViewUtils.show(binding.recyclerView)
                            ViewUtils.hide(binding.emptyStateView)
                        }
                    }
                }
            }
        }

        // Holds the parent's enter transition until this view is about to draw its first frame, so
        // shared elements can find their targets. Nothing happens without a parent fragment.
        parentFragment?.postponeEnterTransition()

        requireView().doOnPreDraw {
            parentFragment?.startPostponedEnterTransition()
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true consumes the submit, since the query is already applied on every text
            // change.
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                if(type == "favorites")
                    viewModel.setFavoriteQuery(newText)
                else
                    viewModel.setSearchQuery(newText)
                return true
            }
        })

        // The spinner is not stopped here. It follows the refresh load state observed above.
        binding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
    }
}
