/*
 * Builds a Hilt view model factory over the hosting activity that delegates to the back stack
 * entry's default factory.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The lazy back stack entry is resolved only on the first invoke.
 */
internal class ActivityFactoryFromNavSupplier(
    private val fragment: Fragment,
    private val entry: Lazy<androidx.navigation.NavBackStackEntry>
) : () -> ViewModelProvider.Factory { override fun invoke(): ViewModelProvider.Factory = androidx.hilt.navigation.HiltViewModelFactory(fragment.requireActivity(), entry.value.defaultViewModelProviderFactory) }
