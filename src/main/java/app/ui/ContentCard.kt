/*
 * Lays out composable children inside a flat card that uses the theme's large rounded shape,
 * stacking them in a column with medium inset padding and small gaps between them.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme

/**
 * A flat card in the theme's large rounded shape; its children stand in a padded column.
 */
@Composable
fun ContentCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Elevation zero keeps the card flat with no shadow; the caller's modifier goes to the card,
    // while the inner column only gets the padding.
    Card(modifier = modifier, shape = IxretecTheme.shapes.roundedCornerLarge, elevation = 0.dp) {
        Column(
            modifier = Modifier.padding(IxretecTheme.spacing.inset.medium),
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
            content = content,
        )
    }
}
