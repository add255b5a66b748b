/*
 * Holds a community's settings as read from JSON; every field has a default, so a missing key
 * keeps its default value.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * Settings of a community: its launch state, brand, locale and enabled modules.
 */
data class CommunityMetaData(
    val ownerName: String? = null,
    @com.google.gson.annotations.SerializedName("status")
    val communityStatus: CommunityStatus? = null,
    val brand: Brand? = null,
    val isHidden: Boolean = false,
    val isDemo: Boolean = false,
    val localeSettings: LocaleSettings? = null,
    val modules: List<String>? = null,
    val memberPageTypes: List<String>? = null,
) : Serializable {
    /**
     * Exposes communityStatus, filled from the JSON key status, under the name status; having no
     * backing field it is not serialized itself, and CommunityEntity reads it through getStatus.
     */
    val status: CommunityStatus? get() = communityStatus

    enum class CommunityStatus {
        @com.google.gson.annotations.SerializedName("prelaunch")
        PRELAUNCH,
        @com.google.gson.annotations.SerializedName("launched")
        LAUNCHED,
        @com.google.gson.annotations.SerializedName("disabled")
        DISABLED
    }
}
