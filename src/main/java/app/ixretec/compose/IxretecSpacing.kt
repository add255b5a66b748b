package app.ixretec.compose

/**
 * Three SpacingValues scales, read through IxretecTheme.spacing.
 */
data class IxretecSpacing(
    val inset: SpacingValues,
    val stack: SpacingValues,
    val inline: SpacingValues,
)
