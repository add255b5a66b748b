/*
 * Reads the required reason argument for the verify prompt from a navigation Bundle, failing fast
 * when it is absent, null or of an unsupported type.
 */
package com.ixretec.ixretec.ui.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.auth.MfaVerifyReason
import java.io.Serializable

data class VerifyPromptFragmentArgs(
    val reason: MfaVerifyReason,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPromptFragmentArgs {
            // The class loader is set before reading so a parcelled reason can be unmarshalled.
            bundle.setClassLoader(VerifyPromptFragmentArgs::class.java.classLoader)
            val __reason : MfaVerifyReason?
            if (bundle.containsKey("reason")) {
                // This tests the declared type, not the stored value; an enum passes because enums
                // are Serializable.
                if (Parcelable::class.java.isAssignableFrom(MfaVerifyReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(MfaVerifyReason::class.java)) {
                    __reason = bundle.get("reason") as MfaVerifyReason?
                } else {
                    throw UnsupportedOperationException(MfaVerifyReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still throws, because reason is non-null.
                if (__reason == null) {
                    throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
            }
            return VerifyPromptFragmentArgs(__reason)
        }
    }
}
