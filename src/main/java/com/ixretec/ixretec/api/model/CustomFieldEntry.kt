package com.ixretec.ixretec.api.model

import android.content.Context
import java.io.Serializable

/**
 * The value of one custom field, as text.
 */
data class CustomFieldEntry(
    val definition: CustomFieldDefinition,
    val value: String,
) : Serializable

/**
 * The value as shown: yes or no for a boolean field, else the text itself.
 */
fun CustomFieldEntry.getValueOfCustomField(context: Context): String = when {
    definition.type == BOOLEAN && value == "true" -> context.getString(android.R.string.yes)
    definition.type == BOOLEAN && value == "false" -> context.getString(android.R.string.no)
    else -> value
}

private const val BOOLEAN = "boolean"
