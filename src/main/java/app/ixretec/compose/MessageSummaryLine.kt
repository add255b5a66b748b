/*
 * Builds a wrapping, clickable summary line for a message from up to two sections: channel,
 * message type and group name, then group account and entity counts. Each item is a small
 * primary-tinted icon with a caption, and dot spacers separate the items. entityCountItems
 * supplies the icon and count pairs for the entity part, and colorDigits tints the digits in the
 * count captions.
 */
package app.ixretec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MessageTypes

@Composable
fun MessageSummaryLine(
    channelName: String,
    group: QuickList?,
    type: MsgTypeEnum?,
    hideChannelIcon: Boolean,
    onComponentClick: () -> Unit,
) {
    val context = LocalContext.current
    // FlowRow moves items onto further lines when they exceed the width. Because the clickable
    // modifier sits on the whole block, a tap on any icon or label calls onComponentClick.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { onComponentClick() },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // hideChannelIcon hides the whole first section, including channel, type and group name.
        // The count section below still shows whenever group is non-null.
        if (!hideChannelIcon) {
            Icon(
                painter = painterResource(R.drawable.channel_icon),
                contentDescription = "Channel Icon",
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                tint = MaterialTheme.colors.primary
            )
            Text(
                text = HtmlUtils.htmlWithBullets(channelName).toString(),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.caption
            )
            DotSpacer()

            // A null type drops both the icon and the label, and both are looked up in
            // MessageTypes by the same enum value.
            type?.let {
                Icon(
                    painter = painterResource(MessageTypes.messageTypeIcon(it)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = MaterialTheme.colors.primary
                )
                Text(
                    text = MessageTypes.messageTypeLabel(context, it),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.caption
                )
                DotSpacer()
            }

            group?.let {
                Icon(
                    painter = painterResource(R.drawable.group_icon),
                    contentDescription = "Group Icon",
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = MaterialTheme.colors.primary
                )
                Text(
                    text = HtmlUtils.htmlWithBullets(it.name ?: "").toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.caption
                )
                DotSpacer()
            }
        }

        group?.let {
            Icon(
                painter = painterResource(R.drawable.group_accounts_icon),
                contentDescription = "Group Icon",
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                tint = MaterialTheme.colors.primary
            )
            // getQuantityString chooses the plural form by accountCount and also formats that same
            // value into the string, which is why it is passed twice.
            val accountCountText = context.resources.getQuantityString(
                R.plurals.account_count,
                it.accountCount,
                it.accountCount
            )
            Text(
                text = colorDigits(accountCountText, MaterialTheme.colors.secondaryVariant),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.caption
            )
            DotSpacer()
            // A dot is placed only before items after the first, so nothing trails the last one.
            // With both counts present the output is icon, count, dot, icon, count.
            entityCountItems(it).forEachIndexed { index, (iconRes, count) ->
                if (index > 0) DotSpacer()
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = MaterialTheme.colors.primary
                )
                // count is nullable by type, but buildEntityCountItems removes pairs with a null
                // count, so this never shows "null".
                Text(
                    text = colorDigits(count.toString(), MaterialTheme.colors.secondaryVariant),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

fun entityCountItems(group: QuickList): List<Pair<Int, Int?>> = buildEntityCountItems(group)

// Highlights every run of digits in the text with the given color.
fun colorDigits(text: String, color: Color): AnnotatedString {
    val regex = Regex("\\d+")
    // lastIndex marks where the previous match ended, so each step appends the plain text between
    // matches before the colored digits. For example, "12 accounts" gives a colored "12", and the
    // final append adds a plain " accounts". With no digits, the whole text is appended unstyled.
    var lastIndex = 0
    return buildAnnotatedString {
        regex.findAll(text).forEach { match ->
            append(text.substring(lastIndex, match.range.first))
            withStyle(SpanStyle(color = color)) {
                append(match.value)
            }
            lastIndex = match.range.last + 1
        }
        append(text.substring(lastIndex))
    }
}

/**
 * Pairs each drawable with its count in a fixed order, company before household, and drops null
 * counts, so the list holds zero to two items.
 */
private fun buildEntityCountItems(group: QuickList): List<Pair<Int, Int?>> {
    return listOf(
        R.drawable.enterprise_icon to group.entityCounts.company,
        R.drawable.household_icon to group.entityCounts.household
    ).filter { it.second != null }
}
