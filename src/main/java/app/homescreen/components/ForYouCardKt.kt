/*
 * Renders one sidebar suggestion as a clickable Material card whose look depends on its variant
 * and whose content becomes a shimmering placeholder while loading. A tap passes component.onClick
 * to the ActionHandler, which decides what happens; the card itself keeps no state.
 */
package app.homescreen.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.homescreen.actions.ActionHandler
import app.ixretec.compose.IxretecTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.ForYouCardVariant
import com.ixretec.ixretec.ui.homescreen.models.LabelColor

/**
 * A suggestion of the sidebar: an optional coloured label, a title and a subtitle. FILLED cards
 * are white, OUTLINED ones are transparent with a border. A tap hands the card's action on.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ForYouCard(component: Component.ForYouCard, actionHandler: ActionHandler) {
    // Any variant other than FILLED is drawn the outlined way: transparent, with a 1dp
    // outlineVariant border. With elevation at zero, colour and border are all that set the card
    // apart from its surroundings.
    val filled = component.variant == ForYouCardVariant.FILLED
    // While isLoading is true the card is disabled, so taps on the placeholder reach no action.
    Card(
        onClick = { actionHandler.handle(component.onClick) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !component.isLoading,
        shape = IxretecTheme.shapes.roundedCornerLarge,
        backgroundColor = if (filled) Color.White else Color.Transparent,
        border = if (filled) null else BorderStroke(1.dp, IxretecTheme.colors.outlineVariant),
        elevation = 0.dp,
    ) {
        // The placeholder modifier sits on the padded column, so label, title and subtitle shimmer
        // as one block rather than one by one.
        Column(
            modifier = Modifier
                .padding(IxretecTheme.spacing.inset.medium)
                .placeholder(visible = component.isLoading, highlight = PlaceholderHighlight.shimmer()),
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
        ) {
            // The label is drawn only when present. Because the when is used as a value, it must
            // cover every LabelColor constant, so a new constant needs a branch here before this
            // compiles.
            component.label?.let { label ->
                Text(
                    text = label.text,
                    color = when (label.variant) {
                        LabelColor.POSITIVE -> IxretecTheme.colors.positive
                        LabelColor.NEGATIVE -> IxretecTheme.colors.negative
                        LabelColor.WARNING -> IxretecTheme.colors.warning
                    },
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.caption,
                )
            }
            // The title always shows, while a null subTitle adds no empty line; spacedBy puts its
            // gap only between the children actually drawn.
            Text(text = component.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.subtitle1)
            component.subTitle?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        }
    }
}
