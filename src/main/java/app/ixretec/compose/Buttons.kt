package app.ixretec.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's filled button; buttonType gives its colours, the theme's primary ones by default.
 */
@Composable
fun ButtonIxretec(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonType: ButtonColors = ButtonDefaults.buttonColors(),
    text: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, colors = buttonType, content = text)
}

/** The app's outlined button, for secondary actions. */
@Composable
fun OutlinedButtonIxretec(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, content = text)
}

/** The app's text button, for dialog actions. */
@Composable
fun TextButtonIxretec(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    text: @Composable RowScope.() -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier, contentPadding = contentPadding, content = text)
}

/** A text button for the lesser action beside another, in the theme's secondary text colour. */
@Composable
fun SecondaryTextButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    text: @Composable RowScope.() -> Unit,
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = IxretecTheme.colors.textSecondary),
        contentPadding = contentPadding,
        content = text,
    )
}
