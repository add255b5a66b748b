/*
 * Binds booking slot rows into a RecyclerView. Rows of type BookingSlotRowSlot get a state icon, a
 * reason text and a counter label, and any other row shows only its name. The caller sets the
 * selected start and end period ids, and each change rebinds every row so the start and end
 * markers move. Taps on a slot's icon go to onSlotClick, and the find methods return positions in
 * the current items, or -1 when nothing matches.
 */
package com.ixretec.ixretec.ui.booking.form

import app.attachments.BaseListAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.R.attr
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotRowState
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow
import com.ixretec.ixretec.util.resolveColor
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.BookingSlotItemBinding
import viewextensions.hide
import viewextensions.show
import java.util.Date

class BookingSlotAdapter(context: Context, private val onSlotClick: (BookingSlotRowSlot) -> Unit) :
    BaseListAdapter<BookingSlotSelectionRow, BookingSlotAdapter.SlotViewHolder>(context) {
    /**
     * Setting either id rebinds the whole list because any row may gain or lose its start/end
     * marker. Setting both ids rebinds it twice.
     */
    var selectedStartPeriodId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedEndPeriodId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class SlotViewHolder(private val binding: BookingSlotItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val textColors = ContextCompat.getColorStateList(itemView.context, R.color.slot_text_color)!!
        private val backgroundColors = ContextCompat.getColorStateList(itemView.context, R.color.slot_bg_color)!!

        init {
            // Set once per holder, the listener looks up the row at the current adapter position
            // at tap time, so it still matches after rebinding. Non-slot rows are ignored.
            binding.slotState.setOnClickListener {
                getItem(bindingAdapterPosition)?.let { row ->
                    if (row is BookingSlotRowSlot) {
                        onSlotClick(row)
                    }
                }
            }
        }

        fun bind(slot: BookingSlotSelectionRow) {
            binding.name.text = slot.name
            // Both branches set the visibility of the icon, reason and label, because recycled
            // holders keep what an earlier row left.
            if (slot is BookingSlotRowSlot) {
                val ctx = itemView.context
                binding.slotState.show()
                binding.reason.show()
                binding.amountLabel.show()
                binding.reason.text = slot.reason.orEmpty().htmlWithBullets()
                binding.slotState.setImageState(intArrayOf(-attr.state_pending, -attr.state_available, -attr.state_selected, -attr.state_selected_start_end), false)
                when (slot.state) {
                    BookingSlotRowState.AVAILABLE -> {
                        binding.slotState.setImageState(intArrayOf(attr.state_available), true)
                        binding.slotState.isClickable = true
                    }

                    BookingSlotRowState.UNAVAILABLE -> {
                        binding.slotState.setImageState(intArrayOf(attr.state_pending), true)
                        binding.slotState.isClickable = false
                    }

                    // Only the start or end period gets the marker and stays tappable. With start
                    // A and end C, a selected B between them shows as plain selected and ignores
                    // taps.
                    BookingSlotRowState.SELECTED -> {
                        val states = mutableListOf(attr.state_selected)
                        if (slot.period.id == selectedStartPeriodId || slot.period.id == selectedEndPeriodId) {
                            states.add(attr.state_selected_start_end)
                        }
                        binding.slotState.setImageState(states.toIntArray(), true)
                        binding.slotState.isClickable = slot.period.id == selectedStartPeriodId || slot.period.id == selectedEndPeriodId
                    }
                }

                // The label colors use a two-way state: unavailable maps to state_unavailable,
                // while available and selected both map to state_available. mutate() keeps the
                // color change off other views that share the background, and the cast needs that
                // background to be a GradientDrawable.
                val states = if (slot.state == BookingSlotRowState.UNAVAILABLE) {
                    intArrayOf(attr.state_unavailable)
                } else {
                    intArrayOf(attr.state_available)
                }

                (binding.amountLabel.background.mutate() as GradientDrawable).setColor(backgroundColors.getColorForState(states, ctx.resolveColor(attr.colorSurface)))
                // If the state list has no matching entry, the theme surface color is used
                // instead.
                binding.amountLabel.setTextColor(textColors.getColorForState(states, ctx.resolveColor(attr.colorOnSurface)))

                // The label shown above is hidden again when counter is null, so counter alone
                // decides its visibility.
                if (slot.counter == null) {
                    binding.amountLabel.hide()
                } else {
                    binding.amountLabel.show()
                    binding.amountLabel.text = slot.counter
                }

            } else {
                binding.slotState.hide()
                binding.reason.hide()
                binding.amountLabel.hide()

            }
        }

    }

    fun findFirstAvailableIndex(): Int {
        // Any slot that is not unavailable counts, so a selected slot can be returned.
        return items.indexOfFirst { it is BookingSlotRowSlot && it.state != BookingSlotRowState.UNAVAILABLE }
    }

    fun findSelectedIndex(): Int {
        return items.indexOfFirst { it is BookingSlotRowSlot && it.state == BookingSlotRowState.SELECTED }
    }

    fun findOngoingIndex(time: Date): Int {
        return items.indexOfFirst { it is BookingSlotRowSlot && it.period.isOngoing(time) }
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val binding = BookingSlotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotViewHolder(binding)
    }
}
