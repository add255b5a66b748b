/*
 * Converts a repository Resource holding a File into the screen's load state. Success becomes
 * Loaded and loading becomes Empty. Errors become Unloaded unless the error is FORBIDDEN with a
 * non-empty allowed-companies list, which yields ForbiddenError carrying that list.
 */
package com.ixretec.ixretec.ui.files

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.mvp.Resource

object ResourceStateMapper {
    fun toUiState(resource: Resource<out File>): FileLoadState {
        return when (resource.status) {
            // Success assumes data is present; null data throws here.
            Resource.Status.SUCCESS -> FileLoadState.Loaded(resource.data!!)
            Resource.Status.LOADING -> FileLoadState.Empty
            Resource.Status.ERROR -> when (resource.error?.errorType) {
                Resource.ErrorType.FORBIDDEN -> {
                    val allowed = resource.error.errorBody?.allowedCompanies
                    if (allowed.isNullOrEmpty()) FileLoadState.Unloaded
                    else FileLoadState.ForbiddenError(resource.error.errorBody?.allowedCompanies!!)
                }

                else -> FileLoadState.Unloaded
            }
        }
    }
}
