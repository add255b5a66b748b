/*
 * Supplies creation extras for a view model tied to a lazily resolved store owner: a given
 * provider wins, then the owner's defaults, else empty extras.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class BackStackCreationExtrasSupplier(
    private val extrasProvider: (() -> CreationExtras)?,
    private val entry: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProvider?.invoke()?.let {
            return it
        }
        // The lazy owner is resolved here only when no provider was given.
        val owner = entry.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            // Owners without default extras get empty extras rather than an error.
            CreationExtras.Empty
        }
    }
}
