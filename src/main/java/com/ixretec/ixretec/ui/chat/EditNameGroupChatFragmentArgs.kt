/*
 * Holds the single required navigation argument, the cid, and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is missing or its value is null.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditNameGroupChatFragmentArgs(
    val cid : String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditNameGroupChatFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel its
            // contents.
            bundle.setClassLoader(EditNameGroupChatFragmentArgs::class.java.classLoader)
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                // A key that is present but null fails with its own message, so the two failure
                // cases can be told apart.
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            return EditNameGroupChatFragmentArgs(
                cid = __cid,
            )
        }
    }
}
