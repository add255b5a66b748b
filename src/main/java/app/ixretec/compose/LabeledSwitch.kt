/*
 * Lays out a text label and a Material switch in one full-width, vertically centred row; the
 * checked state is held by the caller.
 */
package app.ixretec.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A switch with its label before it, filling the width.
 */
@Composable
fun LabeledSwitch(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label all the width left over, which pushes the switch to the end
        // and lets a long label wrap instead of squeezing it.
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body1)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
