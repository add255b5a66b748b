/*
 * Shows a full-screen dialog where the user picks booking slots from a paged list, keeping all
 * state in the view model owned by the fragment two levels up. Observers on the slot form, the
 * selection and the scheme redraw the slot list, the labels, the loading state and the reset
 * button. The buttons, slot clicks and date picker only call view model methods, so what appears
 * next depends on what the view model emits. The adapter is built in onCreate before onViewCreated
 * attaches it, and each inserted item range can scroll the list so the relevant slot is visible.
 */
package com.ixretec.ixretec.ui.booking.form

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BookingScheme
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotSelectionForm
import com.ixretec.ixretec.api.model.BookingSlotSelectionSelected
import com.ixretec.ixretec.mvp.Resource
import databinding.DialogSelectSlotsBinding
import app.datetime.DateTimeHelper
import viewextensions.hide
import viewextensions.show
import java.time.LocalDate
import java.util.Date

class SelectSlotsDialog : BindingDialogFragment<DialogSelectSlotsBinding>() {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var slotAdapter: BookingSlotAdapter

    // The view model is shared with the grandparent fragment.
    val viewModel by viewModels<CreateBookingViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() },
        factoryProducer = { requireParentFragment().requireParentFragment().defaultViewModelProviderFactory },
    )

    override val layoutResId: Int
        get() = 2131689495
    override val themeResId: Int
        get() = R.style.Theme_Ixretec_FullScreenDialog_Primary

    override fun createBinding(parent: ViewGroup): DialogSelectSlotsBinding {
        return DialogSelectSlotsBinding.inflate(layoutInflater, parent, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onViewCreated, so the same adapter instance is reattached
        // if the view is recreated.
        slotAdapter = BookingSlotAdapter(context = requireContext(), ::onSlotClicked)
    }

    private fun onSlotClicked(slot: BookingSlotRowSlot) {
        // Only forwards to the view model; the adapter's highlighted range changes when
        // renderSelection sets the selected period keys.
        viewModel.selectSlot(slot)
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.close_dialog -> dialog?.dismiss()
        }
        // Returns true for every item, so any menu click counts as handled even when its id is not
        // close_dialog.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = slotAdapter
        binding.nextButton.setOnClickListener(::onNextClick)
        binding.previousButton.setOnClickListener(::onPreviousClick)
        binding.dateButton.setOnClickListener(::showDatePicker)
        binding.resetButton.setOnClickListener(::onResetClick)

        // All three observers are tied to viewLifecycleOwner, so they stop before binding is no
        // longer valid.
        viewModel.slotFormState.observe(viewLifecycleOwner, ::renderSelection)
        viewModel.selection.observe(viewLifecycleOwner, ::updateResetButton)
        viewModel.scheme.observe(viewLifecycleOwner, ::updateSlotsLabel)
        // Scroll to the selected, ongoing or first available slot when it is not visible.
        slotAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Each lookup returns -1 when nothing matches, which moves on to the next
                // fallback: selected slot, then the ongoing slot for viewModel.selectedDate, then
                // the first available slot.
                var index = slotAdapter.findSelectedIndex()
                if (index == -1) {
                    index = viewModel.selectedDate?.let(slotAdapter::findOngoingIndex) ?: -1
                }
                if (index == -1) {
                    index = slotAdapter.findFirstAvailableIndex()
                }
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val end = layoutManager.findLastVisibleItemPosition()
                val start = layoutManager.findFirstVisibleItemPosition()
                // Example: with rows 0 to 5 visible, a target index of 12 scrolls the list, while
                // a target of 3 leaves it still.
                if (index != -1 && (index !in start..end)) {
                    binding.recyclerView.scrollToPosition(index)
                }
            }
        })
    }

    private fun updateSlotsLabel(scheme: BookingScheme?) {
        if (scheme == null) return
        val min = resources.getQuantityString(
            R.plurals.booking_plurals_min_slots,
            scheme.minSlots,
            scheme.minSlots
        )
        // Example: with maxSlots 4 the label is the min text, a dash and the max text; with
        // maxSlots null it is only the min text.
        val label = scheme.maxSlots?.let {
            val max = resources.getQuantityString(R.plurals.booking_plurals_max_slots, it, it)
            "$min - $max"
        } ?: min
        binding.slotsLabel.text = label
    }

    private fun updateResetButton(selection: BookingSlotSelectionSelected?) {
        // The condition is true when the selection, its period list or the list's contents are
        // missing, so only a non-empty selection shows the button.
        val resetButtonVisibilityHandler = when (selection?.selectedPeriods?.isEmpty() != false) {
            true -> View::hide
            false -> View::show
        }
        resetButtonVisibilityHandler(binding.resetButton)
    }

    private fun onResetClick(view: View) {
        viewModel.clearSelectedRange()
    }

    private fun showDatePicker(view: View) {
        val slotFormResource = viewModel.slotFormState.value
        val slotFormData = slotFormResource?.data
        // paging.current is in seconds and is multiplied by 1000 for milliseconds; with no form
        // data or paging the picker opens on today.
        val time = when {
            slotFormResource == null
                    || slotFormData == null
                    || slotFormData.paging == null -> System.currentTimeMillis()

            else -> slotFormData.paging.current * 1000L
        }
        val currentDate = DateTimeHelper.toLocalDate(time)
        // DatePickerDialog uses zero-based months, so LocalDate's monthValue is lowered by one
        // here and raised again in onDateSet.
        val dialog = DatePickerDialog(
            requireContext(),
            ::onDateSet,
            currentDate.year,
            currentDate.monthValue - 1,
            currentDate.dayOfMonth
        )
        // Days before the current moment cannot be picked.
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        // Example: the picker reports month 0 for January, so month + 1 gives 1 for LocalDate.of.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        viewModel.setDateOffset(DateTimeHelper.toDate(date))
    }

    private fun renderSelection(resource: Resource<BookingSlotSelectionForm>) {
        resource.data?.let { data ->
            val selection = when (data.selection.duration.isNullOrEmpty()) {
                // The duration is appended in parentheses only when it is non-empty; otherwise the
                // label is just the date.
                false -> data.selection.date + " (${data.selection.duration})"
                true -> data.selection.date
            }
            binding.selectionLabel.text = selection
            // Both keys are set before setItems so rows bound from the new list see the current
            // selection.
            slotAdapter.selectedStartPeriodId = data.selection.startPeriodKey
            slotAdapter.selectedEndPeriodId = data.selection.endPeriodKey
            slotAdapter.setItems(data.slots)
            binding.dateButton.text = DateTimeHelper.createDateFormat("dd-MM-yyyy")
                .format(Date(data.paging?.current?.times(1000L) ?: System.currentTimeMillis()))
        }
        // While loading, the overlay is shown and the paging and date buttons are disabled, so no
        // further page or date change can be requested until a non-loading state arrives.
        if (resource.status == Resource.Status.LOADING) {
            binding.progress.show()
            binding.loadingOverlay.show()
            binding.nextButton.isEnabled = false
            binding.previousButton.isEnabled = false
            binding.dateButton.isEnabled = false
        } else {
            binding.progress.hide()
            binding.loadingOverlay.hide()
            binding.nextButton.isEnabled = true
            binding.previousButton.isEnabled = true
            binding.dateButton.isEnabled = true
        }
    }

    private fun onNextClick(view: View) {
        viewModel.nextPage()
    }

    private fun onPreviousClick(view: View) {
        viewModel.previousPage()
    }

    companion object {
        /**
         * Takes no arguments; the dialog reads everything from the shared view model.
         */
        fun newInstance() = SelectSlotsDialog()
    }
}
