/*
 * Shows the field's text filtered and grouped by DecimalFormatHelper, keeping its span and
 * paragraph styles. It pairs that text with an offset mapping between the filtered and grouped
 * strings, so cursor positions move across the inserted separators.
 */
package com.ixretec.ixretec.ui.message_write.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DecimalVisualTransformation(private val decimalFormatter: DecimalFormatHelper) :
    VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val cleanText = text.text
        val filteredText = decimalFormatter.filterInput(cleanText)
        val formattedText = decimalFormatter.formatGrouping(filteredText)
        val newText = AnnotatedString(formattedText, text.spanStyles, text.paragraphStyles)
        val mapping = DecimalOffsetMapping(
            originalText = filteredText,
            formattedText = formattedText
        )
        return TransformedText(newText, mapping)
    }
}
