package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

// Marks the shown message as deleted, notifies the write view model and leaves the screen.
internal class DeleteCallback(private val fragment: MessageFragment) : ResourceObserver<Any?>() {
    override fun onError(resource: Resource<Any?>) { fragment.handleResource(resource) }
    override fun onLoading(resource: Resource<Any?>) {}
    override fun onSuccess(resource: Resource<Any?>) {
        // Marking is skipped when no message data is loaded; the two steps below always run.
        MessageFragment.getViewModelFrom(fragment).message.value?.data?.setIsDeleted(true)
        MessageFragment.getMessageWriteViewModelFrom(fragment).emitSignal()
        // Runs last, after both view models have been updated.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}
