/*
 * Shows paged store bans as cards in a RecyclerView. PagingDataAdapter receives Storeban pages and
 * diffs them with the callback below, and onBindViewHolder hands each loaded item to
 * StorebanViewHolder.bind, which fills in the card. A click on a row looks up the item at the
 * holder's current adapter position and passes it, with the tapped view, to the constructor's
 * onClickListener. Every bind reads currentQuery, so setting it rebinds all the visible rows.
 */
package com.ixretec.ixretec.ui.storeban

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Gender
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.StorebanItemBinding
import app.datetime.DateTimeHelper

/**
 * The listener gets both the ban and the clicked root view. bind gives that view a transition name
 * that is unique per ban id, so the view can serve as a shared element.
 */
class StorebanAdapter(private val onClickListener: (Storeban, View) -> Unit) :
    PagingDataAdapter<Storeban, StorebanAdapter.StorebanViewHolder>(object : DiffUtil.ItemCallback<Storeban>() {
        /**
         * Two items count as the same row when areIdsEqual holds. Only then is areContentsTheSame
         * asked whether that row needs a rebind.
         */
        override fun areItemsTheSame(oldItem: Storeban, newItem: Storeban): Boolean {
            return oldItem.areIdsEqual(newItem)
        }
        override fun areContentsTheSame(oldItem: Storeban, newItem: Storeban): Boolean {
            return oldItem.areContentsEqual(newItem)
        }
    }) {

    // The query is not part of Storeban, so DiffUtil cannot notice when it changes. The setter
    // therefore forces a full rebind, and every watermark then picks up the new value.
    var currentQuery: String = ""
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class StorebanViewHolder(private val binding: StorebanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The click is dropped when the holder has no adapter position, as during removal,
                // or when getItem returns null for a page that has not loaded yet.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.let { barPerson ->
                    onClickListener(barPerson, it)
                }
            }
        }

        fun bind(ban: Storeban) = with(binding) {
            // A ban with id 42 gets the transition name "ban_42". The destination screen must use
            // the same name for the shared-element transition to match.
            ViewCompat.setTransitionName(root, "ban_${ban.id}")
            name.text = ban.person.fullName.htmlWithBullets()
            status.text = ban.banTypeLabel
            status.setBackgroundColor(ban.banType.getColor(itemView.context))

            // A new formatter is built on every bind. It gives a two-digit day, the full month
            // name and a four-digit year.
            val dateFormat = DateTimeHelper.createDateFormat("dd MMMM yyyy")
            this.duration.text = itemView.context.getString(
                R.string.storeban_banned_until_date,
                dateFormat.format(ban.endDate)
            )

            // The cast needs typeLabel's background in the layout to be a GradientDrawable, or it
            // throws ClassCastException. The fill and the 1-pixel stroke use the same themed
            // color, so the border blends into the fill.
            val typeLabelBackground = this.typeLabel.background as GradientDrawable
            val color = ThemeUtils.resolveColor(root.context, R.attr.storebanTypeBabgroundColor)
            typeLabelBackground.setColor(color)
            typeLabelBackground.setStroke(1, color)
            this.typeLabel.background = typeLabelBackground
            this.typeLabel.setTextColor(ThemeUtils.resolveColor(root.context, R.attr.storebanTextColor))
            typeLabel.text = ban.bannedAtCompany.name.htmlWithBullets()

            // The watermark shows the current query and is visible only when the person has an
            // image.
            watermark.text = itemView.context.getString(R.string.storeban_first_name, currentQuery)
            watermark.isVisible = ban.person.image != null

            // Female persons get the female placeholder and everyone else gets the generic one.
            // Glide shows it while the image loads.
            val placeholder =
                if (ban.person.gender == Gender.FEMALE) R.drawable.ic_account_circle_female else R.drawable.ic_account_circle_placehodler

            Glide.with(itemView.context)
                .load(ban.person.image)
                .placeholder(placeholder)
                .circleCrop()
                .into(headImage)
        }
    }

    // A null item, meaning a placeholder that has not loaded, skips bind. The recycled holder then
    // keeps whatever content it showed before.
    override fun onBindViewHolder(holder: StorebanViewHolder, position: Int) {
        getItem(position)?.let { ban ->
            holder.bind(ban)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorebanViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = StorebanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StorebanViewHolder(binding)
    }

}
