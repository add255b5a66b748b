package com.ixretec.ixretec.api.model

import android.content.Context
import java.io.Serializable

/**
 * The value of one custom field.
 */
data class CustomFieldEntry(
    val definition: CustomFieldDefinition,
    val value: Any?,
) : Serializable

/**
 * The value as shown: yes or no for a boolean, a whole number without decimals, else the text.
 */
fun CustomFieldEntry.getValueOfCustomField(context: Context): String = when (val v = value) {
    null -> ""
    is Boolean -> context.getString(if (v) android.R.string.yes else android.R.string.no)
    is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
    is List<*> -> v.joinToString(", ")
    else -> v.toString()
}
