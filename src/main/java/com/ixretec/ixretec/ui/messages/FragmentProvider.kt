/*
 * Wraps a fragment as a function that returns that same instance on each call.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
