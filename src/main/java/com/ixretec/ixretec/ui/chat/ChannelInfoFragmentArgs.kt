/*
 * Holds the two navigation arguments, a cid string and a ChatType, and rebuilds them from a
 * Bundle. fromBundle reads each key in turn and throws IllegalArgumentException when a key is
 * absent or maps to null, so any instance it returns carries a non-null cid and chatType.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

data class ChannelInfoFragmentArgs(
    val cid: String,
    val chatType: ChatType
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelInfoFragmentArgs {
            // The Bundle's class loader is set first so that a Parcelable or Serializable ChatType
            // can be unmarshalled with the app's classes.
            bundle.classLoader = ChannelInfoFragmentArgs::class.java.classLoader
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
                // This is a runtime type check. Java enums are always Serializable, so an enum
                // ChatType passes it; any other type that is neither Parcelable nor Serializable
                // fails with UnsupportedOperationException before the cast.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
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
            return ChannelInfoFragmentArgs(__cid, __chatType)
        }
    }
}
