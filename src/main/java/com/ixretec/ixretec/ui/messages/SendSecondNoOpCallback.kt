package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

/**
 * Ignores success, loading and error alike, so no result reaches the screen.
 */
internal class SendSecondNoOpCallback : ResourceObserver() {
    override fun onSuccess(resource: Resource<*>) {}
    override fun onLoading(resource: Resource<*>) {}
    override fun onError(resource: Resource<*>)   {}
}
