/*
 * Supplies the default creation extras of a lazily resolved navigation back stack entry.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.viewmodel.CreationExtras

internal class NavCreationExtrasSupplier(
    private val entry: Lazy<androidx.navigation.NavBackStackEntry>
) : () -> CreationExtras { override fun invoke(): CreationExtras             = entry.value.defaultViewModelCreationExtras }
