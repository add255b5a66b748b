/*
 * Binds a list of Bookable items into cards in a RecyclerView, and each card comes from an
 * ItemBookableBinding held by an inner view holder. onCreateViewHolder inflates a card. The
 * holder's bind fills in the name, category, icon, info line, pricing, cover image and up to three
 * upcoming slots. A tap sends the item and the card's root view to the listener given to the
 * constructor. A bind that carries a Bundle payload with a "slots" entry redraws only the slot
 * views and leaves the rest of the card as it was.
 */
package com.ixretec.ixretec.ui.booking

import app.attachments.BaseListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.ItemBookableBinding
import slots.SlotRenderer
import viewextensions.hide
import viewextensions.show
import java.util.ArrayList

class BookableAdapter(context: Context, private val onClickListener: (Bookable, View) -> Unit) :
    BaseListAdapter<Bookable, BookableAdapter.BookableViewHolder>(context) {

    inner class BookableViewHolder(private val binding: ItemBookableBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once, when the holder is created. The tapped item is therefore
            // looked up from the holder's current position at tap time, not captured during bind.
            binding.root.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(v: View) {
            // No callback fires when getItem returns null for the position.
            getItem(bindingAdapterPosition)?.let {
                onClickListener.invoke(it, binding.root)
            }
        }

        fun bind(bookable: Bookable) {
            // Each card gets its own transition name from the bookable id, so id 42 gives
            // "bookable_42". This root view is the one handed to the click listener.
            ViewCompat.setTransitionName(binding.root, "bookable_${bookable.id}")
            binding.name.text = bookable.name.htmlWithBullets()
            binding.category.text = bookable.category.name.htmlWithBullets()
            binding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, bookable.category.getIconRes(itemView.context)))

            // An empty or null location or capacity is left out. With location "Room 2" and
            // capacity "10 seats" the line reads "Room 2 • 10 seats". With neither value the view
            // is hidden.
            val bookableInfos = arrayListOf<CharSequence>()
            bookable.location?.takeIf { location -> location.isNotEmpty() }?.let {
                bookableInfos.add(it.htmlWithBullets())
            }
            bookable.capacity?.takeIf { capacity -> capacity.isNotEmpty() }?.let {
                bookableInfos.add(it.htmlWithBullets())
            }
            if (bookableInfos.isNotEmpty()) {
                binding.bookableInfo.text = bookableInfos.joinToString(separator = " \u2022 ")
                binding.bookableInfo.show()
            } else {
                binding.bookableInfo.hide()
            }

            bookable.pricing?.let {
                // Without a rate, the information is shown as plain text on a single line
                val rate = it.rate ?: it.information.orEmpty().htmlWithBullets().toString().replace("\n", "").trim()
                // Either the rate or the flattened information is wrapped in bold tags before
                // conversion. When there is no rate and no information, the pricing view is still
                // shown with an empty bold string.
                binding.bookablePricing.text = "<b>$rate</b>".htmlWithBullets()
                binding.bookablePricing.show()
            } ?: binding.bookablePricing.hide()

            // The placeholder shows while the image loads, and the same drawable replaces it if
            // loading fails. A successful load cross-fades in.
            Glide.with(itemView.context).load(bookable.coverImage).placeholder(R.drawable.temp_cover_image).transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.temp_cover_image).into(binding.coverImage)

            bindUpcomingSlots(bookable.upcomingSlots)
        }

        /**
         * Binds at most the first three slots, and extra slots are ignored. A null list or a
         * missing index hides that slot view.
         */
        fun bindUpcomingSlots(upcomingSlots: List<BookableSlot>?) {
            upcomingSlots?.getOrNull(0)?.let { SlotRenderer.bind(binding.slot1.slot, it) } ?: binding.slot1.slot.hide()
            upcomingSlots?.getOrNull(1)?.let { SlotRenderer.bind(binding.slot2.slot, it) } ?: binding.slot2.slot.hide()
            upcomingSlots?.getOrNull(2)?.let { SlotRenderer.bind(binding.slot3.slot, it) } ?: binding.slot3.slot.hide()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookableViewHolder {
        val binding = ItemBookableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookableViewHolder, position: Int) {
        // When getItem returns null, the holder keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onBindViewHolder(holder: BookableViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Only the first payload is read, and it is cast to a Bundle. A Bundle without "slots"
        // leaves the card unchanged.
        val payload = payloads[0] as Bundle
        if (payload.containsKey("slots")) {
            val slots = payload.getSerializable("slots")
            holder.bindUpcomingSlots(slots as ArrayList<BookableSlot>)
        }
    }
}
