/*
 * Draws a tappable full-width card with an icon, a one-line title and a trailing caret. The first
 * overload takes a Component.DiscoverCard model and wraps its onClick action in a lambda that
 * passes it to ActionHandler.handle. The second overload does the layout from plain values. While
 * isLoading is true, the icon and the title are covered by shimmer placeholders and the caret is
 * left out.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.homescreen.actions.ActionHandler
import common.DynamicIcon
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.PlaceholderHighlight as ShimmerEffect
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.homescreen.models.Component

@Composable
fun DiscoverCard(data: Component.DiscoverCard, actionHandler: ActionHandler) {
    // The model's onClick value is captured in the lambda and only reaches actionHandler when the
    // card is tapped, so nothing is dispatched during composition.
    DiscoverCard(
        icon = data.icon,
        title = data.title,
        isLoading = data.isLoading,
        onClick = { actionHandler.handle(data.onClick) }
    )
}

/**
 * Surface with an onClick parameter is an experimental Material API, so this overload has to opt
 * in before it can use that Surface.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun DiscoverCard(icon: String, title: String, isLoading: Boolean, onClick: () -> Unit) {
    // Each card is padded by half the small inset on every side, so two cards placed next to each
    // other are separated by one full small inset.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(IxretecTheme.spacing.inset.small / 2),
        shape = IxretecTheme.shapes.roundedCornerLarge,
        color = MaterialTheme.colors.surface
    ) {
        // SpaceBetween puts the icon-and-title group at the start and the caret at the end. While
        // loading, only the group is present, so it stays at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = IxretecTheme.spacing.inset.large,
                    horizontal = IxretecTheme.spacing.inset.medium
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon and title are kept together in their own row, so they stay side by side with a
            // fixed inline gap instead of being spread apart by the outer SpaceBetween.
            Row(
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is reused as the icon's content description, so accessibility services
                // announce the card by its title.
                DynamicIcon(
                    iconName = icon,
                    modifier = Modifier
                        .size(28.dp)
                        .placeholder(
                            visible = isLoading,
                            highlight = ShimmerEffect.shimmer()
                        ),
                    contentDescription = title,
                    tint = MaterialTheme.colors
                        .primary
                )
                // With maxLines 1 and Ellipsis, a long title is cut off with an ellipsis instead
                // of wrapping and making the card taller.
                Text(
                    text = title,
                    modifier = Modifier
                        .placeholder(
                            visible = isLoading,
                            highlight = ShimmerEffect.shimmer()
                        ),
                    color = MaterialTheme.colors
                        .onSurface,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography
                        .subtitle1
                )
            }
            // The caret is hidden while loading, so a placeholder card shows only the two shimmer
            // blocks.
            if (!isLoading) {
                Icon(
                    modifier = Modifier
                        .size(20.dp),
                    painter = painterResource(id = R.drawable.ic_caret_right_bold),
                    contentDescription = stringResource(R.string.go_to),
                    tint = MaterialTheme.colors.onBackground
                )
            }
        }
    }
}
