package app.ixretec.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Shared padding and shape values; internal keeps them inside this module.
 */
internal object ComponentDefaults {
    val cardPadding = PaddingValues(horizontal = 26.dp, vertical = 10.dp)
    val badgePadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
    val smallShape: RoundedCornerShape = RoundedCornerShape(5.dp)

    /** Buttons of internal tools, in the warning colour so they stand apart from the app's own. */
    val primaryInternal: ButtonColors
        @Composable get() = ButtonDefaults.buttonColors(backgroundColor = IxretecTheme.colors.warning)
}
