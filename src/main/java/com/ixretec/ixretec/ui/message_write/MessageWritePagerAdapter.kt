/*
 * Supplies the three-step compose pager of channel, group and then attachments, building each step
 * from the same argument bundle; page titles come from the base adapter's pageTitle.
 */
package com.ixretec.ixretec.ui.message_write

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import forms.AttachmentStepFragment
import app.event.form.ChannelStepFragment
import app.event.form.GroupSelectStep
import pager.FormPagerAdapter
import pager.StepFragment
import utils.PageTitleProvider

class MessageWritePagerAdapter(
    fragmentManager: FragmentManager,
    context: Context,
    private val arguments: Bundle?,
) : FormPagerAdapter(fragmentManager, context), PageTitleProvider {

    override fun getTitle(index: Int): Any {
        return pageTitle(index)
    }

    /**
     * Any position outside 0 to 2 falls back to the channel step.
     */
    override fun createStep(position: Int): StepFragment {
        return when (position) {
            0 -> ChannelStepFragment.newInstance(arguments)
            1 -> GroupSelectStep.newInstance(arguments)
            2 -> AttachmentStepFragment.newInstance(arguments)
            else -> ChannelStepFragment.newInstance(arguments)
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
