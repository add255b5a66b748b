/*
 * The kind of entity an EntityInfo names, read from the JSON values "company", "community" or
 * "household".
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class EntityType {
    @SerializedName("company")
    COMPANY,
    @SerializedName("community")
    COMMUNITY,
    @SerializedName("household")
    HOUSEHOLD
}
