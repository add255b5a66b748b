/*
 * Shows a Follow or a Following button for one channel, choosing which in the channel setter. A
 * click on either button passes the current channel to listener as a follow or an unfollow
 * request. Nothing happens until a channel and a listener are assigned.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixretec.ixretec.api.model.Channel
import databinding.FollowButtonBinding
import views.ViewUtils

class FollowButton(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * Declared before the init block, so it is inflated before initView runs the channel setter,
     * which uses it.
     */
    private val binding = FollowButtonBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: FollowButtonListener? = null
    /**
     * A null or system channel hides both buttons. A followed channel shows Following, enabled
     * only when canUnfollow is true. Otherwise Follow is shown.
     */
    var channel: Channel? = null
        set(value) {
            field = value
            if (value != null) {
                if (value.isSystem) {
                    ViewUtils.hide(binding.btnStateFollow)
                    ViewUtils.hide(binding.btnStateFollowing)
                } else {
                    if (value.isFollowing) {
                        ViewUtils.hide(binding.btnStateFollow)
                        ViewUtils.show(binding.btnStateFollowing)
                        binding.btnStateFollowing.isEnabled = value.canUnfollow
                    } else {
                        ViewUtils.show(binding.btnStateFollow)
                        ViewUtils.hide(binding.btnStateFollowing)
                    }
                }
            } else {
                ViewUtils.hide(binding.btnStateFollow)
                ViewUtils.hide(binding.btnStateFollowing)
            }
        }

    init {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        // Runs the setter so both buttons start hidden.
        this.channel = null

        binding.btnStateFollowing.setOnClickListener { onUnfollowClick(it) }
        binding.btnStateFollow.setOnClickListener { onFollowClick(it) }
    }

    private fun onFollowClick(view: View) {
        // Ignored when there is no channel. The listener call is skipped when listener is null.
        channel?.let {
            listener?.onFollow(it)
        }
    }

    private fun onUnfollowClick(view: View) {
        channel?.let {
            listener?.onUnfollow(it)
        }
    }

    interface FollowButtonListener {
        fun onFollow(channel: Channel)
        fun onUnfollow(channel: Channel)
    }

}
