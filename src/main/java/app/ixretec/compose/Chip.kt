/*
 * Wraps Material's FilterChip with app defaults of 5dp rounded corners and selectable colors built
 * from the theme's primary and onPrimary. Every other argument is passed through unchanged.
 */
package app.ixretec.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * FilterChip is experimental in Material, so this opt-in is needed to call it. Because selected
 * defaults to false, callers that never pass it get a plain clickable chip.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Chip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    colors: SelectableChipColors = ChipDefaults.filterChipColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Parameters are forwarded one to one. The default interactionSource is remembered at each
    // call site, so it survives recomposition unless the caller supplies its own to observe
    // presses.
    FilterChip(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        shape = shape,
        colors = colors,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        content = content,
    )
}
