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
) : Serializable
