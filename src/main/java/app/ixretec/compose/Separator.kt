package app.ixretec.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A thin line in the outline colour between two parts of a card, inset from its sides. */
@Composable
fun Separator() {
    Divider(
        modifier = Modifier.padding(
            horizontal = IxretecTheme.spacing.inset.medium,
            vertical = IxretecTheme.spacing.stack.medium,
        ),
        color = IxretecTheme.colors.outlineVariant,
    )
}
