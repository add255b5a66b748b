package app.ixretec.compose

import androidx.compose.runtime.Composable

/**
 * Every accessor reads a composition local, so it can only be called during composition.
 */
object IxretecTheme {
    val colors: IxretecColors
        @Composable get() = LocalColors.current

    val spacing: IxretecSpacing
        @Composable get() = LocalTextStyles.current

    val typography: IxretecTypography
        @Composable get() = LocalTypography.current

    val shapes: IxretecShapes
        @Composable get() = LocalDimens.current

}
