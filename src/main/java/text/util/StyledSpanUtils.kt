package text.util

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import text.span.Source
import text.span.StyledSpan

/**
 * Merge the list of styles into a single [ParagraphStyle].
 * If any of the properties cannot be reconciled, they will be left unspecified (not copied).
 */
internal fun List<StyledSpan>.mergeStyles(): ParagraphStyle? {
    if (isEmpty()) return null

    // A null style on the first span returns null. A null style on a later span throws at the !!
    // below.
    val firstStyle = firstOrNull()?.style ?: return null
    var textAlign: TextAlign? = firstStyle.textAlign
    var textDirection: TextDirection? = firstStyle.textDirection
    var lineHeight = firstStyle.lineHeight
    var textIndent = firstStyle.textIndent
    var platformStyle = firstStyle.platformStyle
    var lineHeightStyle = firstStyle.lineHeightStyle
    var lineBreak: LineBreak? = firstStyle.lineBreak
    var hyphens: Hyphens? = firstStyle.hyphens

    // Each property survives only if every span agrees with the first. Once cleared, it stays
    // cleared.
    for (styledSpan in drop(1)) {
        if (textAlign != styledSpan.style!!.textAlign) {
            // Give up on text-align
            textAlign = null
        }
        if (textDirection != styledSpan.style!!.textDirection) {
            // Give up on text direction
            textDirection = null
        }
        // TextUnit is not nullable, so Unspecified marks a conflict here instead of null.
        if (lineHeight != styledSpan.style!!.lineHeight) {
            // Give up on line height
            lineHeight = TextUnit.Unspecified
        }
        if (textIndent != styledSpan.style!!.textIndent) {
            // Give up on text indent
            textIndent = null
        }
        if (platformStyle != styledSpan.style!!.platformStyle) {
            // Give up on platform style
            platformStyle = null
        }
        if (lineHeightStyle != styledSpan.style!!.lineHeightStyle) {
            // Give up on line height style
            lineHeightStyle = null
        }
        if (lineBreak != styledSpan.style!!.lineBreak) {
            // Give up on line break
            lineBreak = null
        }
        if (hyphens != styledSpan.style!!.hyphens) {
            // Give up on hyphens
            hyphens = null
        }
    }

    // Cleared enum-like properties become their Unspecified values because the constructor does
    // not accept null for them.
    return ParagraphStyle(
        textAlign = textAlign ?: TextAlign.Unspecified,
        textDirection = textDirection ?: TextDirection.Unspecified,
        lineHeight = lineHeight,
        textIndent = textIndent,
        platformStyle = platformStyle,
        lineHeightStyle = lineHeightStyle,
        lineBreak = lineBreak ?: LineBreak.Unspecified,
        hyphens = hyphens ?: Hyphens.Unspecified,
    )
}

/**
 * Returns the source shared by all spans, or null if the list is empty or the sources differ.
 * Leading null sources are skipped: [null, A] gives A, but [A, null] gives null.
 */
internal fun List<StyledSpan>.commonSource(): Source? {
    var common: Source? = null
    forEach { styledSpan ->
        if (common == null) {
            common = styledSpan.source
        } else if (common != styledSpan.source) {
            // forEach is inline, so this returns from commonSource itself.
            return null
        }
    }
    return common
}
