/*
 * Builds this fragment's typed navigation arguments from a Bundle, requiring a non-null channel id
 * string under "cid" and a non-null ChatType under "chatType". fromBundle checks each key in turn,
 * first that it is present and then that its value is non-null. The first missing or null argument
 * stops construction with an IllegalArgumentException.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable
import androidx.navigation.NavArgs

data class AddChatGroupMemberFragmentArgs(
    val cid: String,

    val chatType: ChatType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddChatGroupMemberFragmentArgs {
            // Points the bundle at this class's class loader so that a Parcelable or Serializable
            // ChatType stored in it can be unmarshalled when it is read below.
            bundle.classLoader = AddChatGroupMemberFragmentArgs::class.java.classLoader
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }

            val __chatType : ChatType?
            if (bundle.containsKey("chatType")) {
                // The check is made on the ChatType class, not on the stored value. An enum passes
                // through the Serializable branch, since every Java enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    // A null value passes this cast and is rejected just below, while a non-null
                    // value of another type throws ClassCastException here.
                    __chatType = bundle.get("chatType") as ChatType?
                } else {
                    throw UnsupportedOperationException(ChatType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__chatType == null) {
                    throw IllegalArgumentException("Argument \"chatType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatType\" is missing and does not have an android:defaultValue")
            }

            return AddChatGroupMemberFragmentArgs(__cid, __chatType)
        }
    }
}
