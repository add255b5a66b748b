/*
 * Supplies the view model store of a lazily resolved navigation back stack entry.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStore

internal class NavStoreSupplier(
    private val entry: Lazy<androidx.navigation.NavBackStackEntry>
) : () -> ViewModelStore    { override fun invoke(): ViewModelStore = entry.value.viewModelStore }
