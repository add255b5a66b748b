/*
 * Holds the list of files the user has selected, starting from the "initialFiles" saved-state
 * entry. Each change copies the current list, edits the copy and assigns it back. Observers see
 * only lists that differ from the last one emitted.
 */
package app.files

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged

class SelectedFilesViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    /**
     * With no saved entry the list starts empty, so the value is never null and the !! reads below
     * hold.
     */
    private val filesState = MutableLiveData<List<SelectedFile>>(
        savedStateHandle.get<ArrayList<SelectedFile>>("initialFiles") ?: emptyList()
    )
    val files: LiveData<List<SelectedFile>> = filesState.distinctUntilChanged()

    private fun Uri.toSelectedFile() = SelectedFile.fromUri(this, getApplication<Application>())

    fun addFile(uri: Uri) {
        val selectedFile = uri.toSelectedFile()
        filesState.value = filesState.value!!
            .toMutableList()
            .apply { add(selectedFile) }
    }

    /**
     * Duplicates are matched on existingFile id. Because null equals null, an incoming file with
     * no existingFile is skipped whenever the list already holds one without an existingFile.
     * Checks also see files added earlier in the same call.
     */
    fun mergeFiles(files: List<SelectedFile>) {
        filesState.value = filesState.value!!
            .toMutableList()
            .apply {
                // Only add files whose existing file id is not already in the list
                files.forEach { selectedFile ->
                    if (none { it.existingFile?.id == selectedFile.existingFile?.id })
                        add(selectedFile)
                }
            }
    }

    fun addFiles(uris: List<Uri>) {
        val selectedFiles = uris.map { it.toSelectedFile() }
        // toSet drops entries equal under SelectedFile.equals and keeps the order in which they
        // were first seen.
        filesState.value = filesState.value!!
            .toMutableList()
            .apply { addAll(selectedFiles) }
            .toSet().toList()
    }

    /**
     * Removes only the first equal entry. If none matches, an unchanged copy is assigned.
     */
    fun removeFile(file: SelectedFile) {
        filesState.value = filesState.value!!
            .toMutableList()
            .apply { remove(file) }
    }
}
