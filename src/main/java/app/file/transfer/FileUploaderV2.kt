/*
 * Uploads one picked file to the files API as a suspend call on Dispatchers.IO and returns an
 * UploadResult, or null on any failure. upload reuses an existing file when there is one.
 * Otherwise createTempFile copies the content URI into the cache directory, and for images
 * rotateAndCompressImage re-encodes it as JPEG. The resulting cache file is sent as a multipart
 * part and deleted afterwards, whether or not the call succeeded, while batching, progress and
 * error reporting stay with the caller.
 */
package app.file.transfer

import android.app.Application
import android.graphics.Bitmap
import app.files.SelectedFile
import app.images.ImageUtils
import com.ixretec.ixretec.api.services.FilesApi
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploaderV2(
    private val context: Application,
    private val filesApi: FilesApi,
) {
    /**
     * Returns the cache copy for non-images, or the re-encoded image; an IOException while copying
     * deletes the partial copy and propagates.
     */
    private suspend fun createTempFile(selectedFile: SelectedFile): File {
        return withContext(Dispatchers.IO) {
            // An invalid name throws here, before the try, so there is nothing to delete.
            val tempFile = cacheFileFor(selectedFile.fileName)
            try {
                val inputStream = context.contentResolver.openInputStream(selectedFile.uri)
                inputStream.use {
                    FileOutputStream(tempFile).use { outputStream ->
                        inputStream?.copyTo(outputStream)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                tempFile.delete()
                throw e
            }

            val type = selectedFile.mimeType

            // Null or non-image MIME types return the plain copy.
            if (type?.contains("image") != true) {
                return@withContext tempFile
            }

            // Images are rotated and compressed before upload
            return@withContext rotateAndCompressImage(selectedFile, tempFile)
        }
    }

    /**
     * Decodes pixels from the original URI rather than from sourceFile, rotates them, and writes
     * JPEG at quality 90 into a cache file resolved by the same name rule.
     */
    private suspend fun rotateAndCompressImage(
        selectedFile: SelectedFile,
        sourceFile: File,
    ): File {
        return withContext(Dispatchers.IO) {
            var tempFile = cacheFileFor(selectedFile.fileName)
            // Opened before the try so both catch and finally can close it; closing a
            // FileOutputStream again has no further effect.
            val outputStream = FileOutputStream(tempFile)
            try {
                val parcelFileDescriptor = FileNameResolver.openFileDescriptor(
                    context,
                    selectedFile.uri
                )!!
                val sampledBitmap = FileNameResolver.decodeSampledBitmap(
                    fileDescriptor = parcelFileDescriptor.fileDescriptor,
                    1000
                )
                val inputStream = context.contentResolver.openInputStream(selectedFile.uri)
                val finalBitmap = ImageUtils.rotateBitmap(
                    inputStream, sampledBitmap
                )

                inputStream!!.close()
                parcelFileDescriptor.close()

                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                outputStream.close()
                ImageUtils.copyFile(sourceFile, tempFile)
            } catch (e: IOException) {
                // The partial output is deleted and the IOException reaches upload, which turns it
                // into null.
                outputStream.close()
                tempFile.delete()
                throw e
            } finally {
                outputStream.close()
            }

            // Reached only when the image step completed; failures propagate to upload as an
            // IOException.
            tempFile
        }
    }

    /**
     * Returns null when the cache file cannot be prepared or the API call throws anything, so the
     * caller cannot tell these cases apart.
     */
    suspend fun upload(
        selectedFile: SelectedFile,
        companyId: String,
    ): UploadResult? {
        return withContext(Dispatchers.IO) {
            // FIXME, add check for existing file (server side) + verify this flow
            if (selectedFile.existingFile != null) {
                // Existing files are returned without any network call.
                return@withContext UploadResult(selectedFile.existingFile, selectedFile)
            }

            val fileToUpload = try {
                createTempFile(selectedFile = selectedFile)
            } catch (e: IOException) {
                return@withContext null
            }

            val fileRequestBody = fileToUpload.asRequestBody(MEDIA_TYPE.toMediaTypeOrNull())
            val typeRequestBody = "private".toRequestBody("text/plain".toMediaTypeOrNull())
            val fileMessagePart =
                MultipartBody.Part.createFormData("file", selectedFile.fileName, fileRequestBody)

            try {
                val file = filesApi.uploadFileSuspend(
                    companyId,
                    fileMessagePart,
                    typeRequestBody,
                )

                try {
                    // Released only after a successful upload; errors here are ignored.
                    context.contentResolver.releasePersistableUriPermission(selectedFile.uri, 1)
                } catch (t: Throwable) {

                }

                return@withContext UploadResult(file, selectedFile)
            } catch (t: Throwable) {
                // A failed upload yields null below
            } finally {
                // Deletes the uploaded cache file on success and on failure alike.
                fileToUpload.delete()
            }

            return@withContext null
        }
    }

    /**
     * Keeps only the last path segment, then rejects a name like ".." that resolves outside the
     * cache directory.
     */
    private fun cacheFileFor(fileName: String): File {
        val cacheDir = context.cacheDir.canonicalFile
        val file = File(cacheDir, File(fileName).name)
        if (file.canonicalFile.parentFile != cacheDir) {
            throw IOException("Invalid file name: $fileName")
        }
        return file
    }

    companion object {
        private const val MEDIA_TYPE = "multipart/form-data"
    }
}
