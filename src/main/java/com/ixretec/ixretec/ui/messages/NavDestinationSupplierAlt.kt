package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment

// Looks up the back stack entry of the given destination.
internal class NavDestinationSupplierAlt(
    private val fragment: Fragment,
    private val destinationId: Int
) : () -> androidx.navigation.NavBackStackEntry { override fun invoke(): androidx.navigation.NavBackStackEntry = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId) }
