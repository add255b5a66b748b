/*
 * A bottom sheet lets the user choose which bookable categories filter bookings. The adapter is
 * created in onCreateDialog with an empty selection. In onViewCreated it is attached to the list
 * and preselected from the current filter in a view model shared across the nav_booking graph, and
 * the categories for the service id from the args are loaded into it. Apply writes the checked set
 * back into that filter, logs an analytics event and closes the sheet. Since onViewCreated uses
 * the adapter, onCreateDialog must already have run.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.ui.booking.BookingViewModel2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FilterCategorySelectBinding
import javax.inject.Inject

class FilterCategorySelectBottomSheet : LocationUtils() {

    private val args: FilterCategorySelectBottomSheetArgs by navArgs()

    private var binding: FilterCategorySelectBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private val requireBinding get() = binding!!

    private lateinit var adapter: CategorySelectionAdapter

    /**
     * Scoped to the nav_booking graph, so the filter set here is seen by the other destinations in
     * that graph and outlives this sheet.
     */
    private val viewModel: BookingViewModel2 by hiltNavGraphViewModels(R.id.nav_booking)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    // Opens the sheet fully expanded and skips the collapsed state
    private fun applyBottomSheetBehavior(dialog: Dialog, di: DialogInterface) {
        with(dialog) {
            // Runs from the show listener, so the Material sheet container is looked up once the
            // dialog content is in place.
            val bottomSheetInternal: FrameLayout =
                    findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // peek height.
            behavior.skipCollapsed = true
        }
    }

    private fun updateCategories(sheet: FilterCategorySelectBottomSheet, list: List<BookableCategory>) {
        sheet.adapter.setItems(list)
    }

    private fun onApplyClick(sheet: FilterCategorySelectBottomSheet, v: View) {
        val adapter = sheet.adapter
        // toList copies the checked set, so later toggles in the adapter do not change the filter
        // already applied.
        sheet.viewModel.setFilterCategories(adapter.checkedCategories.toList())
        sheet.analytics.logEvent("bookables_filter_category", null)
        // Popping closes the sheet; the new filter stays in the shared view model.
        sheet.findNavController().popBackStack()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        // Starts with no checks; the current filter's categories are applied in onViewCreated.
        adapter = CategorySelectionAdapter(context, mutableSetOf())
        dialog.setOnShowListener { applyBottomSheetBehavior(dialog, it) }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FilterCategorySelectBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding) {
            categoryList.layoutManager = LinearLayoutManager(requireContext())
            with(categoryList) { adapter = this@FilterCategorySelectBottomSheet.adapter }
        }

        // Preselect the categories of the currently applied filter
        with(adapter) {
            val checkedCategories: Set<BookableCategory> =
                    viewModel.filters.value?.categories?.toSet() ?: mutableSetOf()
            // A mutable copy is handed over, so toggling rows never alters the filter's own list.
            this.checkedCategories = checkedCategories.toMutableSet()
        }

        // Each emission replaces all adapter items, and observation ends with the view lifecycle.
        viewModel.loadBookableCategories(args.serviceId).observe(viewLifecycleOwner, {
            updateCategories(this, it)
        })
        requireBinding.applyButton.setOnClickListener { onApplyClick(this, it) }
    }
}
