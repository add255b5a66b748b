/*
 * Uploads a list of picked files to the files API for a company, one at a time on the networkIO
 * executor. It reports progress, the first error or the full result list through an
 * UploadListener. Each file is copied from its content URI into the cache directory; images are
 * then decoded, rotated and re-encoded as JPEG into a second temp file held in the tempFile field.
 * The batch stops at the first failure, uploadWithResult adapts the listener into LiveData, and
 * isUploading keeps a new batch from starting while one runs.
 */
package app.file.transfer

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppExecutors
import app.files.SelectedFile
import app.images.ImageUtils
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Uploads the selected files one by one on a background executor and reports
 * progress and results on the main thread.
 */
class FileUploader(
    private val context: Application,
    private val filesApi: FilesApi,
    private val appExecutors: AppExecutors,
) {

    /**
     * Listener calls are posted here so they run on the main thread, which uploadWithResult's
     * setValue calls also require.
     */
    private val mainHandler = Handler(context.mainLooper)
    /**
     * Set on the executor thread inside uploadFiles and read in upload; each early return and the
     * normal end of uploadFiles reset it to false.
     */
    private var isUploading = false
    /**
     * Holds the re-encoded image for the file being processed. It is null whenever the current
     * file is not an image, which makes the loop upload the plain cache copy instead.
     */
    private var tempFile: File? = null

    /**
     * Callbacks arrive on the main thread; onProgress gets the index in the input list of the file
     * just uploaded.
     */
    interface UploadListener {
        fun onProgress(count: Int)
        fun onUploadError(errorMessage: String?, exception: Exception? = null)
        fun onUploadSuccess(uploadedFiles: List<UploadResult?>)
    }

    /**
     * Starts as loading with an empty list, then becomes success with the results or an error.
     * Progress is ignored, and every error maps to NETWORK_ERROR without its message. If an upload
     * is already running, the returned LiveData stays loading.
     */
    fun uploadWithResult(
        files: List<SelectedFile>,
        companyId: String,
    ): LiveData<Resource<List<UploadResult?>?>> {

        val result = MutableLiveData<Resource<List<UploadResult?>?>>()
        result.value = Resource.loading(mutableListOf())

        upload(files, companyId, object : UploadListener {
            override fun onProgress(count: Int) {
            }

            override fun onUploadError(errorMessage: String?, exception: Exception?) {
                result.value = Resource.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
            }

            override fun onUploadSuccess(uploadedFiles: List<UploadResult?>) {
                result.value = Resource.success(uploadedFiles)
            }
        })

        return result
    }

    fun upload(files: List<SelectedFile>, companyId: String, listener: UploadListener) {
        // Returns without calling the listener at all.
        if (isUploading) {
            return // Prevent multiple simultaneous uploads
        }

        appExecutors.networkIO().execute {
            uploadFiles(files, companyId, listener)
        }
    }

    /**
     * Runs on the executor. For three new files, onProgress receives 0, 1 and 2, then
     * onUploadSuccess gets the three results in input order. If the second file fails, only that
     * error is reported, and the first file's result is never delivered.
     */
    private fun uploadFiles(files: List<SelectedFile>, companyId: String, listener: UploadListener) {
        isUploading = true
        val uploadedFiles = mutableListOf<UploadResult>()

        for (index in files.indices) {

            val selectedFile = files[index]

            // FIXME, add check for existing file (server side) + verify this flow
            if (selectedFile.existingFile != null) {
                // Files that already have an existingFile are passed through without upload or
                // progress.
                uploadedFiles.add(UploadResult(selectedFile.existingFile, selectedFile))
                continue
            }

            // Copy the selected file to a temporary location for upload
            val tempFile = try {
                // The cache copy is named after the selected file; cacheFileFor rejects names that
                // would resolve outside the cache directory.
                cacheFileFor(selectedFile.fileName)
            } catch (e: IOException) {
                mainHandler.post { postException(listener, e) }
                isUploading = false
                return
            }
            try {
                // If the resolver returns a null stream, copyTo is skipped and the copy stays
                // empty.
                val inputStream = context.contentResolver.openInputStream(selectedFile.uri)
                inputStream.use {
                    FileOutputStream(tempFile).use { outputStream ->

                        inputStream?.copyTo(outputStream)
                    }
                }
            } catch (e: IOException) {
                tempFile.delete()
                mainHandler.post { postException(listener, e) }
                isUploading = false
                return
            }

            val type = selectedFile.mimeType

            // A mimeType containing "image" triggers re-encoding; a null mimeType is treated as
            // non-image.
            if (type?.contains("image") == true) {
                // You got a temporary file — now decode and rotate to fix orientation
                try {
                    this.tempFile = File.createTempFile("upload", null, context.cacheDir)

                    // The bitmap is decoded from the original URI, not from the cache copy.
                    val parcelFileDescriptor = FileNameResolver.openFileDescriptor(
                        context,
                        selectedFile.uri
                    )!!

                    val sampledBitmap = parcelFileDescriptor.use {
                        FileNameResolver.decodeSampledBitmap(
                            fileDescriptor = it.fileDescriptor, 1000
                        )
                    }

                    val finalBitmap = context.contentResolver.openInputStream(selectedFile.uri).use { inputStream ->
                        ImageUtils.rotateBitmap(
                            inputStream, sampledBitmap
                        )
                    }

                    // JPEG at quality 80, so the uploaded bytes differ from the source even for
                    // JPEG input.
                    FileOutputStream(this.tempFile).use { outputStream ->
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                    }
                } catch (e: IOException) {
                    this.tempFile?.delete()
                    this.tempFile = null
                    tempFile.delete()
                    mainHandler.post { postException(listener, e) }
                    isUploading = false
                    return
                }
            }

            // Prefers the re-encoded image when one was written for this file.
            val fileToUpload = if (this.tempFile == null) tempFile else this.tempFile!!

            val fileRequestBody = fileToUpload.asRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
            // The type form field is always "private".
            val typeRequestBody = "private".toRequestBody("text/plain".toMediaTypeOrNull())
            val fileMessagePart =
                MultipartBody.Part.createFormData("file", selectedFile.fileName, fileRequestBody)

            try {
                // execute() performs the call synchronously, so this method has to stay on the
                // background executor.
                val response = filesApi.uploadFile(
                    companyId
                    , fileMessagePart
                    , typeRequestBody
                ).execute()

                if (!response.isSuccessful) {
                    this.tempFile?.delete()
                    this.tempFile = null
                    mainHandler.post { postHttpError(listener, response) }
                    isUploading = false
                    return
                } else {
                    val file = response.body()!!
                    uploadedFiles.add(UploadResult(file, selectedFile))
                    // The position in files is used, so passed-through existing files leave gaps:
                    // for [existing, new] the only progress value is 1.
                    mainHandler.post { postProgress(listener, index) }
                }
            } catch (e: IOException) {
                this.tempFile?.delete()
                this.tempFile = null
                mainHandler.post { postException(listener, e) }
                isUploading = false
                return
            }

            // No need for the temporary file anymore
            try {
                // A failure to release the URI permission is ignored so it cannot fail an upload
                // that already succeeded.
                context.contentResolver.releasePersistableUriPermission(selectedFile.uri, 1)
            } catch (t: Throwable) {

            }
            // Clearing the field keeps the next file from uploading this file's image.
            this.tempFile?.delete()
            this.tempFile = null
            tempFile.delete()
        }

        // Reached only after every file was uploaded or passed through.
        mainHandler.post {
            postSuccess(
                listener, uploadedFiles
            )
        }

        isUploading = false
    }

    /**
     * File(fileName).name drops any directory part, so "a/b.jpg" becomes "b.jpg"; the canonical
     * check then rejects a name such as "..", whose resolved parent is not the cache directory.
     */
    private fun cacheFileFor(fileName: String): File {
        val cacheDir = context.cacheDir.canonicalFile
        val file = File(cacheDir, File(fileName).name)
        if (file.canonicalFile.parentFile != cacheDir) {
            throw IOException("Invalid file name: $fileName")
        }
        return file
    }

    private fun postProgress(listener: UploadListener, index: Int) {
        listener.onProgress(index)
    }

    private fun postHttpError(listener: UploadListener, response: Response<*>) {
        listener.onUploadError(response.message())
    }

    private fun postException(listener: UploadListener, e: IOException) {
        listener.onUploadError(e.message, e)
    }

    private fun postSuccess(listener: UploadListener, files: List<UploadResult?>) {
        listener.onUploadSuccess(files)
    }

    companion object {
        private const val MEDIA_TYPE = "multipart/form-data"
    }
}
