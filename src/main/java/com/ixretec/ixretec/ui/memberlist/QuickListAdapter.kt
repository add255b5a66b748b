/*
 * Shows QuickList items as clickable rows with an image and a title, and reports taps to the
 * listener given at construction. Each holder wires its click handler once in init. After that,
 * bind refills the title, the image and the transition name every time the row is reused.
 */
package com.ixretec.ixretec.ui.memberlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.htmlWithBullets
import databinding.QuickListItemBinding
import imageloading.darkenAndRound

class QuickListAdapter(context: Context, val listener: (QuickList, View) -> Unit) :
    BaseListAdapter<QuickList, QuickListAdapter.QuickListViewHolder>(context) {

    override fun onBindViewHolder(holder: QuickListViewHolder, position: Int) {
        // When the item comes back null, the row is left as it was.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickListViewHolder {
        return QuickListViewHolder(QuickListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class QuickListViewHolder(private val binding: QuickListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onItemClick(this@QuickListAdapter, this@QuickListViewHolder, it) }
        }

        private fun onItemClick(adapter: QuickListAdapter, holder: QuickListViewHolder, view: View) {
            // The item is looked up by the holder's current adapter position, so a tap reports the
            // row's present item rather than the one it held at bind time.
            adapter.getItem(holder.bindingAdapterPosition)?.let { adapter.listener(it, view) }
        }

        fun bind(group: QuickList) {
            // The name is keyed by id so that each row's name is distinct. The listener receives
            // this same root view.
            binding.root.transitionName = "quicklist_${group.id}"
            // The name and image are asserted non-null, so a QuickList without them throws here.
            binding.title.text = group.name!!.htmlWithBullets()
            Glide.with(itemView.context)
                .load(group.image!!.resizedUrlLargeOrOriginal)
                .darkenAndRound(R.color.image_view_highlight_color, context)
                .into(binding.image)
        }
    }
}
