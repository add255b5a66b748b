/*
 * Draws one discount card as a tappable surface with a rounded, cut-out outline, holding entity
 * info, a separator and a one-line title above a fixed-text badge. Both composables take their
 * loading state from the card's isLoading. While it is true, the title and badge are covered by
 * the shimmer effect and the whole card ignores taps. When taps are enabled, each one passes the
 * card's onClick to the ActionHandler, and the card keeps no state of its own.
 */
package app.homescreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.RoundedCutoutShape
import app.ixretec.compose.Separator
import app.ixretec.compose.discountCardBorder
import app.homescreen.actions.ActionHandler
import common.EntityInfo as EntityInfoView
import app.shimmer.ShimmerEffect
import app.shimmer.compose.default
import app.shimmer.compose.shimmer
import com.ixretec.ixretec.ui.homescreen.models.Component

/**
 * Renders a [Component.DiscountCard]: the entity info and title on a surface with a
 * rounded cutout shape, followed by the bottom content.
 */
@Composable
fun DiscountCard(
    card: Component.DiscountCard,
    actionHandler: ActionHandler,
) {
    // The same radii, 16.dp corner and 14.dp cutout, are passed to discountCardBorder below, so
    // the border and the clip follow one outline; changing one pair without the other would draw
    // the border off the clipped edge.
    val shape = RoundedCutoutShape(cornerRadius = 16.dp, cutoutRadius = 14.dp)
    // Modifiers apply outer to inner: the padding comes first so border and clip sit inside it,
    // and clip precedes clickable so the press indication stays within the cutout shape.
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(all = IxretecTheme.spacing.inset.small / 2)
                // border colour resource, drawn along the cutout shape
                .discountCardBorder(16.dp, 14.dp, colorResource(id = 2131100346))
                .clip(shape)
                .clickable(enabled = !card.isLoading) { actionHandler.handle(card.onClick) },
        shape = shape,
    ) {
        // SpaceBetween only has an effect when the column gets more height than its children need,
        // for example a minimum height passed down by the surface; the badge is then pushed to the
        // bottom edge.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column {
                EntityInfoView(entityInfo = card.entityInfo, showMetadata = card.isLoading)
                Separator()
                // The shimmer follows the horizontal padding in the chain, so it covers the text
                // area rather than the padded margin; a title longer than one line is cut with an
                // ellipsis.
                Text(
                    text = card.title,
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = IxretecTheme.spacing.inset.medium)
                            .shimmer(
                                isLoading = card.isLoading,
                                shimmerEffect = ShimmerEffect.default(),
                            ),
                    style = MaterialTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
            // The badge receives only the loading flag, and its text is a fixed string resource,
            // so every discount card shows the same badge wording.
            DiscountCardBottomContent(isLoading = card.isLoading)
        }
    }
}

/**
 * DiscountCard-specific bottom content: a single line of text on a coloured background.
 */
@Composable
private fun DiscountCardBottomContent(isLoading: Boolean) {
    // wrapContentWidth sizes the badge to its text instead of the column's width, and the top
    // padding of twice the large inset separates it from the title; the shimmer sits before the
    // primary background in the chain, so it wraps that background.
    Box(
        modifier =
            Modifier
                .wrapContentWidth()
                .padding(top = IxretecTheme.spacing.inset.large * 2)
                .padding(horizontal = IxretecTheme.spacing.inset.medium)
                .shimmer(
                    isLoading = isLoading,
                    shimmerEffect = ShimmerEffect.default(),
                ).background(color = MaterialTheme.colors.primary),
        contentAlignment = Alignment.Center,
    ) {
        // The text uses the theme's surface colour over the primary background, and its own
        // padding, small vertically and medium horizontally, sets the badge's inner spacing.
        Text(
            text = stringResource(id = 2132018824),
            modifier =
                Modifier.padding(
                    horizontal = IxretecTheme.spacing.inset.medium,
                    vertical = IxretecTheme.spacing.inset.small,
                ),
            color = MaterialTheme.colors.surface,
            style = MaterialTheme.typography.button,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
