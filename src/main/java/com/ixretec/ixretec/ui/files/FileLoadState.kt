/*
 * Models loading one file: not yet loaded, empty, loaded with the File, or a forbidden error
 * carrying companies.
 */
package com.ixretec.ixretec.ui.files

import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.File

sealed interface FileLoadState {
    object Unloaded : FileLoadState

    object Empty : FileLoadState

    data class Loaded(val file: File) : FileLoadState

    data class ForbiddenError(val allowedCompanies: List<Company>) : FileLoadState
}
