/*
 * Carries the message screen's arguments through a navigation bundle. toBundle writes the four
 * values under their property names, and fromBundle reads them back under the same keys, requiring
 * messageId and falling back to defaults for the rest.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * Navigation arguments of [MessageFragment], read from and written to a navigation bundle.
 */
data class MessageArgs(
    val messageId: String,
    val origin: MessageFragment.Origin = MessageFragment.Origin.UNDEFINED,
    val showKeyboard: Boolean = false,
    val scrollToReplies: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = bundleOf(
        "messageId" to messageId,
        "origin" to origin,
        "showKeyboard" to showKeyboard,
        "scrollToReplies" to scrollToReplies,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageArgs {
            // Lets classes of this app stored in the bundle, such as origin, be read back.
            bundle.classLoader = MessageArgs::class.java.classLoader
            // A missing or null messageId throws IllegalArgumentException with this message.
            val messageId = requireNotNull(bundle.getString("messageId")) { "Required argument \"messageId\" is missing" }
            // A missing or null origin becomes UNDEFINED. A value of any other type throws
            // ClassCastException.
            val origin = bundle.get("origin") as MessageFragment.Origin? ?: MessageFragment.Origin.UNDEFINED
            return MessageArgs(
                messageId,
                origin,
                bundle.getBoolean("showKeyboard", false),
                bundle.getBoolean("scrollToReplies", false),
            )
        }
    }
}
