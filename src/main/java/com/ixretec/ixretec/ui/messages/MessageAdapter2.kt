/*
 * Shows Message items as card rows in a RecyclerView and passes the tapped message and its view to
 * the onClick given to the adapter. Each holder reports only its position, and the adapter turns
 * that into the message through onItemClick. A tap also restyles the card. bind restores the
 * background and tint captured when the holder was created, so a recycled holder does not keep the
 * tapped look.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.databinding.MessageItemBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.google.android.material.shape.MaterialShapeDrawable

class MessageAdapter2(context: Context, private val onClick: (Message, View) -> Unit) :
    BaseListAdapter<Message, MessageAdapter2.MessageViewHolder>(
        context
    ) {


    /**
     * The callback is skipped when getItem returns null for the position.
     */
    private fun onItemClick(position: Int, view: View) {
        val message = getItem(position)
        if (message != null) onClick(message, view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        if (message != null) holder.bind(message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding: MessageItemBinding = MessageItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        // The holder receives a position-based callback rather than the message itself, so the
        // lookup happens at tap time against the adapter's current list.
        return MessageViewHolder(binding) { position: Int, view: View ->
            onItemClick(
                position, view
            )
        }
    }


    class MessageViewHolder(
        private val binding: MessageItemBinding,
        private val onClick: (Int, View) -> Unit
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.getRoot().setOnClickListener { v: View -> onRowClick(v) }
        }

        /**
         * Captured once per holder, before any tap restyles the card, so that bind can reset to
         * the inflated look. Kotlin runs initializers in declaration order, so this runs after the
         * init block above, which only sets the click listener.
         */
        private val defaultCardBackground = binding.card.getBackground()
        private val defaultCardTint = binding.card.getBackgroundTintList()

        private fun onRowClick(view: View) {
            // The callback runs before the restyle, with whatever bindingAdapterPosition holds at
            // that moment.
            onClick.invoke(bindingAdapterPosition, view)


            // Restyle the card once it has been clicked.
            val context: Context = binding.getRoot().getContext()
            if (ThemeUtils.isDarkTheme(context)) {
                // In the dark theme, the current tint is kept but set to alpha 20 out of 255, and
                // the background is replaced by an elevation-overlay shape at elevation 4. The !!
                // throws if the card has no tint list.
                binding.card.setBackgroundTintList(binding.card.getBackgroundTintList()!!
                    .withAlpha(20))
                val drawable =
                    MaterialShapeDrawable.createWithElevationOverlay(binding.getRoot().getContext(), 4f)
                binding.card.setBackground(drawable)
            } else {
                // In the light theme, the tint becomes the theme's colorOnPrimary.
                binding.card.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ThemeUtils.resolveColor(
                            binding.getRoot().getContext(),
                            R.attr.colorOnPrimary
                        )
                    )
                )
            }
        }

        fun bind(message: Message) {
            val context: Context = itemView.getContext()
            // This reset undoes any tap styling left from a previous message bound to this holder.
            binding.card.setBackground(defaultCardBackground)
            binding.card.setBackgroundTintList(defaultCardTint)

            binding.companyName.setText(
                ThemeUtils.getFormattedText(
                    context, R.string.message_company_format,
                    HtmlUtils.htmlWithBullets(message.company.name)
                )
            )
            binding.title.setText(HtmlUtils.htmlWithBullets(message.title))
            binding.content.setText(
                HtmlUtils
                    .trimTrailingWhitespace(
                        HtmlUtils.htmlWithBullets(message.content)
                    )
            )
        }
    }
}
