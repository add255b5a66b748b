/*
 * Builds the summary text for a message being written from the channel, the message type and the
 * recipient group. Each property setter stores its value and calls refresh, which rebuilds the
 * whole text. Normally the text is the channel, message type and group components joined by
 * component separators. With onlyShowGroup set, it is just the group component. The group
 * component is clickable and reports the group to onClickListener. Icons, spacers and separators
 * come from SummaryLineBase.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.MessageTypes
import com.ixretec.ixretec.util.clickable
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.view.SummaryLineBase

class MessageWriteSummaryLine(context: Context, attrs: AttributeSet) : SummaryLineBase(
    context,
    attrs
) {

    /**
     * Changing any of the four display properties rebuilds the text at once.
     */
    var channel: Channel? = null
        set(channel) {
            field = channel
            refresh()
        }
    var group: QuickList? = null
        set(group) {
            field = group
            refresh()
        }
    var msgType: MsgTypeEnum? = null
        set(msgType) {
            field = msgType
            refresh()
        }
    var onClickListener: GroupClickListener? = null

    var onlyShowGroup: Boolean = false
        set(onlyShowGroup) {
            field = onlyShowGroup
            refresh()
        }

    init {
        setUp()
    }

    fun interface GroupClickListener {

        fun onGroupSelected(group: QuickList)

    }

    private fun getChannelComponent(): CharSequence {
        // A null channel or a null name gives an empty component.
        return (channel?.name)?.let { channelName ->
            TextUtils.concat(iconSpan(R.drawable.ic_notification_125_24dp), iconSpacer(), channelName.htmlWithBullets())
        } ?: ""
    }

    private fun buildCountsText(group: QuickList): CharSequence {
        // Each non-null count adds an item separator before it. With company 2 and household null,
        // the result is separator, yacht icon, spacer, "2".
        var counts: CharSequence = StringBuilder()
        if (group.entityCounts.company != null) {
            counts = TextUtils.concat(counts, itemSeparator(),
                iconSpan(R.drawable.ic_yacht_24dp), iconSpacer(), textSpan(group.entityCounts.company.toString()))
        }
        if (group.entityCounts.household != null) {
            counts = TextUtils.concat(counts, itemSeparator(),
                iconSpan(R.drawable.ic_groups_24dp), iconSpacer(), textSpan(group.entityCounts.household.toString()))
        }
        return counts
    }

    private fun getGroupComponent(): CharSequence {
        val g = this.group
        // No group gives an empty fragment. Group-only mode shows the recipient count and the
        // entity counts. Full mode also puts the mail icon and the group name in front.
        val fragment: CharSequence = if (g == null) {
            ""
        } else if (onlyShowGroup) {
            // accountCount both picks the plural form and fills in its number.
            val numYachts = context.resources.getQuantityString(
                R.plurals.summary_line_recipients_group_counts_yachts,
                g.accountCount,
                g.accountCount
            )

            TextUtils.concat(iconSpan(R.drawable.ic_group_24), iconSpacer(), textSpan(numYachts), buildCountsText(g))
        } else {
            val numYachts = context.resources.getQuantityString(
                R.plurals.summary_line_recipients_group_counts_yachts,
                g.accountCount,
                g.accountCount
            )
            // A null group name is shown as empty text.
            TextUtils.concat(iconSpan(R.drawable.ic_mail_24dp), iconSpacer(),
                    (g.name ?: "").htmlWithBullets(), itemSeparator(), iconSpan(R.drawable.ic_group_24), iconSpacer(),
                    textSpan(numYachts), buildCountsText(g))
        }
        // Taps on the fragment are routed to onGroupClick.
        return fragment.clickable(listener = { onGroupClick(it) })
    }

    private fun onGroupClick(view: View) {
        onClickListener?.onGroupSelected(this.group!!)
    }

    private fun getMessageComponent(): CharSequence {
        // A null message type gives an empty component.
        val msgType = this.msgType ?: return ""
        return TextUtils.concat(iconSpan(MessageTypes.messageTypeIcon(msgType)), iconSpacer(), MessageTypes.messageTypeLabel(context, msgType))
    }

    override fun refresh() {
        // Separators are inserted even when the components beside them are empty.
        this.text = if (onlyShowGroup) getGroupComponent()
            else TextUtils.concat(getChannelComponent(), componentSeparator(), getMessageComponent(), componentSeparator(), getGroupComponent())
    }

}
