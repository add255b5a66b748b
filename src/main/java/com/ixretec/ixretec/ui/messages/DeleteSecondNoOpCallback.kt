/*
 * Delete observer whose success, loading and error handlers all do nothing, leaving any reaction
 * to other observers.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

internal class DeleteSecondNoOpCallback : ResourceObserver<Any?>() {
    override fun onSuccess(resource: Resource<Any?>) {}
    override fun onLoading(resource: Resource<Any?>) {}
    override fun onError(resource: Resource<Any?>)   {}
}
