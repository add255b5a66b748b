package app.ixretec.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A titled block inside a card: the title in the input label style, then its content.
 */
@Composable
fun LabeledSection(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier) {
        InputLabel(text = title)
        content()
    }
}
