package app.ixretec.compose

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.ixretec.ixretec.R

/**
 * The app's text styles, read through IxretecTheme.typography.
 */
data class IxretecTypography(
    val textStyle: TextStyle,
)

/** The app's font, bundled as res/font/rubikregular. */
val AppFontFamily: FontFamily = FontFamily(Font(R.font.rubikregular))

/** The Material typography that IxretecTheme sets: the default styles in the app's font. */
val AppTypography: Typography = Typography(defaultFontFamily = AppFontFamily)
