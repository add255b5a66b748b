/*
 * Lets the user choose which ban types the storeban list shows. A FiltersViewModel scoped to this
 * dialog holds the draft: onViewCreated seeds it from the list's StorebanListViewModel, checkbox
 * and reset clicks edit it, and its filters LiveData redraws the checkboxes through bindFilters.
 * Only the apply menu item copies the draft into the list's view model and closes the dialog. The
 * list's serviceType decides which checkbox group is visible. The listeners are companion
 * functions that take the fragment as a parameter.
 */
package com.ixretec.ixretec.ui.storeban.filter

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BanType
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.ui.storeban.StorebanListViewModel
import common.BaseDialogFragment
import common.FiltersViewModel
import app.filter.BanFilters
import databinding.FilterDialogBinding

class FilterDialogFragment : BaseDialogFragment<FilterDialogBinding>() {

    /**
     * The view and button parameters go unused; they exist only so each handler mirrors its
     * listener's signature.
     */
    @Suppress("UNUSED_PARAMETER")
    companion object {

        /**
         * Reset clears only the draft. Its observer then unchecks the boxes, and the list stays
         * unchanged until apply.
         */
        private fun onResetClick(fragment: FilterDialogFragment, view: View) {
            fragment.filtersViewModel.resetFilters()
        }

        /**
         * Each checkbox handler passes one BanType and its new checked state to the draft view
         * model.
         */
        private fun onWarningChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.WARNING, value)
        }

        private fun onIndividualChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.INDIVIDUAL, value)
        }

        private fun onCollectiveChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.COLLECTIVE, value)
        }

        private fun onCollectiveLongChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.COLLECTIVE_LONG, value)
        }

        private fun onIhoChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.IHO, value)
        }

        private fun onIhoAltChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.IHO, value)
        }

        private fun onIho3MonthsChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.IHO_3_MONTHS, value)
        }

        private fun onCho3MonthsChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.CHO_3_MONTHS, value)
        }

        private fun onCho6MonthsChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.CHO_6_MONTHS, value)
        }

        private fun onCho12MonthsChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.CHO_12_MONTHS, value)
        }

        private fun onCho2YearsChecked(fragment: FilterDialogFragment, btn: CompoundButton, value: Boolean) {
            fragment.filtersViewModel.setBanTypeChecked(BanType.CHO_2_YEARS, value)
        }

        /**
         * STOREBAN shows only the StoreBAN group and HORECABAN shows only the HoReCaBAN group. A
         * null or unknown service type hides both.
         */
        private fun updateServiceVisibility(fragment: FilterDialogFragment, serviceType: String?) {
            fragment.binding.filterBanType.isVisible = serviceType == IxretecService.STOREBAN.value
            fragment.binding.filterHorecaBanType.isVisible = serviceType == IxretecService.HORECABAN.value
        }

        /**
         * Runs for every emission of the draft filters, including the first one delivered when
         * observing starts.
         */
        private fun onFiltersChanged(fragment: FilterDialogFragment, filters: BanFilters) {
            fragment.bindFilters(filters)
        }

    }

    override fun titleRes(): Int = R.string.storeban_filters_title
    override fun menuRes(): Int? = R.menu.filter_dialog
    /**
     * viewModels() scopes the draft to this fragment, so closing the dialog without apply throws
     * the edits away.
     */
    private val filtersViewModel: FiltersViewModel by viewModels()

    /**
     * Shared with the list screen through the nav_graph nav graph, so setFilters here reaches
     * the list after the dialog closes.
     */
    private val listViewModel: StorebanListViewModel by hiltNavGraphViewModels(R.id.nav_graph)

    /**
     * attachToRoot is true, so the layout is inflated straight into the parent that
     * BaseDialogFragment supplies.
     */
    override fun inflateBinding(parent: ViewGroup) = FilterDialogBinding.inflate(layoutInflater, parent, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The !! throws NullPointerException if the draft has no value. Otherwise the list receives
     * the filters first, and only then does the dialog dismiss.
     */
    private fun applyFilters() {
        val filters = filtersViewModel.filters.value!!
        listViewModel.setFilters(filters)
        dismiss()
    }

    /**
     * Both groups are set from banTypes even when one of them is hidden. Setting isChecked fires a
     * box's change listener when its state changes, and that listener writes the same value back
     * to the draft.
     */
    private fun bindFilters(filters: BanFilters) {
        binding.checkboxWarning.isChecked = filters.banTypes.contains(BanType.WARNING)
        binding.checkboxIndividual.isChecked = filters.banTypes.contains(BanType.INDIVIDUAL)
        binding.checkboxCollective.isChecked = filters.banTypes.contains(BanType.COLLECTIVE)
        binding.checkboxCollectiveLong.isChecked = filters.banTypes.contains(BanType.COLLECTIVE_LONG)

        binding.checkboxIho.isChecked = filters.banTypes.contains(BanType.IHO)
        binding.checkboxIho3Months.isChecked = filters.banTypes.contains(BanType.IHO_3_MONTHS)
        binding.checkboxCho3Months.isChecked = filters.banTypes.contains(BanType.CHO_3_MONTHS)
        binding.checkboxCho6Months.isChecked = filters.banTypes.contains(BanType.CHO_6_MONTHS)
        binding.checkboxCho12Months.isChecked = filters.banTypes.contains(BanType.CHO_12_MONTHS)
        binding.checkboxCho2Years.isChecked = filters.banTypes.contains(BanType.CHO_2_YEARS)
    }

    /**
     * Every menu click is reported as handled by returning true, but only the apply item acts.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        if(menuItem?.itemId == R.id.action_filter_apply) {
            applyFilters()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the dialog's view is destroyed.
        listViewModel.serviceType.observe(viewLifecycleOwner) { serviceType ->
            updateServiceVisibility(this, serviceType)
        }

        // Sync viewmodel state with listviewmodel state and update the checkboxes on filter change
        filtersViewModel.setFilters(listViewModel.filters.value)
        // LiveData delivers the current value to a new observer at once, so the boxes start out
        // matching the seeded filters and then follow every later change.
        filtersViewModel.filters.observe(viewLifecycleOwner) {
            onFiltersChanged(this, it)
        }

        // Reset works only on the draft; the dialog stays open.
        binding.resetButton.setOnClickListener {
            onResetClick(this, it)
        }

        // StoreBAN filters
        binding.checkboxWarning.setOnCheckedChangeListener { btn, value -> onWarningChecked(this, btn, value) }
        // Each listener reports the box's new state through the matching companion handler,
        // passing this fragment explicitly.
        binding.checkboxIndividual.setOnCheckedChangeListener { btn, value -> onIndividualChecked(this, btn, value) }
        binding.checkboxCollective.setOnCheckedChangeListener { btn, value -> onCollectiveChecked(this, btn, value) }
        binding.checkboxCollectiveLong.setOnCheckedChangeListener { btn, value -> onCollectiveLongChecked(this, btn, value) }

        // HoReCaBAN filters
        binding.checkboxIho.setOnCheckedChangeListener { btn, value -> onIhoChecked(this, btn, value) }
        binding.checkboxIho.setOnCheckedChangeListener { btn, value -> onIhoAltChecked(this, btn, value) }
        // The HoReCaBAN group covers the IHO and CHO duration types. Each box maps to exactly one
        // BanType.
        binding.checkboxIho3Months.setOnCheckedChangeListener { btn, value -> onIho3MonthsChecked(this, btn, value) }
        binding.checkboxCho3Months.setOnCheckedChangeListener { btn, value -> onCho3MonthsChecked(this, btn, value) }
        binding.checkboxCho6Months.setOnCheckedChangeListener { btn, value -> onCho6MonthsChecked(this, btn, value) }
        binding.checkboxCho12Months.setOnCheckedChangeListener { btn, value -> onCho12MonthsChecked(this, btn, value) }
        binding.checkboxCho2Years.setOnCheckedChangeListener { btn, value -> onCho2YearsChecked(this, btn, value) }
    }
}
