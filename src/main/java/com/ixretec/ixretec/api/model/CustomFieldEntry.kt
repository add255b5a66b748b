package com.ixretec.ixretec.api.model

import android.content.Context
import com.ixretec.ixretec.R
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
    definition.type == BOOLEAN && value == "true" -> context.getString(R.string.yes)
    definition.type == BOOLEAN && value == "false" -> context.getString(R.string.no)
    else -> value
}

private const val BOOLEAN = "boolean"
