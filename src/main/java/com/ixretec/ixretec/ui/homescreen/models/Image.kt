/*
 * An image reference by id and url with an optional name; the companion form maps alt onto name.
 */
package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

data class Image(
    val id: String,
    val name: String?,
    val url: String,
) : Serializable {
    companion object {
        operator fun invoke(id: String, url: String, alt: String?): Image = Image(id = id, name = alt, url = url)
    }
}
