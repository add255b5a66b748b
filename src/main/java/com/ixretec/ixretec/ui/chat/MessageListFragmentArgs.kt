/*
 * Holds the message list screen's arguments: a required channel id and an optional origin, rebuilt
 * from a Bundle.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageListFragmentArgs(
    val cid: String,
    val origin: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageListFragmentArgs {
            bundle.classLoader = MessageListFragmentArgs::class.java.classLoader
            // A missing cid key, or one that holds null, throws IllegalArgumentException.
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            // An absent key gives the literal string "undefined", but a present key holding null
            // stays null, so origin can be either.
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
            } else {
                __origin = "undefined"
            }
            return MessageListFragmentArgs(__cid, __origin)
        }
    }
}
