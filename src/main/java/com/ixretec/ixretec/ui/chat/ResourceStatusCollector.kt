/*
 * Handles each status of a role edit and reacts only to errors, showing a short snackbar on the
 * fragment's view. Loading and success are ignored.
 */
package com.ixretec.ixretec.ui.chat

import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

class ResourceStatusCollector(private val fragment: GroupChatMembersFragment) : FlowCollector<Resource<Unit>> {
    override suspend fun emit(value: Resource<Unit>) = handleResource(value)

    private fun handleResource(resource: Resource<Unit>) { when (resource.status) {
        Resource.Status.LOADING, Resource.Status.SUCCESS -> {}
        Resource.Status.ERROR   -> Snackbar.make(fragment.requireView(), R.string.error_message_member_removed, Snackbar.LENGTH_SHORT).show()
    }}
}
