/*
 * Lists chat channels, each row showing a company logo, the channel name, when it was last active
 * and whether it is closed. Each holder installs its click listener once, when it is created, and
 * bind refills the row every time the holder is reused. Clicks report the item at the holder's
 * current position to ChatChannelItemListener.
 */
package com.ixretec.ixretec.ui.alarm

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.attachments.BaseListAdapter

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.htmlWithBullets

import databinding.ChatChannelItemBinding

import java.text.DateFormat

import viewextensions.hide
import viewextensions.show

class ChatChannelListAdapter(
    context: Context?,
    private val listListener: ChatChannelItemListener
) : BaseListAdapter<ChatChannelListItem, ChatChannelListAdapter.ChatChannelViewHolder>(context) {

    inner class ChatChannelViewHolder(private val binding: ChatChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // k() is this holder's position in the adapter
            binding.container.setOnClickListener {
                // The position is read at click time rather than kept from bind, so clicks stay
                // correct after items move. NO_POSITION means the holder's item is gone, and the
                // click is dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listListener.onItemSelected(getItem(position))
                }
            }
        }

        fun bind(chatChannel: ChatChannelListItem) {
            // Both company and lastActivity must be set, because the !! on either one throws when
            // the row is bound.
            val company = chatChannel.company
            Profile.load(
                context,
                company!!,
                binding.companyLogo,
                Profile.Size.SMALL
            )
            binding.chatName.text = chatChannel.name.htmlWithBullets()

            // formatSameDayTime gives only the short time for activity earlier today and the
            // medium date otherwise. That text then fills the format string's placeholder.
            binding.lastActivity.text = context.getString(
                R.string.last_activity_at_format,
                DateUtils.formatSameDayTime(
                    chatChannel.lastActivity!!.time,
                    System.currentTimeMillis(),
                    DateFormat.MEDIUM,
                    DateFormat.SHORT
                )
            )
            // Visibility is set in both branches because a recycled row would otherwise keep the
            // flag of its previous item.
            binding.closedFlag.let {
                if (chatChannel.isClosed) it.show() else it.hide()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatChannelViewHolder {
        val binding = ChatChannelItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChatChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatChannelViewHolder, position: Int) {
        val item = getItem(position)!!
        holder.bind(item)
    }
}
