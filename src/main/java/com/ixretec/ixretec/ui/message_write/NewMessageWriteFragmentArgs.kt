/*
 * Navigation arguments that carry an optional channel id, rebuilt from a Bundle by fromBundle.
 * Equality, hashing and the string form all depend on that single field.
 */
package com.ixretec.ixretec.ui.message_write

import android.os.Bundle
import androidx.navigation.NavArgs

class NewMessageWriteFragmentArgs(val channelId : String? = null) : NavArgs {
    companion object {
        /**
         * @param bundle A Bundle from which to parse the parameters.
         * @return A new *NewMessageWriteFragmentArgs* object.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewMessageWriteFragmentArgs {
            // Sets the class loader on the bundle before it is read.
            bundle.setClassLoader(NewMessageWriteFragmentArgs::class.java.getClassLoader())
            val _channelId: String?
            if (bundle.containsKey("channelId")) {
                _channelId = bundle.getString("channelId")
            } else {
                _channelId = null
            }
            return NewMessageWriteFragmentArgs(_channelId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NewMessageWriteFragmentArgs) return false
        val args: NewMessageWriteFragmentArgs = other
        if (channelId != args.channelId) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same single field as equals, and a null id hashes to 0.
        return channelId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NewMessageWriteFragmentArgs(" + "channelId=" + channelId + ")"
    }

}
