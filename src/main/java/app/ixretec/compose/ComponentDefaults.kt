package app.ixretec.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Shared padding and shape values; internal keeps them inside this module.
 */
internal object ComponentDefaults {
    val cardPadding = PaddingValues(horizontal = 26.dp, vertical = 10.dp)
    val badgePadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
    val smallShape: RoundedCornerShape = RoundedCornerShape(5.dp)
}
