/*
 * Turns the account screen's navigation Bundle into AccountFragmentArgs holding a non-null
 * accountId; fromBundle sets the class loader on the bundle first, then reads the key.
 */
package com.ixretec.ixretec.ui.profile

data class AccountFragmentArgs(
    val accountId: String
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): AccountFragmentArgs {
            bundle.setClassLoader(AccountFragmentArgs::class.java.getClassLoader())
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
                // A key that is present but holds null is rejected, because accountId is non-null.
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A bundle without the accountId key fails here, since the argument has no default
                // value.
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return AccountFragmentArgs(__accountId)
        }
    }
}
