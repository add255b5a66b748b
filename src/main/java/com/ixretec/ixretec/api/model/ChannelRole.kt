/*
 * Lists the channel roles, each using one string both as its Gson name and as its toString result.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class ChannelRole(val value: String) {
    @SerializedName("channel_member")
    CHANNEL_MEMBER("channel_member"),
    @SerializedName("channel_moderator")
    CHANNEL_MODERATOR("channel_moderator");

    override fun toString(): String {
        return this.value
    }
}
