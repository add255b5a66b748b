/*
 * Supplies the hosting activity's default view model factory on each call; requireActivity throws
 * if the fragment is detached.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ActivityFactorySupplier(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory   { override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory }
