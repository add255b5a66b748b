package com.ixretec.ixretec.api.model

import android.content.Context
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

/**
 * A service of a community (booking, issues, a custom page ...), with its category, config and
 * content blocks.
 */
data class Service(
    val id: String,
    val name: String,
    val category: ServiceCategory,
    val cover: File?,
    val icon: String,
    val serviceType: String,
    val communityId: String,
    val order: Int,
    val pinned: Boolean,
    val webUrl: String?,
    var content: List<ContentBlock>?,
    val config: ServiceConfig?,
    val isAdmin: Boolean?,
    val isEditor: Boolean?,
    val permissions: List<String>? = null,
) : ContentComparable, Serializable {
    fun getIconRes(context: Context): Int = iconResOf(context, icon)

    /**
     * The in-app link of this service, as the navigation graph declares it.
     */
    fun getDeeplink(origin: String): String =
        "exampleapp://communities/$communityId/services/$serviceType/$id?origin=$origin"

    override fun areIdsEqual(other: ContentComparable?): Boolean = other is Service && other.id == id

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this
}
