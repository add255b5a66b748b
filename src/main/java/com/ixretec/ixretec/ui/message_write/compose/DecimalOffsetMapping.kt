package com.ixretec.ixretec.ui.message_write.compose

import androidx.compose.ui.text.input.OffsetMapping

class DecimalOffsetMapping(
    private val originalText: String,
    private val formattedText: String
) : OffsetMapping {
    /**
     * Walks both strings together, skipping inserted grouping separators. For "1234" and "1,234",
     * offset 2 maps to 3, past the inserted separator.
     */
    override fun originalToTransformed(offset: Int): Int {
        var originalIndex = 0
        var formattedIndex = 0
        while (originalIndex < offset && formattedIndex < formattedText.length) {
            if (originalText[originalIndex] == formattedText[formattedIndex]) {
                originalIndex++
            }
            formattedIndex++
        }
        return formattedIndex
    }

    /**
     * This is the inverse walk. For "1234" and "1,234", offset 2 maps back to 1.
     */
    override fun transformedToOriginal(offset: Int): Int {
        var originalIndex = 0
        var formattedIndex = 0
        while (formattedIndex < offset && originalIndex < originalText.length) {
            if (originalText[originalIndex] == formattedText[formattedIndex]) {
                originalIndex++
            }
            formattedIndex++
        }
        return originalIndex
    }
}
