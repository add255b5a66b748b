/*
 * Reads the alarm help screen's two optional navigation arguments from a Bundle. A missing
 * notificationId becomes -1 and a missing origin becomes the text "null", while a present origin
 * key holding null stays null.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle

import androidx.navigation.NavArgs

data class AlarmHelpFragmentArgs(
    val notificationId: Int = -1,
    val origin: String? = "null",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlarmHelpFragmentArgs {
            bundle.classLoader = AlarmHelpFragmentArgs::class.java.classLoader
            val __notificationId : Int
            if (bundle.containsKey("notificationId")) {
                __notificationId = bundle.getInt("notificationId")
            } else {
                __notificationId = -1
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
            } else {
                __origin = "null"
            }
            return AlarmHelpFragmentArgs(__notificationId,__origin)
        }
    }
}
