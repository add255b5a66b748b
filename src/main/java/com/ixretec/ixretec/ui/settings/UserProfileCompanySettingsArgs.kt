package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the company settings screen: id is the company whose settings are edited, passed
 * under the "companyId" key that UserProfileEditDirections.toCompanySettings writes.
 */
data class UserProfileCompanySettingsArgs(val id: String) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("companyId", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileCompanySettingsArgs {
            bundle.setClassLoader(UserProfileCompanySettingsArgs::class.java.classLoader)
            val __id: String = if (bundle.containsKey("companyId")) {
                bundle.getString("companyId")
                    ?: throw IllegalArgumentException("Argument \"companyId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            return UserProfileCompanySettingsArgs(__id)
        }
    }
}
