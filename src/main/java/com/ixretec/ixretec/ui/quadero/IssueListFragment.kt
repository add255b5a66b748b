/*
 * Shows a paged list of issues inside a parent fragment and draws the active filters as chips that
 * can be closed. The `listType` argument picks which issue stream from `QuadeRoViewModel` feeds
 * the `IssueAdapter`. The adapter's load states drive the refresh spinner and the empty view. Each
 * `filtersState` emission rebuilds the chip row, and closing a chip sends a copy of the current
 * filters with that group cleared to `applyFilters`. When `IssueStateViewModel` reports a created
 * issue, a snackbar appears and a one-shot listener scrolls the list to the top. Clicking an issue
 * sets the parent's transitions and navigates to the issue screen with a shared element.
 */
package com.ixretec.ixretec.ui.quadero

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.ui.quadero.write.IssueStateViewModel
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.StatusStyles.issueStatusLabel
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import databinding.IssueListBinding
import viewextensions.hide
import viewextensions.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigateSafelyToDirectionsWithExtras
import app.ixretec.compose.isEmptyAndFinished
import transition.ScreenTransition

class IssueListFragment : QuadeRoBaseFragment<IssueListBinding>(R.layout.issue_list), IssueActionListener {
    companion object Factory {
        /**
         * Stores the type under "listType", which `onCreate` reads back. Only "myIssues" is
         * matched in `onViewCreated`; any other value selects `openIssues`.
         */
        fun newInstance(type: String) =
            IssueListFragment().apply {
                arguments = bundleOf("listType" to type)
            }
    }

    /**
     * Both view models are scoped to the navigation graph, so every fragment in that graph shares
     * the same instances while the graph is on the back stack.
     */
    private val listViewModel: QuadeRoViewModel by hiltNavGraphViewModels(R.id.issue_reporting_nav_graph)
    private val writeViewModel: IssueStateViewModel by hiltNavGraphViewModels(R.id.issue_reporting_nav_graph)

    /**
     * Created in `onCreate` and kept as a fragment field, so the paging state outlives view
     * recreation. It is attached to the RecyclerView in `onViewCreated`.
     */
    private lateinit var adapter: IssueAdapter
    /**
     * Set in `onCreate`. Reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var listType: String

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): IssueListBinding = IssueListBinding.inflate(inflater, container, false)

    private fun createFilterChip(text: CharSequence, onClose: (View) -> Unit): Chip {
        // The chip is inflated with `attachToRoot` false, so it takes the `chipGroup` layout
        // params but appears only when the caller adds it.
        val chip = layoutInflater.inflate(R.layout.filter_chip, binding.chipGroup, false) as Chip
        chip.text = text
        chip.setOnCloseIconClickListener(onClose)
        return chip
    }

    private fun showFilterChips(issueFilters: IssueFilters) {
        // Clearing first makes each call rebuild the row from scratch. Without it, every new
        // filter emission would append duplicate chips.
        binding.chipGroup.removeAllViews()
        if (issueFilters.status.isNotEmpty()) {
            // `joinToString` uses its default ", " separator, so two statuses show as "Status: A,
            // B".
            val statuses = issueFilters.status.joinToString { status ->
                issueStatusLabel(requireContext(), status)
            }
            val statusChip = createFilterChip(
                text = TextUtils.concat(getString(R.string.status), ": ", statuses)
            ) {
                clearStatusFilter(it)
            }
            binding.chipGroup.addView(statusChip)
        }
        // `categories` is nullable, unlike `status`, so null and empty both mean no category chip.
        if (!issueFilters.categories.isNullOrEmpty()) {
            val category = issueFilters.categories.joinToString { category ->
                category.name.htmlWithBullets()
            }
            val categoryChip = createFilterChip(
                text = TextUtils.concat(getString(R.string.category), ": ", category)
            ) {
                clearCategoryFilter(it)
            }
            binding.chipGroup.addView(categoryChip)
        }
        if (!issueFilters.issueNumber.isNullOrEmpty()) {
            val issueNumberChip = createFilterChip(
                text = TextUtils.concat(getString(R.string.issue_number_text), ": ", issueFilters.issueNumber)
            ) {
                clearIssueNumberFilter(it)
            }
            binding.chipGroup.addView(issueNumberChip)
        }
        // This chip shows only a label, never the selected assignee values.
        if (issueFilters.assigneeAccount.isNotEmpty()) {
            val assigneeChip = createFilterChip(
                text = getString(R.string.assignee)
            ) {
                clearAssigneeFilter(it)
            }
            binding.chipGroup.addView(assigneeChip)
        }
        val assignedAccount = issueFilters.reportedByAccount
        // True when some reported-by ID has no matching entry in `reportedByAccountItems`, meaning
        // it has no title for the people chip below. Example: IDs {5, 7} with an item only for 5
        // leaves 7 unmatched, so this chip is added.
        val hasUnsetAccounts = assignedAccount.any { accountId ->
            issueFilters.reportedByAccountItems.none { it.id == accountId }
        }
        if (hasUnsetAccounts) {
            // A function reference fits here because every clear function takes the chip `View`.
            val assignedChip = createFilterChip(getString(R.string.assigned_text), ::clearReportedByFilter)
            binding.chipGroup.addView(assignedChip)
        }
        if (issueFilters.createdAt != null) {
            // The label is found by position: the key's index in `createdAtKeys` selects the same
            // index in `createdAtValues`. The two arrays must therefore stay parallel, and
            // `createdAt` must be one of the keys.
            val index = resources.getStringArray(R.array.createdAtKeys).indexOf(issueFilters.createdAt)
            val createdAtSelected = resources.getStringArray(R.array.createdAtValues)[index]
            val createdAtChip = createFilterChip(
                text = TextUtils.concat(
                    getString(R.string.created_at), ": ", createdAtSelected
                ),
                ::clearCreatedAtFilter
            )
            binding.chipGroup.addView(createdAtChip)
        }
        if (issueFilters.lastActivity != null) {
            // `lastActivity` uses the same key and label arrays as `createdAt`.
            val index = resources.getStringArray(R.array.createdAtKeys).indexOf(issueFilters.lastActivity)
            val lastActivitySelected = resources.getStringArray(R.array.createdAtValues)[index]
            val createdAtChip = createFilterChip(
                text = TextUtils.concat(
                    getString(R.string.last_activity), ": ", lastActivitySelected
                ),
                ::clearLastActivityFilter
            )
            binding.chipGroup.addView(createdAtChip)
        }

        // Account and company selections share one chip. `title!!` requires every selected item to
        // carry a title.
        val allIssuesSelection = issueFilters.reportedByAccountItems +
                issueFilters.reportedByCompanyItems
        if (allIssuesSelection.isNotEmpty()) {
            val allSelection = allIssuesSelection.joinToString { item ->
                item.title!!.htmlWithBullets()
            }
            val allIssuesChip = createFilterChip(
                text = TextUtils.concat(getString(R.string.selected_peoples_text), ": ", allSelection)
            ) {
                clearPeopleFilter(it)
            }
            binding.chipGroup.addView(allIssuesChip)
        }
    }

    private fun clearPeopleFilter(chip: View) {
        // Clears both the ID sets and the item sets, so neither the people chip nor the
        // reported-by chip is rebuilt.
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                reportedByAccount = emptySet(),
                reportedByCompany = emptySet(),
                reportedByAccountItems = emptySet(),
                reportedByCompanyItems = emptySet()
            )
        )
    }

    private fun clearLastActivityFilter(chip: View) {
        // Each clear function copies the current `filtersState` value with one group reset and
        // passes it to `applyFilters`. The chip row is redrawn by the `filtersState` collector in
        // `onViewCreated`.
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                lastActivity = null
            )
        )
    }


    private fun clearCreatedAtFilter(chip: View) {
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                createdAt = null
            )
        )
    }

    private fun clearReportedByFilter(chip: View) {
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                reportedByAccount = emptySet()
            )
        )
    }

    private fun clearAssigneeFilter(chip: View) {
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                assigneeAccount = emptySet()
            )
        )
    }

    private fun clearIssueNumberFilter(chip: View) {
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                number = null
            )
        )
    }

    private fun clearCategoryFilter(chip: View) {
        // Both the list and the single category field are reset, so no category filter remains in
        // either form.
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                categories = null,
                category = null
            )
        )
    }

    private fun clearStatusFilter(chip: View) {
        listViewModel.applyFilters(
            listViewModel.filtersState.value.copy(
                status = emptySet()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to "allIssues".
        listType = arguments?.getString("listType") ?: "allIssues"
        // The adapter gets this fragment as its `IssueActionListener`, which routes item clicks to
        // `onIssueClicked`.
        adapter = IssueAdapter(requireContext(), this)
    }

    // Scrolls the list to the top once after the next page update, then unregisters itself
    private inner class ScrollToTopOnInsert : () -> Unit {
        /**
         * Implementing `invoke` lets the instance itself be registered as the adapter's
         * pages-updated listener.
         */
        override fun invoke() = onScrollObserved()

        fun onScrollObserved() {
            // Posting defers the scroll until the RecyclerView has handled the pending update, so
            // position 0 holds the newly loaded item.
            binding.recyclerView.post(::scrollToTop)
            // Removing itself after one call makes the scroll one-shot. It is registered again
            // only when another issue is created.
            adapter.removeOnPagesUpdatedListener(this)
        }

        fun scrollToTop() {
            val layoutManager = binding.recyclerView.layoutManager!!
            layoutManager.smoothScrollToPosition(binding.recyclerView, null, 0)
        }
    }

    /**
     * A single stored instance is needed because `removeOnPagesUpdatedListener` must receive the
     * same reference that was added. A fresh lambda could not be removed.
     */
    private val scrollToTopCallback = ScrollToTopOnInsert()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // The parent's enter transition waits until this list's first draw, so shared elements
        // have views to animate into.
        parentFragment?.postponeEnterTransition()
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }
        val list = when (listType) {
            "myIssues" -> listViewModel.allIssues
            else -> listViewModel.openIssues
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A `CREATED` state keeps collection running for the whole view lifetime.
            // `collectLatest` cancels the previous `submitData` call when a new `PagingData`
            // arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                list.collectLatest { data ->
                    adapter.submitData(data)
                    (binding.root.parent as? ViewGroup)?.doOnPreDraw {
                        parentFragment?.startPostponedEnterTransition()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { state ->
                    binding.swipeRefreshLayout.isRefreshing =
                        state.refresh is LoadState.Loading

                    when {
                        // Loading is checked first, so the empty view stays hidden while a refresh
                        // runs instead of flashing the empty state.
                        state.refresh is LoadState.Loading -> {
                            binding.emptyStateView.hide()
                        }

                        // The empty-state check combines the refresh and append states through
                        // `isEmptyAndFinished`.
                        adapter.isEmptyAndFinished(state.refresh, state.append) -> {
                            binding.recyclerView.hide()
                            binding.emptyStateView.show()
                            binding.emptyStateView.setContent {
                                IssueListComposables.emptyState()
                            }
                        }

                        else -> {
                            binding.recyclerView.show()
                            binding.emptyStateView.hide()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                listViewModel.filtersState.collectLatest {
                    showFilterChips(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // `RESUMED` delays handling until the screen is in front, so the snackbar is shown
            // where the user can see it.
            writeViewModel.issueState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { State ->
                    if (State.value != null) {
                        parentFragment?.view?.findViewById<View>(R.id.fab)?.let { fab ->
                            Snackbar.make(fab, R.string.issue_created, Snackbar.LENGTH_LONG).show()
                        }
                        // Once the refreshed pages arrive, the one-shot callback scrolls to the
                        // top, where the new issue is expected.
                        adapter.addOnPagesUpdatedListener(scrollToTopCallback)
                        // Resetting stops the same value from triggering again on the next resume.
                        writeViewModel.reset()
                    }
                }

        }
    }

    override fun onRefresh() {
        // Reloads the paged data from the start. The spinner then follows the refresh load state.
        adapter.refresh()
    }

    override fun onIssueClicked(
        issue: IssueV2,
        view: View
    ) {
        //Overriding transiton
        parentFragment?.exitTransition = ScreenTransition(false)
        // The listener clears both transitions once the return animation ends, so later navigation
        // from the parent does not reuse them.
        parentFragment?.apply {
            reenterTransition = ScreenTransition(true).apply {
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        super.onTransitionEnd(transition)
                        this@IssueListFragment.parentFragment?.exitTransition = null
                        this@IssueListFragment.parentFragment?.reenterTransition = null
                    }
                })
            }
        }
        // The clicked view must have a transition name, or `!!` throws. That name pairs it with
        // the shared element on the issue screen.
        val issueTransitionName = ViewCompat.getTransitionName(view)!!
        val extras = FragmentNavigatorExtras(view to issueTransitionName)
        val messageFragmentDirections =
            QuadeRoFragmentDirections.actionToIssueFragment(
                issue.id,
                MessageFragment.Origin.ISSUES
            )
        // Navigation carries the shared-element extras built above.
        navigateSafelyToDirectionsWithExtras(
            messageFragmentDirections,
            extras
        )
    }
}
