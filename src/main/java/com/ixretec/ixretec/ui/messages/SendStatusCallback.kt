/*
 * Observer for a send request: success goes to the fragment's shared resource handling, failure
 * shows a fixed message formatted with the given status.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

internal class SendStatusCallback(
    private val fragment: MessageFragment,
    private val status: Status?
) : ResourceObserver<Any?>() {
    override fun onSuccess(resource: Resource<Any?>) { fragment.handleResource(resource) }
    override fun onLoading(resource: Resource<Any?>) {}
    override fun onError(resource: Resource<Any?>)   {
        // A null status is passed to the formatter as it is.
        fragment.showFormattedMessage(2132018280, status)
    }
}
