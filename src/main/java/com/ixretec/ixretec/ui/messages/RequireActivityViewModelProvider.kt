/*
 * Builds the Hilt ViewModel factory from the fragment's activity and the owner's default factory.
 * The lazy owner is resolved only when invoke runs.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RequireActivityViewModelProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        // Throws if the fragment isn't attached to an activity or the owner lacks a default
        // factory.
        return androidx.hilt.navigation.HiltViewModelFactory(activity, (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory)
    }
}
