/*
 * Shows a full-screen dialog for picking targeting items, backed by a TargetingViewModel shared
 * with the host activity. The fragment forwards user actions to the view model: checkbox changes,
 * paging, mode switches, select-all and clear, search text and summary taps. It then renders the
 * view model's flows back into the list, buttons, search bar, summary line and headlines.
 * newInstance supplies the community, channel and limitBy arguments, which onViewCreated passes to
 * setBaseContext before the collectors start.
 */
package com.ixretec.ixretec.ui.targeting

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseBindingDialogFragment
import targeting.TargetingDialog
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.google.android.material.snackbar.Snackbar
import databinding.DialogTargetingDropdownBinding
import kotlinx.coroutines.launch
import views.EndlessScrollListener
import viewextensions.hide
import viewextensions.show

class TargetingDropdownDialogFragment : BaseBindingDialogFragment<DialogTargetingDropdownBinding>() {

    /**
     * Scoped to the activity, so selection state outlives this dialog and is shared with any other
     * fragment of that activity using the same view model.
     */
    private val viewModel: TargetingViewModel by activityViewModels()

    /**
     * Built in onCreate, before the view exists, so onViewCreated can attach it to the
     * RecyclerView.
     */
    private lateinit var itemAdapter: TargetingAdapter

    companion object {
        /**
         * community and channel are later read with a non-null assertion, so creating the fragment
         * without this factory crashes in onViewCreated; limitBy may be null.
         */
        fun newInstance(communityId: String, channelId: String, limitBy: String?) =
            TargetingDropdownDialogFragment().apply {
                arguments = bundleOf(
                    "community" to communityId,
                    "channel" to channelId,
                    "limitBy" to limitBy,
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemAdapter = TargetingAdapter(this.requireContext(), object : TargetingAdapter.ItemClickListener {
            override fun onItemChecked(item: TargetingViewModel.ListItem, isChecked: Boolean) {
                // A TargetItem is copied with isSelected set to the new check state before
                // toggling, while any other item kind is passed through unchanged.
                if (item is TargetingViewModel.ListItem.TargetItem) {
                    viewModel.toggleItem(item.copy(isSelected = isChecked))
                } else {
                    viewModel.toggleItem(item)
                }
            }
        })
    }

    override fun createBinding(parent: ViewGroup): DialogTargetingDropdownBinding =
        DialogTargetingDropdownBinding.inflate(layoutInflater, parent, true)

    override fun menuRes(): Int? = R.menu.dialog_dropdown_selector

    /**
     * Returns true for every item, consuming the click even when it is not the close entry.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.close -> {
                dialog?.dismiss()
            }
        }
        return true
    }

    override fun themeRes(): Int =
        R.style.FullscreenDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation icon is removed, leaving the menu's close entry as the way out.
        requireDialogBinding().toolbar.navigationIcon = null
        val llm = LinearLayoutManager(context)
        requireBinding().recyclerView.layoutManager = llm
        requireBinding().recyclerView.adapter = itemAdapter
        // When the scroll listener reaches its load-more point, the view model advances its page.
        requireBinding().recyclerView.addOnScrollListener(object : EndlessScrollListener(llm) {
            override fun onLoadMore() {
                viewModel.incrementPage()
            }
        })
        requireBinding().summaryLine.onlyShowGroup = true

        // getString with a non-null assertion throws if the argument is missing; limitBy is read
        // without one because null is allowed.
        val community = requireArguments().getString("community")!!
        val channel = requireArguments().getString("channel")!!
        val limitBy = arguments?.getString("limitBy")
        viewModel.setBaseContext(community, channel, limitBy)
        // repeatOnLifecycle cancels collection when the view stops and restarts it on start, so
        // adapter updates only happen while visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listToShow.collect {
                    itemAdapter.setItems(it)
                }
            }
        }
        // The listener reports both checks and unchecks; toggleMode runs only on a check, so in a
        // single-selection group one switch between buttons toggles once.
        requireBinding().modeToggleGroup.addOnButtonCheckedListener { _, _, checked ->
            if (checked) {
                viewModel.toggleMode()
            }
        }
        viewModel.showClear.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                requireBinding().clearButton.isVisible = it
            }
        requireBinding().clearButton.setOnClickListener { viewModel.clearSelection() }
        requireBinding().selectButton.setOnClickListener { viewModel.toggleSelectAll() }
        viewModel.showSelectAll.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                // true labels the button "all", false labels it "select none", matching what
                // toggleSelectAll would do next.
                requireBinding().selectButton.setText(if (it) R.string.all else R.string.select_none)
            }
        viewModel.enableSearch.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                requireBinding().searchContainer.isVisible = it
            }
        viewModel.queryHint.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                requireBinding().searchView.queryHint = it
            }
        requireBinding().searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing extra, because every text change already sends the query.
            override fun onQueryTextSubmit(query: String?): Boolean = true
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setSearchQuery(newText)
                return true
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.queryResult.collect {
                    requireBinding().summaryLine.group = it
                }
            }
        }
        viewModel.querySentenceIncluding.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                requireBinding().summaryHeadline.text = it
            }
        viewModel.querySentenceExcluding.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                // A blank exclusion sentence hides the details view entirely instead of showing
                // empty text.
                if (it.isBlank()) {
                    requireBinding().summaryDetails.hide()
                } else {
                    requireBinding().summaryDetails.show()
                    requireBinding().summaryDetails.text = it
                }
            }
        // One shared handler, so the headline, details text and summary line group all open the
        // same TargetingDialog; the clicked group itself is not used.
        val showDetails: (View) -> Unit = {
            TargetingDialog().show(childFragmentManager, "summary")
        }
        requireBinding().summaryHeadline.setOnClickListener(showDetails)
        requireBinding().summaryDetails.setOnClickListener(showDetails)
        requireBinding().summaryLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener {
            override fun onGroupSelected(group: QuickList) {
                showDetails(requireBinding().summaryLine)
            }

        }
        // Collected on the fragment's lifecycle rather than the view's.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only events whose isSuccess() is true are handled; contentIfNotHandled yields
                // the error once, and dismissError then clears it in the view model so it is not
                // shown again.
                viewModel.errors.collect { event ->
                    if (event.isSuccess()) {
                        event.contentIfNotHandled()?.let { error ->
                            showError(error)
                            viewModel.dismissError()
                        }
                    }
                }
            }
        }
    }

    fun showError(error: ApiError) {
        val anchor: View = requireBinding().root
        val message: Int
        // SERVER_ERROR gets its own message; every other error type falls back to the default
        // text.
        when (error.errorType) {
            Resource.ErrorType.SERVER_ERROR -> {
                message = R.string.error_server
            }
            else -> {
                message = R.string.default_error
            }
        }
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Panning keeps the search field visible above the soft keyboard without resizing the
            // full-screen window.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
}
