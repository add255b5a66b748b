/*
 * Observer for delete resources that ignores every state, success, loading and error alike, so
 * nothing follows from it.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

internal class DeleteFirstNoOpCallback : ResourceObserver<Any?>() {
    override fun onSuccess(resource: Resource<Any?>) {}
    override fun onLoading(resource: Resource<Any?>) {}
    override fun onError(resource: Resource<Any?>)   {}
}
