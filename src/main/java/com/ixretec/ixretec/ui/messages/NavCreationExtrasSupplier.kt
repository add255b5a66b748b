package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras of the lazily supplied entry.
 */
internal class NavCreationExtrasSupplier(
    private val entry: Lazy<l3.l_2>
) : () -> CreationExtras { override fun invoke(): CreationExtras             = T1.a_2.a(entry).defaultViewModelCreationExtras }
