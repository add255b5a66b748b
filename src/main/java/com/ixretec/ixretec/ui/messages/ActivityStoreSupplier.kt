/*
 * Supplies the hosting activity's view model store, so the activity's fragments can share view
 * models.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ActivityStoreSupplier(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore { override fun invoke(): ViewModelStore  = fragment.requireActivity().viewModelStore }
