package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Passes the activity and the entry's default factory on, so it needs an attached activity.
 */
internal class ActivityFactoryFromNavSupplier(
    private val fragment: Fragment,
    private val entry: Lazy<l3.l_2>
) : () -> ViewModelProvider.Factory { override fun invoke(): ViewModelProvider.Factory = S1.a_2.a(fragment.requireActivity(), T1.a_2.a(entry).defaultViewModelProviderFactory) }
