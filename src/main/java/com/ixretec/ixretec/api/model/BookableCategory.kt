package com.ixretec.ixretec.api.model

import android.content.Context
import java.io.Serializable

/**
 * A category of bookables, with its icon key.
 */
data class BookableCategory(
    val id: String,
    val name: String,
    val icon: String?,
    val serviceId: String? = null,
) : Serializable {
    fun getIconRes(context: Context): Int = iconResOf(context, icon)
}
