/*
 * Rebuilds the typed navigation arguments for the nested reply screen from a Bundle, failing fast
 * when something is wrong. fromBundle reads replyId and then focusReplyField; both are required
 * and neither has a default.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class NestedReplyFragmentArgs(
    val replyId: String,
    val focusReplyField: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NestedReplyFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents.
            bundle.setClassLoader(NestedReplyFragmentArgs::class.java.getClassLoader())
            val __replyId : String?
            if (bundle.containsKey("replyId")) {
                __replyId = bundle.getString("replyId")
                // containsKey is true even for a stored null, so the value is checked on its own
                // and a null replyId is rejected.
                if (__replyId == null) {
                    throw IllegalArgumentException("Argument \"replyId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"replyId\" is missing and does not have an android:defaultValue")
            }
            val __focusReplyField : Boolean
            // The key check matters because getBoolean returns false for a missing key, which
            // could not be told apart from an explicit false.
            if (bundle.containsKey("focusReplyField")) {
                __focusReplyField = bundle.getBoolean("focusReplyField")
            } else {
                throw IllegalArgumentException("Required argument \"focusReplyField\" is missing and does not have an android:defaultValue")
            }
            return NestedReplyFragmentArgs(__replyId, __focusReplyField)
        }
    }
}
