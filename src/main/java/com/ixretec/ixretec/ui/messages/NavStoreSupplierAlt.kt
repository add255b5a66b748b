package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStore

/**
 * Returns the view model store of the lazily supplied entry.
 */
internal class NavStoreSupplierAlt(
    private val entry: Lazy<l3.l_2>
) : () -> ViewModelStore    { override fun invoke(): ViewModelStore = T1.a_2.a(entry).viewModelStore }
