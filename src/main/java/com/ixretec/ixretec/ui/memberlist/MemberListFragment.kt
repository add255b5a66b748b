/*
 * Builds the member list screen: a toolbar with refresh and search, a horizontal row of quick
 * lists, and a tab pager with one page per member type. The fragment observes three streams from
 * MemberListViewModel. The member types rebuild the pager and tabs, the quick lists fill the
 * favorites row and release the postponed enter transition, and the search query swaps the pager
 * content for a child SearchResultsFragment. Search input only changes the view model's query, and
 * the query observer alone adds or removes the results fragment.
 */
package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.databinding.FragmentSectionContactsBinding
import com.ixretec.ixretec.featureflag.Flag
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import featureflag.FeatureFlag
import com.google.android.material.shape.MaterialShapeDrawable
import javax.inject.Inject
import navigation.navigateSafelyToDirectionsWithExtras
import dev.chrisbanes.insetter.applyInsetter
import transitions.NavigationTransition
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

@AndroidEntryPoint
class MemberListFragment :
    Hilt_MemberListFragment(R.layout.fragment_section_contacts),
    androidx.appcompat.widget.SearchView.OnQueryTextListener,
    SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val viewModel: MemberListViewModel by viewModels()
    private val binding: FragmentSectionContactsBinding by viewBinding(FragmentSectionContactsBinding::bind)

    /**
     * The adapter is created in onCreate rather than onViewCreated, so one instance outlives view
     * recreation and is reattached to each new RecyclerView.
     */
    private lateinit var favoriteAdapter: QuickListAdapter

    /**
     * This field holds the current mediator so that a new member-type list can detach it before a
     * replacement is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    @Inject
    lateinit var featureFlag: FeatureFlag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        favoriteAdapter = QuickListAdapter(context, ::openGroup)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Hold the enter transition until the favorites have loaded; it is started on the next pre-draw after that.
        postponeEnterTransition()

        // One flag reading drives both the toolbar setup and the inset padding below, which keeps
        // the two consistent.
        val isHomescreenEnabled = featureFlag.isFlagEnabled(Flag.Homescreen)
        setupToolbar(binding.appBar.toolbar, isHomescreenEnabled)
        setupMenu()

        // Status bar foreground for the app bar
        binding.appBar.appBarLayout.statusBarForeground = MaterialShapeDrawable.createWithElevationOverlay(context)

        binding.root.applyInsetter {
            type(false, true) {
                padding(false, false, false, isHomescreenEnabled, true)
            }
        }

        // The favorites row scrolls horizontally, and its edges fade.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).also {
            binding.favorites.isHorizontalFadingEdgeEnabled = true
            binding.favorites.layoutManager = it
            binding.favorites.adapter = favoriteAdapter
        }

        // Each emission replaces the pager adapter, so pages are rebuilt for the new type list. A
        // null list throws at the !! check.
        viewModel.memberTypes.observe(viewLifecycleOwner) { types ->
            binding.viewPager.adapter = MemberPagerAdapter(this, types!!)

            // Without this detach, the old mediator would stay attached to the same tabs and pager
            // alongside the new one.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
                tab.text = getString(getTabTitle(types!!, position))
            }.also { it.attach() }
        }

        // A null emission keeps the current favorites, but the transition is still released. If
        // the root has no ViewGroup parent, the transition is not started here.
        viewModel.quickLists.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
            if (it != null) {
                favoriteAdapter.setItems(it)
            }

            val parent = binding.root.parent as? ViewGroup
            if (parent != null) {
                parent.doOnPreDraw { startPostponedEnterTransition() }
            }
        }

        // The "search" tag marks whether results are showing. Suppose the query goes "" → "ab" →
        // "abc" → null. The fragment is added once at "ab", left in place at "abc", and removed at
        // null, when the pager content comes back.
        viewModel.searchQuery.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                if (childFragmentManager.findFragmentByTag("search") != null) {
                    binding.content.show()
                    binding.searchFragment.hide()

                    childFragmentManager.findFragmentByTag("search")?.let {
                        childFragmentManager.beginTransaction().remove(it).commit()
                    }
                }
            } else {
                if (childFragmentManager.findFragmentByTag("search") == null) {
                    binding.content.hide()
                    binding.searchFragment.show()

                    childFragmentManager.beginTransaction().add(R.id.searchFragment, SearchResultsFragment(), "search").commit()
                }
            }
        }

        // After a configuration change the view model still holds its data, so the refresh runs
        // only on first creation.
        if (savedInstanceState == null) {
            // First load, retrieve data source
            viewModel.refresh()
        }
    }

    /**
     * This does the same refresh as the toolbar refresh item.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    // Maps a tab type key to its title; unknown types fall back to the company title
    private fun getTabTitle(
        tabTypes: List<String>,
        position: Int
    ): Int {
        // For example, types ["account", "household"] at position 1 give title_household. A
        // position past the end of the list throws.
        return when (tabTypes[position]) {
            "account" -> R.string.title_accounts
            "company" -> R.string.title_companies
            "household" -> R.string.title_household
            else -> R.string.title_companies
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * is not added twice after recreation.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost)
            .addMenuProvider(object : MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Only the refresh item is handled here. Returning false leaves other items to
                    // other handlers.
                    if (menuItem.itemId == R.id.refresh) {
                        viewModel.refresh()
                        return true
                    }
                    return false
                }

                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
                ) {
                    menuInflater.inflate(R.menu.menu_groups, menu)

                    val search = menu.findItem(R.id.search)
                    search.isVisible = true

                    val searchView = (search.actionView as androidx.appcompat.widget.SearchView)
                    // Query events go to this fragment, which forwards only submitted text to the
                    // view model.
                    searchView.setOnQueryTextListener(this@MemberListFragment)

                    search.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                            // Returning true lets the search view expand.
                            analytics.logEvent("members_search_member", null)
                            return true
                        }

                        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                            // A null query makes the search observer remove the results fragment
                            // and show the pager again.
                            viewModel.setSearchQuery(null)
                            return true
                        }
                    })
                }
            }, viewLifecycleOwner)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.setSearchQuery(query)
        return true
    }

    /**
     * Typing does not search. Results change only when the query is submitted.
     */
    override fun onQueryTextChange(query: String): Boolean {
        return true
    }

    /**
     * Opens a quick list's group screen, using the tapped view as a shared element.
     */
    private fun openGroup(
        group: QuickList,
        view: View
    ) {
        // These transitions are set before navigating so that they apply to leaving this screen
        // and to returning to it.
        exitTransition = NavigationTransition(false)
        reenterTransition = NavigationTransition(true)

        // The tapped view must have a transition name, or this line throws.
        val transitionName = ViewCompat.getTransitionName(view)!!
        val extras = FragmentNavigatorExtras(view to transitionName)
        navigateSafelyToDirectionsWithExtras(
            MemberListFragmentDirections.toGroupFragment(group.communityId, group.id),
            extras
        )
    }
}
