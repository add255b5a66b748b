/*
 * On failure it shows a fixed message and rebuilds the options menu; success goes to the
 * fragment's shared resource handling.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

internal class DeleteErrorCallback(private val fragment: MessageFragment) : ResourceObserver<Any?>() {
    override fun onSuccess(resource: Resource<Any?>) { fragment.handleResource(resource) }
    override fun onLoading(resource: Resource<Any?>) {}
    override fun onError(resource: Resource<Any?>)   {
        fragment.showMessageText(fragment.getString(2132018109))
        // When the fragment is detached, activity is null and the menu refresh is skipped.
        fragment.activity?.invalidateOptionsMenu()
    }
}
