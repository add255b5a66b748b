/*
 * Paging adapter that shows bookings either as compact rows or as cards, chosen once by
 * showAsCards. PagingDataAdapter supplies the items. DIFF_ITEM_CALLBACK compares bookings by id
 * and then by content. Each holder sets its click listener once, when it is created. At click time
 * the listener looks up the current item and passes it, with the clicked view, to onClick.
 */
package com.ixretec.ixretec.ui.booking

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.StatusStyles
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.ItemBookingCardBinding
import databinding.ItemBookingRowBinding
import viewextensions.hide
import viewextensions.show

/**
 * showAsCards is fixed for the adapter's life, so every holder is of one type, and viewType is
 * never used.
 */
class BookingListAdapter(private val showAsCards: Boolean, private val onClick: (Booking, View) -> Unit) : PagingDataAdapter<Booking, BookingListAdapter.BookingViewHolder>(DIFF_ITEM_CALLBACK) {
    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        // getItem can return null for a placeholder. In that case the holder is left as it was
        // last bound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context).run {
        if (showAsCards) BookingCardViewHolder(ItemBookingCardBinding.inflate(this, parent, false))
        else BookingRowViewHolder(ItemBookingRowBinding.inflate(this, parent, false))
    }

    abstract inner class BookingViewHolder(view: ViewBinding) : RecyclerView.ViewHolder(view.root) {
        abstract fun bind(booking: Booking)

        /**
         * The listener is attached once per holder. Because the position is read at click time, a
         * recycled holder always reports its current booking.
         */
        init {
            view.root.setOnClickListener { clickedView ->
                val position = bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to an adapter position, so the
                // click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(position)
                    ?.let { onClick(it, clickedView) }
            }
        }
    }


    inner class BookingRowViewHolder(private val binding: ItemBookingRowBinding) : BookingViewHolder(binding) {
        override fun bind(booking: Booking) {
            // Each booking id gives a distinct shared-element transition name. Cards use a
            // different prefix, so row and card names never clash.
            ViewCompat.setTransitionName(binding.root, "booking${booking.id}")

            val bookable = booking.bookable
            binding.bookableName.text = bookable.name.htmlWithBullets()
            binding.date.text = booking.formattedDate
            binding.bookingNumber.text = booking.bookingPrefixNumber

            // Both branches set visibility, because a recycled row may still show the badge from
            // an earlier booking.
            if (booking.shouldShowApprovalState()) {
                binding.approvalState.show()
                StatusStyles.bindApprovalState(binding.approvalState, booking.approvalState)
            } else binding.approvalState.hide()
        }
    }

    inner class BookingCardViewHolder(private val binding: ItemBookingCardBinding) : BookingViewHolder(binding) {
        // Tints the ongoing badge with the theme colours
        private val ongoingStyle = (binding.ongoing.background as GradientDrawable).apply {
            val color = ThemeUtils.resolveColor(itemView.context, 2130968903)
            setColor(color)
            setStroke(1, color)
        }.also {
            binding.ongoing.setTextColor(ThemeUtils.resolveColor(itemView.context, 2130968900))
            binding.ongoing.background = it
        }


        override fun bind(booking: Booking) {
            ViewCompat.setTransitionName(binding.root, "booking_card${booking.id}")

            val bookable = booking.bookable
            binding.bookableName.text = bookable.name.htmlWithBullets()
            binding.categoryName.text = bookable.category.name.htmlWithBullets()
            binding.categoryIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, bookable.category.getIconRes(itemView.context)))
            binding.date.text = booking.formattedDate

            // Cards show the approval badge only for PENDING bookings. Rows use
            // shouldShowApprovalState instead.
            if (booking.approvalState == Booking.ApprovalState.PENDING) {
                binding.approvalState.show()
                StatusStyles.bindApprovalState(binding.approvalState, booking.approvalState)
            } else binding.approvalState.hide()

            if (booking.isOngoing()) binding.ongoing.show() else binding.ongoing.hide()

            // The same drawable serves as both placeholder and error image. Calling Glide into the
            // same ImageView replaces any earlier load still running for a recycled card.
            Glide.with(itemView.context).load(bookable.coverImage)
                .placeholder(2131231484)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(2131231484)
                .into(binding.coverImage)
        }
    }


    private companion object {
        val DIFF_ITEM_CALLBACK = object : DiffUtil.ItemCallback<Booking>() {
            override fun areItemsTheSame(oldItem: Booking, newItem: Booking) =
                oldItem.areIdsEqual(newItem)

            override fun areContentsTheSame(oldItem: Booking, newItem: Booking) =
                oldItem.areContentsEqual(newItem)
        }
    }
}
