package com.ixretec.ixretec.ui.notifications

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import dateformat.DateFormatter
import databinding.NotificationItemBinding

class NotificationsAdapter(
    context: Context,
    private val listener: NotificationListener
) : BaseListAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(context) {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationViewHolder(binding)
    }

    inner class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The item is looked up at click time through adapterPosition, so the listener gets
            // whatever the row shows now. A null item here throws.
            binding.root.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            val item = getItem(adapterPosition) ?: return
            listener.onNotificationClick(item)
        }

        fun bind(item: Notification) {
            val date = DateFormatter().format(item.createdAt)
            // With no community the suffix is empty, so the date line keeps a trailing space, e.g.
            // "date " rather than "date @ Name".
            val community = item.community?.name?.let { "@ " +
                    HtmlUtils.htmlWithBullets(it) } ?: ""
            binding.date.text = "$date $community"
            binding.content.text = HtmlUtils.htmlWithBullets(item.content)

            // Both branches set the typeface because holders are recycled. Otherwise a read item
            // could keep the bold style left by an earlier unread one.
            if (!item.isRead) {
                binding.content.setTypeface(null, Typeface.BOLD)
                binding.date.setTypeface(null, Typeface.BOLD)
            } else {
                binding.content.setTypeface(null, Typeface.NORMAL)
                binding.date.setTypeface(null, Typeface.NORMAL)
            }

            Profile.load(context, item.company, binding.imageViewCompany, Profile.Size.SMALL)
        }
    }
}
