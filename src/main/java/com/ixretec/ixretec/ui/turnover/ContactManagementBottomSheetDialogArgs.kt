/*
 * Rebuilds the contact sheet's arguments from a navigation bundle and fails fast when a required
 * one is absent.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme

/**
 * Arguments of the contact sheet, under the keys TurnoverHistoryFragmentDirections and
 * TurnoverDirections write: a contact that may be null, the period and scheme, and the origin.
 */
data class ContactManagementBottomSheetDialogArgs(
    val contact: Contact?,
    val period: TurnoverPeriod,
    val scheme: TurnoverScheme,
    val origin: String?
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ContactManagementBottomSheetDialogArgs {
            // Set so that getSerializable can load the app's model classes when the bundle
            // unparcels them.
            bundle.classLoader = ContactManagementBottomSheetDialogArgs::class.java.classLoader
            // Period is checked before scheme, so a bundle lacking both reports period; a value of
            // another type throws a ClassCastException here.
            val period = bundle.getSerializable("period") as TurnoverPeriod?
                ?: throw IllegalArgumentException("Required argument \"period\" is missing or null.")
            val scheme = bundle.getSerializable("scheme") as TurnoverScheme?
                ?: throw IllegalArgumentException("Required argument \"scheme\" is missing or null.")
            // Contact and origin are optional; a missing key becomes null.
            return ContactManagementBottomSheetDialogArgs(
                contact = bundle.getSerializable("contact") as Contact?,
                period = period,
                scheme = scheme,
                origin = bundle.getString("origin")
            )
        }
    }
}
