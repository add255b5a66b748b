@file:JvmName("ModelIcons")

package com.ixretec.ixretec.api.model

import android.content.Context

/**
 * The drawable named by an icon key of the server (services, categories, forms), or a plain
 * default when the app has no drawable of that name.
 */
fun iconResOf(context: Context, icon: String?): Int {
    if (!icon.isNullOrEmpty()) {
        val name = icon.lowercase().replace('-', '_')
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id != 0) return id
    }
    return android.R.drawable.ic_menu_info_details
}
