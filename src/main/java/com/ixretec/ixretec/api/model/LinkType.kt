package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * What a button block opens.
 */
enum class LinkType {
    @SerializedName("web")
    WEB,
    @SerializedName("mail")
    MAIL,
    @SerializedName("phone")
    PHONE
}
