/*
 * Holds the arguments for viewing an issue: a required messageId and an origin that falls back to
 * UNDEFINED. fromBundle reads both from a navigation Bundle and throws when messageId is absent or
 * null, or when origin is present but null.
 */
package com.ixretec.ixretec.ui.quadero

import android.os.Bundle
import android.os.Parcelable
import com.ixretec.ixretec.ui.messages.MessageFragment
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Navigation arguments for viewing an issue, read from a navigation bundle.
 */
data class ViewIssueFragmentArgs(
    /**
     * Message ID
     */
    val messageId: String,
    /**
     * Message origin
     */
    val origin: MessageFragment.Origin = MessageFragment.Origin.UNDEFINED,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewIssueFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal origin, a type from the app's own
            // classes, when it is read.
            bundle.classLoader = ViewIssueFragmentArgs::class.java.classLoader
            val _messageId: String?
            if (bundle.containsKey("messageId")) {
                _messageId = bundle.getString("messageId")
                if (_messageId == null) {
                    throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val _origin: MessageFragment.Origin?
            if (bundle.containsKey("origin")) {
                // Reading origin needs MessageFragment.Origin to implement Parcelable or
                // Serializable; if it implements neither, an UnsupportedOperationException is
                // thrown even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(MessageFragment.Origin::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        MessageFragment.Origin::class.java,
                    )
                ) {
                    _origin = bundle.get("origin") as MessageFragment.Origin?
                    if (_origin == null) {
                        throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        MessageFragment.Origin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                // An absent key gives UNDEFINED, matching the constructor default, while a key
                // stored with a null value throws above.
                _origin = MessageFragment.Origin.UNDEFINED
            }
            return ViewIssueFragmentArgs(_messageId, _origin)
        }
    }
}
