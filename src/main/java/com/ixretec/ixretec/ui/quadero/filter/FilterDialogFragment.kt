/*
 * Shows a filter form for issues, fed by and feeding IssueFilterViewModel, and hands the result to
 * the wider QuadeRoViewModel. When the view is created, the form's view model is seeded from the
 * shared filtersState, and each emission of filtersLiveData is written back into the widgets by
 * populateForm. Checkboxes, spinners, token inputs, the category picker and the number field each
 * push their change into filterViewModel as it happens. The filter menu action copies the current
 * filters into sharedViewModel and closes the dialog. Clear resets the view model first and then
 * the widgets.
 */
package com.ixretec.ixretec.ui.quadero.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.quadero.QuadeRoViewModel
import com.tokenautocomplete.TokenCompleteTextView
import databinding.FilterDialogBinding
import app.issuecategory.ui.IssueCategoriesFragment
import issuefilter.EmptyStateRenderer
import app.issuefilter.ui.IssueFilterViewModel
import app.issuefilter.ui.ProfileSearchAdapter
import kotlinx.coroutines.runBlocking
import spinner.FilterSpinnerAdapter

class FilterDialogFragment : EmptyStateRenderer<FilterDialogBinding>() {

    // Made by Hilt's factory for the dialog's own back stack entry, so it lives while the dialog is open.
    private val filterViewModel: IssueFilterViewModel by hiltNavGraphViewModels(R.id.issueFilterDialog)

    /**
     * Scoped to the issue reporting nav graph, so it outlives this dialog; it supplies the
     * account, the service and the starting filters, and receives the applied filters.
     */
    private val sharedViewModel: QuadeRoViewModel by hiltNavGraphViewModels(R.id.issue_reporting_nav_graph)

    override fun layoutId(): Int? = 2131689481
    override fun themeId(): Int = 2132017610

    /**
     * Built in onCreate, before onViewCreated attaches them to the token inputs.
     */
    private lateinit var reportedByAdapter: ProfileSearchAdapter
    private lateinit var assignedToAdapter: ProfileSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Each adapter gets a search function that it calls with the typed text to fetch its
        // suggestions.
        reportedByAdapter = ProfileSearchAdapter(context, ::searchReportedBy)
        assignedToAdapter = ProfileSearchAdapter(context, ::searchAssignedTo)
    }

    /**
     * Blocks the calling thread until the view model's suspend search returns, so the adapter gets
     * a plain list; null text or a null result both give an empty list. It uses
     * viewLifecycleOwner, so it may only run while the view exists.
     */
    private fun searchReportedBy(text: CharSequence?): List<ProfileListItem> {
        text ?: return emptyList()
        return runBlocking(viewLifecycleOwner.lifecycleScope.coroutineContext) {
            filterViewModel.searchReportedBy(text.toString())
        } ?: emptyList()
    }

    private fun searchAssignedTo(text: CharSequence?): List<ProfileListItem> {
        text ?: return emptyList()
        return runBlocking(viewLifecycleOwner.lifecycleScope.coroutineContext) {
            filterViewModel.searchAssignedTo(text.toString())
        } ?: emptyList()
    }

    /**
     * On menu item clicked, apply selected filters.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the filter action does anything; every item click is reported as handled.
        when (item?.itemId) {
            R.id.actionFilter -> {
                applyFilters()
            }
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each loaded service is passed to filterViewModel; resources whose data is null are
        // ignored.
        sharedViewModel.service.observe(viewLifecycleOwner, ::onServiceResource)
        // Seeding must come before the observer below, so the first populateForm call sees the
        // filters already applied in the shared model.
        filterViewModel.setFilters(sharedViewModel.filtersState.value)
        filterViewModel.filtersLiveData.observe(viewLifecycleOwner, ::onFiltersChanged)
        // An empty observer keeps the account LiveData active while the view exists; the toggle
        // handlers and populateForm read its value directly.
        sharedViewModel.account.observe(viewLifecycleOwner) { }
        // Listeners are registered before any populateForm call, so setting a checkbox there also
        // fires its handler whenever the checked state changes.
        binding.clearButton.setOnClickListener(::onClearClicked)
        binding.assignedToMe.setOnCheckedChangeListener(::onAssignedToMeToggled)
        binding.reportedByMe.setOnCheckedChangeListener(::onReportedByMeToggled)
        binding.statusOpen.setOnCheckedChangeListener(::onOpenToggled)
        binding.statusInProgress.setOnCheckedChangeListener(::onInProgressToggled)
        binding.statusResolved.setOnCheckedChangeListener(::onResolvedToggled)
        binding.statusClosed.setOnCheckedChangeListener(::onClosedToggled)

        val context = requireContext()
        // Row 0 of the adapter is the hint row and means no filter; row n maps to entry n-1 of the
        // value array.
        binding.createdAtSpinner.apply {
            adapter = FilterSpinnerAdapter(
                context,
                this@FilterDialogFragment.resources.getStringArray(2130903047).toList(),
                getString(2132017444),
                ::createdAtLabel
            )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    filterViewModel.setSubject(null)
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // For example, position 3 sends entry 2 of the value array, and position 0
                    // clears the filter.
                    if (position == 0) {
                        filterViewModel.setSubject(null)
                    } else {
                        val dbValue = this@FilterDialogFragment.resources.getStringArray(2130903046)[position - 1]
                        filterViewModel.setSubject(dbValue)
                    }
                }
            }
        }
        binding.lastActivitySpinner.apply {
            adapter = FilterSpinnerAdapter(
                context,
                this@FilterDialogFragment.resources.getStringArray(2130903047).toList(),
                getString(2132017193),
                ::lastActivityLabel
            )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    filterViewModel.setKeyword(null)
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Same mapping as the spinner above, but the result goes to setKeyword.
                    if (position == 0) {
                        filterViewModel.setKeyword(null)
                    } else {
                        val dbValue = this@FilterDialogFragment.resources.getStringArray(2130903046)[position - 1]
                        filterViewModel.setKeyword(dbValue)
                    }
                }
            }
        }

        // Tokens in this field are reported-by filters; adding or removing a token updates
        // filterViewModel straight away.
        binding.reportedByInput.apply {
            setAdapter(reportedByAdapter)
            typeface = ResourcesCompat.getFont(context, 2131296259)
            typeface = ResourcesCompat.getFont(context, 2131296259)
            // A click on a token deletes it, which reaches onTokenRemoved.
            setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete)
            setTokenListener(object : TokenCompleteTextView.TokenListener<ProfileListItem> {
                override fun onTokenAdded(token: ProfileListItem) {
                    filterViewModel.addReportedBy(token)
                }

                override fun onTokenIgnored(token: ProfileListItem) {
                }

                override fun onTokenRemoved(token: ProfileListItem) {
                    filterViewModel.removeReportedBy(token)
                }
            })
            // Turns off the library's best-guess completion of unfinished text.
            performBestGuess(false)
        }
        // The category field opens a picker on touch instead of taking typed input.
        binding.categoryInput.setOnTouchListener(::onCategoryTouch)
        binding.assignedToInput.setAdapter(assignedToAdapter)
        // Tokens here use the same setAssigneeAccount call as the assigned-to-me checkbox, keyed
        // by the token's id.
        binding.assignedToInput.setTokenListener(object : TokenCompleteTextView.TokenListener<ProfileListItem> {
            override fun onTokenAdded(token: ProfileListItem) {
                filterViewModel.setAssigneeAccount(token.id, true)
            }

            override fun onTokenIgnored(token: ProfileListItem) {
            }

            override fun onTokenRemoved(token: ProfileListItem) {
                filterViewModel.setAssigneeAccount(token.id, false)
            }
        })
        binding.issueNumberInputLayout.editText!!.addTextChangedListener(issueNumberWatcher)
    }

    /**
     * Starts true, so the first onTextChanged is swallowed; populateForm relies on this so that
     * writing a saved issue number into the field does not send it back to the view model. After
     * one swallowed or skipped change it stays false.
     */
    var suppressTextWatcher = true
    private val issueNumberWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Each later edit, including an empty field, sets the number filter to the current text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (suppressTextWatcher) {
                suppressTextWatcher = false
                return
            }
            filterViewModel.setNumberFilter(s?.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    /**
     * Inflates straight into the parent supplied by the base class.
     */
    override fun createBinding(parent: ViewGroup): FilterDialogBinding {
        return FilterDialogBinding.inflate(layoutInflater, parent, true)
    }

    private fun onAssignedToMeToggled(v: CompoundButton, isChecked: Boolean) {
        // With no account loaded yet the toggle changes nothing in the filters, though the
        // checkbox still flips.
        val account = sharedViewModel.account.value ?: return
        filterViewModel.setAssigneeAccount(account.id, isChecked)
    }

    private fun onReportedByMeToggled(v: CompoundButton, isChecked: Boolean) {
        val account = sharedViewModel.account.value ?: return
        filterViewModel.setReportedByAccount(account, isChecked)
    }

    private fun onOpenToggled(v: CompoundButton, isChecked: Boolean) {
        filterViewModel.setStatusFilter(IssueStatus.OPEN, isChecked)
    }

    private fun onInProgressToggled(v: CompoundButton, isChecked: Boolean) {
        filterViewModel.setStatusFilter(IssueStatus.IN_PROGRESS, isChecked)
    }

    private fun onResolvedToggled(v: CompoundButton, isChecked: Boolean) {
        filterViewModel.setStatusFilter(IssueStatus.RESOLVED, isChecked)
    }

    private fun onClosedToggled(v: CompoundButton, isChecked: Boolean) {
        filterViewModel.setStatusFilter(IssueStatus.CLOSED, isChecked)
    }

    /**
     * Opens the category picker on ACTION_DOWN, preselected with the current categories, and then
     * lets the view handle the touch as usual.
     */
    private fun onCategoryTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Assumes filtersLiveData already holds a value, which setFilters in onViewCreated is
            // there to ensure.
            val filters = filterViewModel.filtersLiveData.value!!
            val selected = filters.categories?.toSet()
            val categoryPicker = IssueCategoriesFragment.newInstance(true, selected)
            categoryPicker.setListener(object : IssueCategoriesFragment.CategoryToggleListener {
                override fun onCategoryUnselected(category: IssueCategory) {
                    binding.categoryInputLayout.editText!!.setText("")
                    // Either choice closes the picker before the view model is updated.
                    categoryPicker.dismiss()
                    filterViewModel.clearAccountFilter()
                }

                override fun onCategorySelected(category: IssueCategory) {
                    binding.categoryInputLayout.editText!!.setText(category.name)
                    categoryPicker.dismiss()
                    filterViewModel.setCategory(category)
                }
            })
            // Shown on childFragmentManager, so the picker is tied to this dialog.
            categoryPicker.show(childFragmentManager, "pick_category_dialog_fragment")
        }
        return v?.onTouchEvent(event) ?: true
    }

    /**
     * The view model is reset first, then resetFields clears the widgets; unchecking a box fires
     * its listener and sends a false value for that filter.
     */
    private fun onClearClicked(v: View) {
        filterViewModel.resetFilters()
        resetFields()
    }

    private fun onServiceResource(resource: Resource<Service>?) {
        val service = resource?.data ?: return
        filterViewModel.setService(service)
    }

    private fun onFiltersChanged(filters: IssueFilters?) {
        filters ?: return
        populateForm(filters)
    }

    private fun applyFilters() {
        // Assumes a value is present, as in onCategoryTouch.
        val filters = filterViewModel.filtersLiveData.value!!
        sharedViewModel.applyFilters(filters)
        this.dismiss()
    }

    private fun resetFields() {
        binding.assignedToMe.isChecked = false
        binding.reportedByMe.isChecked = false
        binding.statusOpen.isChecked = false
        binding.statusInProgress.isChecked = false
        binding.statusResolved.isChecked = false
        binding.statusClosed.isChecked = false

        // Selection 0 is the hint row, which the spinner listeners turn into a null filter.
        binding.createdAtSpinner.setSelection(0)
        binding.lastActivitySpinner.setSelection(0)

        binding.categoryInputLayout.editText!!.setText("")
        binding.issueNumberInputLayout.editText!!.setText("")

        // Removes the reported-by tokens, and each removal reaches removeReportedBy through the
        // token listener.
        binding.reportedByInput.clearAsync()
    }

    private fun createdAtLabel(it: String) = it

    private fun lastActivityLabel(it: String) = it

    /**
     * Copies filters into the widgets, but only ever checks boxes and adds tokens; it never
     * unchecks or removes anything, so stale state is cleared only through resetFields.
     */
    private fun populateForm(selectedFilters: IssueFilters) {
        // Reported by me is checked when some id in reportedByAccount has no matching entry in
        // reportedByAccountItems, meaning it was not added as a token.
        if (selectedFilters.reportedByAccount.isNotEmpty()) {
            val reportedByAccountItems = selectedFilters.reportedByAccountItems
            selectedFilters.reportedByAccount.forEach { id ->
                if (reportedByAccountItems.none { it.id == id }) {
                    binding.reportedByMe.isChecked = true
                    return@forEach
                }
            }
        }
        // A null account id never matches, so the box stays as it is until the account loads.
        if (sharedViewModel.account.value?.id in selectedFilters.assigneeAccount) {
            binding.assignedToMe.isChecked = true
        }

        selectedFilters.status.forEach { status ->
            when (status) {
                IssueStatus.OPEN -> binding.statusOpen.isChecked = true
                IssueStatus.IN_PROGRESS -> binding.statusInProgress.isChecked = true
                IssueStatus.RESOLVED -> binding.statusResolved.isChecked = true
                IssueStatus.CLOSED -> binding.statusClosed.isChecked = true
            }
        }

        val createdAt = selectedFilters.createdAt
        if (createdAt != null) {
            val values = resources.getStringArray(2130903046)
            // Spinner rows are offset by one for the hint row; for example, the value at index 1
            // selects row 2, and a value missing from the array gives -1 + 1 = 0, the hint row.
            val index = values.indexOf(createdAt) + 1
            binding.createdAtSpinner.setSelection(index)
        }
        val lastActivity = selectedFilters.lastActivity
        if (lastActivity != null) {
            val lastActivityValues = resources.getStringArray(2130903046)
            val index = lastActivityValues.indexOf(lastActivity) + 1
            binding.lastActivitySpinner.setSelection(index)
        }
        // Only the first category's name is shown in the field.
        val filterCategories = selectedFilters.categories
        if (filterCategories != null) {

            binding.categoryInputLayout.editText!!.setText(filterCategories[0].name)
        }

        // Only on the first pass does the saved number go into the field, and setText then fires
        // the swallowed change; with no saved number the flag is cleared here, so the next edit is
        // passed on.
        if (suppressTextWatcher) {
            selectedFilters.issueNumber?.let {
                binding.issueNumberInputLayout.editText!!.setText(it)
            } ?: run { suppressTextWatcher = false }
        }

        if (selectedFilters.reportedByCompanyItems.isNotEmpty()) {
            // Items already in the token field are skipped, so repeated emissions do not add
            // duplicate tokens.
            selectedFilters.reportedByCompanyItems.filterNot { it in binding.reportedByInput.objects }.forEach {
                binding.reportedByInput.addObjectAsync(it)
            }
        }

        if (selectedFilters.reportedByAccountItems.isNotEmpty()) {
             selectedFilters.reportedByAccountItems.filterNot { it in binding.reportedByInput.objects }.forEach {
                binding.reportedByInput.addObjectAsync(it)
            }
        }
    }
}
