package com.ixretec.ixretec.ui.message_write.compose

import S0.d_2
import Y0.Z_2
import Y0.b0_2

class DecimalVisualTransformation(private val decimalFormatter: DecimalFormatHelper) :
    b0_2 {
    override fun a(text: d_2): Z_2 {
        val cleanText = text.k()
        // Filter first so grouping only ever sees digits and one separator.
        val filteredText = decimalFormatter.filterInput(cleanText)
        val formattedText = decimalFormatter.formatGrouping(filteredText)
        val newText = d_2(formattedText, text.g(), text.e())
        // Offsets are computed against the filtered text, not the raw input.
        val mapping = DecimalOffsetMapping(
            originalText = filteredText,
            formattedText = formattedText
        )
        return Z_2(newText, mapping)
    }
}
