/*
 * Bundles one toolbar entry's label, icon resource, active flag and toggle callback.
 */
package app.ixretec.compose

private data class ToolbarItem(
    val name: String,
    val iconRes: Int,
    val isActive: Boolean,
    val onToggle: (Boolean) -> Unit,
)
