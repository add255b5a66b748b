/*
 * Forwards the selected files and the active company to FileUploader.uploadWithResult, then casts
 * the returned value to a LiveData of Resource holding a list of UploadResult.
 */
package app.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.file.transfer.FileUploader
import app.file.transfer.FileUploaderV2
import app.file.transfer.UploadResult
import com.ixretec.ixretec.mvp.Resource

class UploadViewModel(
    private val uploader: FileUploader,
    private val uploaderV2: FileUploaderV2
)
    : ViewModel() {
    fun upload(files: List<SelectedFile>, activeCompany: String): LiveData<Resource<List<UploadResult>>> =
        uploader.uploadWithResult(files, activeCompany) as LiveData<Resource<List<UploadResult>>>
}
