package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Search result holder.
 * @param id Result identifier.
 * @param score Score.
 * @param type Entity type.
 * @param obj Entity object.
 */
data class SearchResultHolder<T>(
    val id: String,
    val score: Float?,
    val type: String,
    @SerializedName("object") val obj: T
)
