/*
 * Shows store bans as a paged, searchable two-column staggered grid with a filter chip row and a
 * filter-count badge on the toolbar menu. The nav-graph-scoped view model is the source of state:
 * its paging flow feeds the adapter, its filters flow rebuilds the chips, and its filter count
 * redraws the menu badge. Typing in the search view sends the query back to the view model, and a
 * swipe refresh reloads the adapter. Tapping a card opens its detail screen with a shared-element
 * transition. The terms status can push a terms web view over the list, or pop it off again.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BanType
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.databinding.StorebanFragmentHomeBinding
import com.ixretec.ixretec.featureflag.Flag
import com.google.android.material.chip.Chip
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.applyInsetter
import featureflag.FeatureFlag
import app.filter.BanFilters
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

class StorebanListFragment : StorebanListFragmentBase(R.layout.storeban_fragment_home) {

    /**
     * Scoped to the nav_graph back-stack entry, not to this fragment, so its state outlives this
     * fragment's view and is shared with any destination that requests it the same way.
     */
    val viewModel: StorebanListViewModel by hiltNavGraphViewModels(R.id.nav_graph)

    val binding by viewBinding(StorebanFragmentHomeBinding::bind)

    /**
     * Built in onCreate rather than onViewCreated, so the same adapter and its loaded pages
     * survive view recreation, such as when returning from the detail screen.
     */
    lateinit var adapter: StorebanAdapter

    @Inject
    lateinit var featureFlag: FeatureFlag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = StorebanAdapter { storeban, view ->
            openStorebanDetail(storeban, view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar, featureFlag.isFlagEnabled(Flag.Homescreen))
        setupMenu()

        // Views behaviors
        binding.toolbarLayout.appBar.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        // Pad the root for the navigation bars at the bottom and the sides
        binding.root.applyInsetter {
            type(false, true) {
                padding(false, false, false, true, true)
            }
        }

        // Delays the enter transition until the first pre-draw, so the shared-element return from
        // the detail screen finds the grid's item views laid out.
        postponeEnterTransition()
        requireView().doOnPreDraw { startPostponedEnterTransition() }

        // Observers
        viewModel.serviceName.observe(viewLifecycleOwner) { title ->
            binding.toolbarLayout.toolbar.title = title
        }

        // Navigates to the web view only when terms are not accepted and it is not already
        // showing. Any other status pops it if it is on top. Example: the status is not accepted
        // while on the list, so the web view opens; once the status becomes accepted, the web view
        // is the current destination and is popped.
        viewModel.banTermsStatus.observe(viewLifecycleOwner) { termsStatus ->
            // Check for new terms but make sure to display the Webview only once
            if (termsStatus != null && termsStatus.hasAccepted.not() &&
                findNavController().currentDestination?.id != R.id.foreign_web_view
            ) {
                findNavController().navigate(StorebanFragmentDirections.actionToForeignWebView())
            } else if (findNavController().currentDestination?.id == R.id.foreign_web_view) {
                findNavController().popBackStack()
            }
        }

        // Each emitted email becomes the adapter's currentQuery.
        viewModel.myAccountEmail.observe(viewLifecycleOwner) { email ->
            adapter.currentQuery = email!!
        }

        // Setup recyclerview
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // submitData suspends while a generation is active, so collectLatest cancels it
                // when the view model emits new PagingData, such as after a query or filter
                // change.
                viewModel.storebans.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting is consumed and does nothing extra, because every keystroke already
            // reaches the view model in onQueryTextChange.
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setQuery(newText)
                return true
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    val loadState = loadStates.refresh
                    // Only refresh loads drive the spinner, and only while the search box is
                    // blank, so loads triggered by typing do not show the refresh indicator.
                    binding.swipeRefresh.isRefreshing = loadState is LoadState.Loading &&
                            (binding.searchView.query == null || binding.searchView.query.isNullOrBlank())
                }
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads through the paging source; the spinner state then comes from the
            // loadStateFlow collector above, not from this listener.
            adapter.refresh()
        }

        // Invalidating the options menu makes onPrepareMenu run again and redraw the badge for the
        // new count.
        viewModel.filterCount.observe(viewLifecycleOwner) { filterCount ->
            activity?.invalidateOptionsMenu()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.filters.collectLatest { filters ->
                    showFilters(filters)
                }
            }
        }
    }

    /**
     * Rebuilds the chip row from scratch each time, giving at most one chip. Example: two ban
     * types A and B give "<filter type label>: A, B", using joinToString's default ", " separator.
     */
    private fun showFilters(filters: BanFilters) {
        binding.filterChips.removeAllViews()
        if (filters.banTypes.isNotEmpty()) {
            val chipString = filters.banTypes
                .map { getBanTypeLabel(it) }
                .joinToString()

            val message = TextUtils.concat(getString(R.string.storeban_filter_type), ": ", chipString)
            createFilterChip(message!!) { resetFilters() }
                .run { binding.filterChips.addView(this) }
        }
    }

    /**
     * Inflated with attachToRoot false so that the caller decides when to add the chip; the close
     * icon calls onClose with the clicked view.
     */
    private fun createFilterChip(text: CharSequence, onClose: (View) -> Unit): Chip {
        return (layoutInflater.inflate(R.layout.storeban_filter_chip, binding.filterChips, false) as Chip)
            .also { chip ->
                chip.text = text
                chip.setOnCloseIconClickListener { onClose(it) }
            }
    }


    private fun resetFilters() {
        // Clears only the ban types and keeps the other filter fields. The new filters flow back
        // through the collector, which removes the chip.
        viewModel.setFilters(viewModel.filters.value.withBanTypes(emptySet()))
    }

    private fun getBanTypeLabel(banType: BanType): CharSequence {
        return getString(banType.stringRes)
    }

    private fun openStorebanDetail(ban: Storeban, view: View) {
        // The clicked card view must carry a transition name; it is passed as the shared element
        // to the detail destination.
        val extra = FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
        findNavController().navigate(StorebanFragmentDirections.toViewStoreban(ban.id), extra)
    }

    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity()

        // Registered with viewLifecycleOwner, so the provider is removed when this fragment's view
        // is destroyed and is not added twice across view recreations.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                val filterMenu = menu.findItem(R.id.action_filter)

                // The badge is touched only once filterCount has a value. Example: 3 shows "3" and
                // the indicator; 0 clears the text and hides both.
                viewModel.filterCount.value?.let { filterCount ->
                    val actionView = filterMenu!!.actionView as RelativeLayout
                    val textView = actionView.findViewById<TextView>(R.id.txt_filter_badge)
                    val indicator = actionView.findViewById<View>(R.id.filter_indicator)

                    // Set filter count
                    if (filterCount != 0) {
                        textView.show()
                        indicator.show()

                        textView.text = filterCount.toString()
                    } else {
                        textView.text = ""

                        textView.hide()
                        indicator.hide()
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_filter -> {
                        // Returning true marks the filter item as handled; any other item falls
                        // through to false, so other handlers can take it.
                        findNavController().navigate(StorebanFragmentDirections.actionToFilter())
                        return true
                    }
                }
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.storeban_home_menu, menu)
                val filterMenu = menu.findItem(R.id.action_filter)
                // A menu item with a custom action view takes the taps itself instead of
                // delivering them as item selections, so the click listener below re-dispatches
                // them to the activity.
                val actionView = filterMenu.actionView as RelativeLayout

                // Forward clicks on the custom action view to the activity as a menu selection
                actionView.setOnClickListener {
                    activity?.onMenuItemSelected(0, filterMenu)
                }
            }
        }, viewLifecycleOwner)
    }
}
