package text.span

import androidx.compose.ui.text.ParagraphStyle

/** Where a styled span of rich text came from; spans are merged only when they share it. */
interface Source

/** A span of rich text with its paragraph style and its source. */
class StyledSpan(val style: ParagraphStyle?, val source: Source?)
