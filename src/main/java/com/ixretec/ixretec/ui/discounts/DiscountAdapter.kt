/*
 * Shows paged discounts as cards in a RecyclerView and forwards card and favorite taps to a
 * DiscountClickListener. The DiffUtil callback hands identity, content equality and change
 * payloads to Discount. The payload overload of onBindViewHolder reads a favorite flag from a
 * Bundle payload so it can update only the favorite button. Each view holder builds the card shape
 * once when it is created, and bind then fills text, logo, labels and favorite state for whichever
 * discount it is given.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.dpToPx
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import databinding.DiscountItemBinding
import views.EdgeSize
import viewextensions.hide
import viewextensions.show

class DiscountAdapter(
    val listener: DiscountClickListener
) :
    PagingDataAdapter<Discount, DiscountAdapter.DiscountViewHolder>(object :
        DiffUtil.ItemCallback<Discount>() {
        override fun areItemsTheSame(old: Discount, new: Discount): Boolean {
            return old.areIdsEqual(new);
        }

        override fun areContentsTheSame(old: Discount, new: Discount): Boolean {
            return old.areContentsEqual(new);
        }

        override fun getChangePayload(old: Discount, new: Discount): Any? {
            return old.getChangePayload(new)
        }
    }) {
    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val discount = getItem(position)
        // getItem returns null for placeholders that have not loaded yet, and those holders are
        // left unbound.
        if (discount != null) holder.bind(discount)
    }

    override fun onBindViewHolder(
        holder: DiscountViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it must be a Bundle or the cast throws; the
            // favorite button changes only when the "change_favorite" key is present.
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("change_favorite")) {
                holder.setFavorite(bundle.getBoolean("change_favorite"))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DiscountViewHolder(DiscountItemBinding.inflate(inflater, parent, false))
    }

    inner class DiscountViewHolder(private val binding: DiscountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val ctx = binding.root.context
            // The top and bottom edges get EdgeSize treatments built from the same 32dp and 78dp
            // values and differ only in the boolean flag; the left edge is a plain EdgeTreatment
            // and every corner is 8dp.
            val topEdge = EdgeSize(
                dpToPx(ctx, 32f),
                dpToPx(ctx, 78f),
                true
            )
            val bottomEdge = EdgeSize(
                dpToPx(ctx, 32f),
                dpToPx(ctx, 78f),
                false
            )
            val leftEdge = EdgeTreatment()
            binding.topCard.shapeAppearanceModel =
                ShapeAppearanceModel.builder().apply {
                    setTopEdge(topEdge)
                    setBottomEdge(bottomEdge)
                    setLeftEdge(leftEdge)
                    setAllCornerSizes(dpToPx(ctx, 8f).toFloat())
                }
                    .build()
            binding.favoriteButton.setOnClickListener {
                // The position is NO_POSITION when the holder no longer maps to an adapter item,
                // so a tap then does nothing.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let {
                    listener.onDiscountAction(it)
                }
                // Notify the listener first, then flip the button's checked state
                binding.favoriteButton.toggle()
            }
            // A tap anywhere on the card passes its discount together with topCard, the view that
            // carries the transition name set in bind.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let {
                    listener.onDiscountClick(it, binding.topCard)
                }
            }
        }

        fun bind(discount: Discount) {
            // Transition names are unique per discount, so id 42 gives "card_42", which lets a
            // shared-element transition find this card.
            ViewCompat.setTransitionName(binding.topCard, "card_${discount.id}")
            binding.title.text = discount.title.htmlWithBullets()
            binding.description.text =
                discount.description
                    .htmlWithBullets()
            Profile.load(
                binding.root.context,
                discount.fromMember,
                binding.company.companyLogo,
                Profile.Size.SMALL
            )
            binding.company.companyName.text = discount.fromMember.name.htmlWithBullets()
            binding.company.companyAddress.text = discount.fromMember.addressLine.htmlWithBullets()
            if (discount.isNew) {
                binding.newLabel.show()
            } else {
                binding.newLabel.hide()
            }
            // The asterisk appears only when terms has text; null and an empty string both hide
            // it.
            if (discount.terms.isNullOrEmpty()) {
                binding.termsAsterisk.hide()
            } else {
                binding.termsAsterisk.show()
            }

            // setFavorite is also called on its own for favorite payloads, so the full bind and
            // the partial update set the button the same way.
            setFavorite(discount.isFavorite)
        }

        fun setFavorite(isFavorite: Boolean) {
            binding.favoriteButton.isChecked = isFavorite
        }
    }
}
