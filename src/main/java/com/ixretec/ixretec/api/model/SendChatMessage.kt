/*
 * Wraps chat message text, which Gson writes under the "message" key; it is also
 * Java-serializable.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendChatMessage(
        @SerializedName("message") val message: String
) : Serializable
