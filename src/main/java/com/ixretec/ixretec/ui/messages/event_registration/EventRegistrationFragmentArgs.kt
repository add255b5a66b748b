/*
 * Holds the navigation arguments of the event registration screen and rebuilds them from a Bundle.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventRegistrationFragmentArgs(
    val messageId: String,
    val registerMyself: Boolean,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EventRegistrationFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = EventRegistrationFragmentArgs::class.java.classLoader
            val __messageIdArgument: String?
            if (bundle.containsKey("messageId")) {
                __messageIdArgument = bundle.getString("messageId")
                if (__messageIdArgument == null) {
                    throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val __registerMyselfArgument: Boolean
            // registerMyself falls back to true when the key is absent, so a bundle holding only
            // messageId "42" yields ("42", true).
            __registerMyselfArgument = if (bundle.containsKey("registerMyself")) {
                bundle.getBoolean("registerMyself")
            } else {
                true
            }
            return EventRegistrationFragmentArgs(__messageIdArgument, __registerMyselfArgument)
        }
    }
}
