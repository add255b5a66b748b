/*
 * Rebuilds the alarm chat screen's navigation arguments from a Bundle. A missing or null chatId
 * throws, while origin, notificationId and sendOnMyWay fall back to the same defaults as the
 * constructor when their keys are absent.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle

import androidx.navigation.NavArgs

data class AlarmChatFragmentArgs(
    val chatId: String,
    val origin: String? = "null",
    val notificationId: Int = -1,
    val sendOnMyWay: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlarmChatFragmentArgs {
            bundle.classLoader = AlarmChatFragmentArgs::class.java.classLoader
            val __chatId : String?
            if (bundle.containsKey("chatId")) {
                __chatId = bundle.getString("chatId")
                // A key that is present but holds null is rejected just like a missing key, so
                // chatId is never null in the result.
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                // Unlike chatId, a present origin key holding null is passed through as null. Only
                // a missing key gets the default, which is the four-letter text "null" and not a
                // null reference.
                __origin = bundle.getString("origin")
            } else {
                __origin = "null"
            }
            val __notificationId : Int
            if (bundle.containsKey("notificationId")) {
                __notificationId = bundle.getInt("notificationId")
            } else {
                __notificationId = -1
            }
            val __sendOnMyWay : Boolean
            if (bundle.containsKey("sendOnMyWay")) {
                __sendOnMyWay = bundle.getBoolean("sendOnMyWay")
            } else {
                __sendOnMyWay = false
            }
            return AlarmChatFragmentArgs(__chatId, __origin, __notificationId, __sendOnMyWay)
        }
    }
}
