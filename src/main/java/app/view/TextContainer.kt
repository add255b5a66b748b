package app.view

import android.content.Context
import androidx.annotation.StringRes

/** Resolves string resources for filters that are given a resource id instead of text. */
open class TextContainer(private val context: Context) {
    /** The string of [textRes], or null when no resource is given. */
    fun resolve(@StringRes textRes: Int?): String? = textRes?.let { context.getString(it) }
}
