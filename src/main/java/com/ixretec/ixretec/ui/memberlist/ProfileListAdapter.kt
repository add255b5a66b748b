/*
 * Binds paged ProfileListItem rows into view holders made by the shared adapter factory. Rows in
 * full mode show an icon, a title and a subtitle, and each row gets a transition name for
 * shared-element navigation. Every tap is handed to the supplied click listener along with the row
 * view.
 */
package com.ixretec.ixretec.ui.memberlist

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListAdapter as ProfileAdapter
import com.ixretec.ixretec.adapter.ProfileListAdapter.ProfileViewHolder
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.htmlWithBullets
import viewextensions.hide
import viewextensions.show

class ProfileListAdapter(
    private val context: Context,
    private val memberListItemListener: ProfileItemClickListener
) : PagingDataAdapter<ProfileListItem, ProfileViewHolder>(
    object : DiffUtil.ItemCallback<ProfileListItem>() {
        /**
         * DiffUtil treats rows with equal ids as the same item and rebinds only when
         * areContentsEqual reports a change.
         */
        override fun areItemsTheSame(
            oldItem: ProfileListItem,
            newItem: ProfileListItem
        ) = oldItem.areIdsEqual(newItem)

        override fun areContentsTheSame(
            oldItem: ProfileListItem,
            newItem: ProfileListItem
        ) = oldItem.areContentsEqual(newItem)
    }
) {
    private var tag: String? = null

    // When true, a row shows the subtitle in the title slot and hides both the icon and the
    // subtitle view.
    private var compactSubtitles = false

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // Items can be null placeholders while a page is still loading; those rows are left
        // unbound.
        val item = getItem(position) ?: return
        if (compactSubtitles) {
            holder.title.text = item.subtitle?.htmlWithBullets()
            holder.icon?.hide()
            holder.subtitle.hide()
        } else {
            holder.icon?.show()
            holder.subtitle.show()

            val src = item.profileType

            // Matches the name the click listener reads when it builds the shared-element
            // navigation extras.
            ViewCompat.setTransitionName(holder.itemView, "profile_" + item.id)

            holder.title.text = item.title?.htmlWithBullets()
            // The row's view id is set to its adapter position, so it changes when the row is
            // rebound at another position.
            holder.row.id = position
            when (src) {
                else -> {
                    // fall back to the lazily created subtitle
                    when (val subtitle = item.subtitle ?: item.subtitleCreator?.invoke()) {
                        null -> holder.subtitle.text = null
                        else -> holder.subtitle.text = subtitle.htmlWithBullets()
                    }
                }
            }
            Profile.load(context, item, holder.icon!!, Profile.Size.SMALL)
        }
        // Set again on each bind, replacing the listener from the item this recycled holder showed
        // before.
        holder.itemView.setOnClickListener { memberListItemListener.onClick(item, holder.itemView) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileAdapter.factory.create(
        R.layout.profile_item,
        parent
    )

    fun setTag(newTag: String?) {
        tag = newTag
    }
}
