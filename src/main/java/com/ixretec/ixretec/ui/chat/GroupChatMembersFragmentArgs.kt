/*
 * Holds the single cid navigation argument and rebuilds it from a Bundle. It throws
 * IllegalArgumentException when the key is missing or maps to null, so any instance it returns
 * carries a non-null cid.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupChatMembersFragmentArgs(
    val cid: String
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupChatMembersFragmentArgs {
            bundle.classLoader = GroupChatMembersFragmentArgs::class.java.classLoader
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            return GroupChatMembersFragmentArgs(__cid)
        }
    }
}
