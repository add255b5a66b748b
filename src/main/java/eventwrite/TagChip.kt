/*
 * Shows one tag as a small chip filled with the theme's primary colour and a close icon; a tap
 * anywhere on it passes the tag to onRemove, and the caller removes it.
 */
package eventwrite

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * FilterChip is experimental in Compose Material, so this opt-in is needed for the call to
 * compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TagChip(tag: String,
            onRemove: (String) -> Unit) {
    // selected stays false, so the chip never toggles and always shows the unselected
    // backgroundColor set below.
    FilterChip(
        selected = false,
        onClick = { onRemove(tag) },
        modifier = Modifier.padding(horizontal = 2.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary
        ),
        trailingIcon = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
    ) {
        // maxLines = 1 keeps a long tag to one line, so every chip has the same height.
        Text(tag, maxLines = 1, style = MaterialTheme.typography.body2)
    }
}
