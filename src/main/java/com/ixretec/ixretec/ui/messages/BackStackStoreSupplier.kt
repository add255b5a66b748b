/*
 * Supplies the view model store of a lazily resolved owner, resolving the owner only when first
 * asked.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class BackStackStoreSupplier(
    private val entry: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore { override fun invoke(): ViewModelStore = entry.value.viewModelStore }
