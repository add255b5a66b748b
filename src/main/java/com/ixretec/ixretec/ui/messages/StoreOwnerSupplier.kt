package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Resolves the view model store owner from the given producer.
internal class StoreOwnerSupplier(
    private val provider: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner { override fun invoke(): ViewModelStoreOwner  = provider.invoke() }
