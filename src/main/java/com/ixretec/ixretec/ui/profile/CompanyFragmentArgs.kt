/*
 * Rebuilds the company screen's arguments from a navigation Bundle, checking that the required
 * entity id is present and not null before wrapping it.
 */
package com.ixretec.ixretec.ui.profile

data class CompanyFragmentArgs(
    val entityId: String
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): CompanyFragmentArgs {
            bundle.setClassLoader(CompanyFragmentArgs::class.java.getClassLoader())
            val __entityId : String?
            if (bundle.containsKey("entityId")) {
                __entityId = bundle.getString("entityId")
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            return CompanyFragmentArgs(__entityId)
        }
    }
}
