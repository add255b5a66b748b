/*
 * Rebuilds the required user_id navigation argument from a Bundle and throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatUserRedirectFragmentArgs(
    val userId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatUserRedirectFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = ChatUserRedirectFragmentArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("user_id")) {
                __userId = bundle.getString("user_id")
                // A key that is present can still hold null, for example from bundleOf("user_id"
                // to null), so that case is rejected too.
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"user_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
            }
            return ChatUserRedirectFragmentArgs(__userId)
        }
    }
}
