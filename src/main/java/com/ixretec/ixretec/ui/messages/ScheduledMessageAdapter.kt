/*
 * Shows scheduled messages in a RecyclerView, one row per message with its scheduled time,
 * HTML-rendered title and its channel's scheduled count. Each view holder gets a lambda from the
 * adapter that turns a clicked position back into an item. That item is then forwarded to the
 * onClick callback passed at construction. Positions whose item lookup yields null are neither
 * bound nor forwarded.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import databinding.ScheduledMessageItemBinding
import app.datetime.DateTimeHelper

class ScheduledMessageAdapter(
    context: Context,
    private val onClick: (Message) -> Unit,
) : BaseListAdapter<Message, ScheduledMessageAdapter.ScheduledMessageViewHolder>(context) {

    override fun onBindViewHolder(
        holder: ScheduledMessageViewHolder,
        position: Int
    ) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledMessageViewHolder {
        return ScheduledMessageViewHolder(ScheduledMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent.context) { position ->
            getItem(position)?.let(onClick)
        }
    }

    class ScheduledMessageViewHolder(
        private val binding: ScheduledMessageItemBinding,
        private val context: Context,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured once, because a holder
                // is reused for different items.
                onItemClick(bindingAdapterPosition)
            }
        }

        fun bind(message: Message) {
            // The formatted date/time is inserted into the scheduledFor string resource through
            // ThemeUtils.
            binding.dateText.text =
                ThemeUtils.getFormattedText(
                    itemView.context,
                    R.string.scheduledFor,
                    DateTimeHelper.formatDateTime(
                        context,
                        message.scheduledAt,
                        true
                    )
                )
            binding.titleText.text = HtmlUtils.htmlWithBullets(message.title)
            // The count is wrapped in parentheses, so a channel with 3 scheduled messages shows
            // "(3)".
            binding.countText.text = "(" + message.channel.scheduledCount + ")"
        }
    }
}
