package com.ixretec.ixretec.ui.messages

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attachments.BaseListAdapter
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.util.HtmlUtils
import imageloading.darkenAndRound
import imageprocessing.ImageProcessors
import databinding.ChannelImageItemBinding
import databinding.ChannelItemBinding
import databinding.ChannelSystemItemBinding
import views.ViewUtils

/**
 * Lists channels in three row layouts. With showFormItems every row uses the image layout, whose
 * active line follows setSelectedChannel rather than the channel's own isSelected flag.
 */
class ChannelListAdapter(
        context: Context,
        private val itemClickListener: (Channel, Int) -> Unit,
        private val showFormItems: Boolean = false,
) : BaseListAdapter<Channel, ChannelListAdapter.ChannelViewHolder>(context) {

    private var selectedChannel: Channel? = null

    /**
     * Rebinds every row, since the previous and new selected rows are not tracked separately.
     * Passing null clears the highlight.
     */
    fun setSelectedChannel(channel: Channel?) {
        selectedChannel = channel
        notifyDataSetChanged()
    }

    private fun invokeItemClick(position: Int) {
        itemClickListener(getItem(position), position)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = getItem(position)
        holder.bind(channel)
        if (holder is ChannelViewHolder.ChannelImageViewHolder)
            holder.updateActiveLine(channel, selectedChannel)
    }

    /**
     * Image rows always get a full rebind so their active line is checked against selectedChannel
     * again. Other rows with a payload rebind only the parts whose keys appear in the first
     * payload Bundle, and unknown keys are ignored.
     */
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || holder is ChannelViewHolder.ChannelImageViewHolder) {
            onBindViewHolder(holder, position)
            return
        }

        val channel = getItem(position)
        val bundle = payloads[0] as Bundle

        for (key in bundle.keySet()) {
            when (key) {
                CHANNEL_NAME -> holder.bindName(channel)
                CHANNEL_IMAGE -> holder.bindImage(channel)
                CHANNEL_SELECTED -> holder.bindSelection(channel)
                CHANNEL_COUNTER -> holder.bindCounter(channel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val clickListener = this@ChannelListAdapter::invokeItemClick

        when (viewType) {

            R.layout.channel_image_item -> {
                val binding = ChannelImageItemBinding.inflate(layoutInflater, parent, false)
                return ChannelViewHolder.ChannelImageViewHolder(binding, clickListener)
            }

            R.layout.channel_system_item -> {
                val binding = ChannelSystemItemBinding.inflate(layoutInflater, parent, false)
                return ChannelViewHolder.ChannelSystemViewHolder(binding, clickListener)
            }

            else -> {
                val binding = ChannelItemBinding.inflate(layoutInflater, parent, false)
                return ChannelViewHolder.ChannelItemViewHolder(binding, clickListener)
            }
        }
    }


    /**
     * View types are layout ids, so onCreateViewHolder switches on them directly. A system channel
     * that has an image uses the regular layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (showFormItems) {
            return R.layout.channel_image_item
        }

        val channel = getItem(position)
        return if (channel.isSystem && channel.image == null) {
            R.layout.channel_system_item
        } else R.layout.channel_item
    }

    sealed class ChannelViewHolder(itemView: View, clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        init {
            // The position is read at click time, not captured here, because a holder is reused
            // for different positions.
            itemView.setOnClickListener { view -> handleClick(clickListener, this, view) }
        }

        fun bind(channel: Channel) {
            bindName(channel)
            bindImage(channel)
            bindCounter(channel)
            bindSelection(channel)
        }

        abstract fun bindName(channel: Channel)

        abstract fun bindCounter(channel: Channel)

        abstract fun bindSelection(channel: Channel)

        /**
         * Returns early when the view already shows the target state, so a rebind with unchanged
         * selection does not restart the animation. It scales horizontally from 0 to 1 to show and
         * from 1 to 0 to hide, over 400 ms.
         */
        protected fun animateVisibility(view: View, isActive: Boolean) {
            if (view.visibility == View.VISIBLE && isActive || view.visibility == View.GONE && !isActive) return

            val animator = ObjectAnimator.ofFloat(
                view, "ScaleX",
                if (isActive) 0f else 1f,
                if (!isActive) 0f else 1f
            )
            animator.duration = 400L
            animator.addListener(VisibilityAnimatorListener(isActive, view))
            animator.start()
        }

        abstract fun bindImage(channel: Channel)

        class ChannelItemViewHolder(private val binding: ChannelItemBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {

            override fun bindName(channel: Channel) {
                binding.channelName.text = HtmlUtils.htmlWithBullets(channel.name)
            }

            override fun bindImage(channel: Channel) {
                Glide.with(binding.root.context)
                        .load(channel.image)
                        .darkenAndRound(R.color.primaryDarkColor, binding.root.context)
                        .placeholder(R.drawable.ic_image_default)
                        .apply(ImageProcessors.defaultProcessing())
                        .error(R.drawable.ic_image_default)
                        .into(binding.channelImage)
            }

            override fun bindCounter(channel: Channel) {
                if (channel.newCount > 0) {
                    ViewUtils.show(binding.counterBadge)
                    // The badge caps at 99, so a count of 150 shows "99".
                    val cntText = if (channel.newCount <= 99) channel.newCount else 99
                    binding.counterBadge.text = cntText.toString()
                } else ViewUtils.hide(binding.counterBadge)
            }

            override fun bindSelection(channel: Channel) {
                animateVisibility(binding.activeLine, channel.isSelected)
            }
        }

        class ChannelSystemViewHolder(private val binding: ChannelSystemItemBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {

            override fun bindName(channel: Channel) {
                binding.channelName.text = HtmlUtils.htmlWithBullets(channel.name)
            }

            override fun bindImage(channel: Channel) {
                // Only "scheduled" gets its own icon. Every other id shows the pending icon.
                val drawableRes = if (channel.id == "scheduled") R.drawable.ic_schedule
                else if (channel.id == "all") R.drawable.ic_pending
                else R.drawable.ic_pending

                binding.channelImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, drawableRes))
            }

            override fun bindCounter(channel: Channel) {
                if (channel.newCount > 0) {
                    ViewUtils.show(binding.counterBadge)
                    val cntText = if (channel.newCount <= 99) channel.newCount else 99
                    binding.counterBadge.text = cntText.toString()
                } else ViewUtils.hide(binding.counterBadge)
            }

            override fun bindSelection(channel: Channel) {
                animateVisibility(binding.activeLine, channel.isSelected)
            }
        }

        class ChannelImageViewHolder(private val binding: ChannelImageItemBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {

            override fun bindName(channel: Channel) {
                binding.channelName.text = HtmlUtils.htmlWithBullets(channel.name)
            }

            override fun bindImage(channel: Channel) {
                Glide.with(binding.root.context)
                        .load(channel.image)
                        .darkenAndRound(R.color.primaryDarkColor, binding.root.context)
                        .placeholder(R.drawable.ic_image_default)
                        .apply(ImageProcessors.defaultProcessing())
                        .error(R.drawable.ic_image_default)
                        .into(binding.channelImage)
            }

            /**
             * Left empty because rows of this type show no counter, and their active line is set
             * by updateActiveLine.
             */
            override fun bindCounter(channel: Channel) {

            }

            override fun bindSelection(channel: Channel) {

            }

            /**
             * Uses Channel's equals through ==. A null selection hides the line on every row.
             */
            fun updateActiveLine(channel: Channel, selectedChannel: Channel?) {
                if (selectedChannel == channel)
                    ViewUtils.show(binding.activeLine)
                else ViewUtils.hide(binding.activeLine)
            }
        }

        /**
         * The view is shown when a show animation starts, so it is visible while it grows. It is
         * hidden only when a hide animation ends, so the shrink can be seen. A cancelled animation
         * leaves visibility as it was.
         */
        private class VisibilityAnimatorListener(private val isActive: Boolean, private val view: View) : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {
                if (isActive) ViewUtils.show(view)
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!isActive) ViewUtils.hide(view)
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        }

        companion object {

            private fun handleClick(clickListener: (Int) -> Unit, holder: ChannelViewHolder, view: View) {
                // adapterPosition can be NO_POSITION (-1) while the item is being removed. It is
                // passed on unchanged to invokeItemClick.
                val position = holder.adapterPosition
                clickListener(position)
            }
        }
    }

    companion object {

        /**
         * Keys read from the payload Bundle. A partial rebind happens only for keys spelled
         * exactly like these.
         */
        private const val CHANNEL_NAME = "name"
        private const val CHANNEL_IMAGE = "image"
        private const val CHANNEL_SELECTED = "is_selected"
        private const val CHANNEL_COUNTER = "counter"
    }
}
