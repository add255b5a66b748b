package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ixretec.compose.AppTypography

/**
 * The app's named text styles for message screens, in the app's font: running text, and the
 * small bold label above a section.
 */
object appTypography {
    val body: TextStyle get() = AppTypography.body1

    val sectionLabel: TextStyle get() = AppTypography.subtitle2.copy(fontWeight = FontWeight.Bold)
}
