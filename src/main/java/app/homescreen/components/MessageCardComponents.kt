/*
 * Renders a home-screen message card in one of two layouts: a stacked column with the image above
 * the text, or a row with the image beside the text. MessageCard reads the current screen size and
 * the card's size, then hands the same MessageCard data to MessageCardLarge or MessageCardSmall.
 * Each layout pairs an ImageComponent with its own text block. While card.isLoading is true, each
 * image and text block is covered by a shimmer placeholder and the card ignores clicks. A click
 * passes card.onClick to the ActionHandler.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.homescreen.actions.ActionHandler
import common.DynamicIcon
import app.homescreen.common.ImageComponent
import common.getCurrentScreenSize
import com.ixretec.ixretec.ui.homescreen.models.CardSize
import com.ixretec.ixretec.ui.homescreen.models.Component.MessageCard
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize
import com.ixretec.ixretec.util.HtmlUtils
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Text block for the stacked layout: the title, up to three lines of content, then the type icon
 * beside the author. It emits into MessageCardLarge's Column, so the gaps between these three
 * pieces come from that Column's spacedBy.
 */
@Composable
private fun InfoContentLarge(
    card: MessageCard
) {
    Text(
        text = card.title,
        modifier = Modifier
            .fillMaxWidth()
            .placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer()),
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.h3
    )
    // The content goes through htmlWithBullets, then plainText, and is converted to a String. It
    // is therefore drawn as unstyled text and ellipsized after three lines.
    Text(
        text = HtmlUtils.plainText(HtmlUtils.htmlWithBullets(card.content)).toString(),
        modifier = Modifier.placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer()),
        color = IxretecTheme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = MaterialTheme.typography.body2
    )
    // The placeholder sits on the Row rather than on its children, so the icon and the author
    // shimmer as a single block.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer()),
        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DynamicIcon(
            iconName = card.messageTypeIcon,
            modifier = Modifier.size(16.dp),
            contentDescription = card.title,
            tint = IxretecTheme.colors.textSecondary
        )
        Text(
            text = card.createdBy,
            color = IxretecTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

/**
 * The RowScope receiver is what makes Modifier.weight available here, so this can only be called
 * inside a Row. Its 0.7 weight is set against the image box's 0.3 in MessageCardSmall, which
 * splits the weighted width 70/30.
 */
@Composable
private fun RowScope.InfoContentSmall(
    card: MessageCard,
) {
    Column(
        modifier = Modifier.weight(0.7f),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large)
    ) {
        Text(
            text = card.title,
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer()),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.h4
        )
        Row(
            modifier = Modifier.placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer()),
            horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike the stacked layout, which fixes the icon at 16.dp, this call sets no size, so
            // the icon's size is left to DynamicIcon.
            DynamicIcon(
                iconName = card.messageTypeIcon,
                contentDescription = card.title,
                tint = IxretecTheme.colors.textSecondary
            )
            // The small top padding shifts the author text down relative to the vertically centred
            // icon.
            Text(
                text = card.createdBy,
                modifier = Modifier.padding(top = IxretecTheme.spacing.stack.small),
                color = IxretecTheme.colors.textSecondary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The clickable Card overload with onClick is marked experimental in Material, which is why the
 * opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MessageCard(
    data: MessageCard,
    actionHandler: ActionHandler
) {
    val screenSize = getCurrentScreenSize()
    // enabled follows isLoading, so tapping a shimmering placeholder never reaches the action
    // handler. The transparent background and zero elevation mean the card contributes only its
    // rounded shape, not a visible surface.
    Card(
        onClick = { actionHandler.handle(data.onClick) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !data.isLoading,
        shape = IxretecTheme.shapes.roundedCornerLarge,
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        // Small screens always use the stacked layout, whatever the card size
        if (screenSize == ScreenSize.SMALL) {
            MessageCardLarge(data)
        } else {
            // Only CardSize.SMALL selects the row layout; every other size falls through to the
            // stacked one. For example, a SMALL card on a non-small screen becomes a row, while
            // the same card on a SMALL screen stays stacked.
            when (data.size) {
                CardSize.SMALL -> MessageCardSmall(data)
                else -> MessageCardLarge(data)
            }
        }
    }
}

/**
 * Stacked layout: the image spans the full width above InfoContentLarge, with medium spacing
 * between the two.
 */
@Composable
private fun MessageCardLarge(card: MessageCard) {
    Column(
        modifier = Modifier.padding(IxretecTheme.spacing.inset.small),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer())
        ) {
            ImageComponent(card.image, card.messageType)
        }
        InfoContentLarge(card)
    }
}

@Composable
private fun MessageCardSmall(
    card: MessageCard,
) {
    Row(
        modifier = Modifier.padding(IxretecTheme.spacing.inset.small),
        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image box takes the 0.3 share of the row's width, and InfoContentSmall's 0.7 weight
        // takes the rest.
        Box(
            modifier = Modifier
                .weight(0.3f)
                .placeholder(visible = card.isLoading, highlight = PlaceholderHighlight.shimmer())
        ) {
            ImageComponent(card.image, card.messageType)
        }
        InfoContentSmall(card)
    }
}
