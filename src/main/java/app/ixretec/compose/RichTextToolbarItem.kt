package app.ixretec.compose

/**
 * One toggle of the rich text toolbar: its label, its icon, whether it is on, and what a tap does.
 * RichTextEditorToolbar draws each as a RichTextIconToggleButton.
 */
data class RichTextToolbarItem(
    val contentDescription: String,
    val iconRes: Int,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit
)
