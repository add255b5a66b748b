package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment

// Looks up the back stack entry of the given destination.
internal class NavDestinationSupplierAlt(
    private val fragment: Fragment,
    private val destinationId: Int
) : () -> l3.l_2 { override fun invoke(): l3.l_2 = androidx.navigation.fragment.a_2.a(fragment).B(destinationId) }
