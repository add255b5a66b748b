package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

/**
 * The company, community or household a card or hero belongs to.
 */
data class EntityInfo(
    val title: String,
    val subTitle: String?,
    val entityType: EntityType,
    val image: Image?,
) : Serializable {
    companion object {
        operator fun invoke(id: String, name: String, type: EntityType, logo: Image?): EntityInfo =
            EntityInfo(title = name, subTitle = null, entityType = type, image = logo)
    }
}
