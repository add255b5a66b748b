package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

/**
 * Ignores every outcome, so nothing is shown for this request.
 */
internal class DeleteFirstNoOpCallback : ResourceObserver() {
    override fun onSuccess(resource: Resource<*>) {}
    override fun onLoading(resource: Resource<*>) {}
    override fun onError(resource: Resource<*>)   {}
}
