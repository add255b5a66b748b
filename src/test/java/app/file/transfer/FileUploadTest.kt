/*
 * Exercises uploading a picked document to a company's files through two paths. One is the batch
 * UploadViewModel, which yields a Resource; the other is FileUploaderV2's suspending upload, which
 * yields an uploaded file or null. Each test builds a SelectedFile with picked, whose content uri
 * the shadow content resolver serves from fixed bytes. It then checks the result, the company's
 * file list held by BackendStandIn and the bytes fetched back from the file's url. The cases cover
 * a first upload, a file already on the server, a read that breaks off partway and a stopped
 * server.
 */
package app.file.transfer

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.di.AppExecutors
import app.files.SelectedFile
import app.files.SelectedFilesViewModel
import app.files.UploadViewModel
import app.repository.awaitFinished
import app.repository.awaitSuspend
import app.repository.awaitValue
import app.repository.standInRetrofit
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.mvp.Resource
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J47: a picked file's content uploaded to the company's files on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FileUploadTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The backend starts from an empty JSON object, so companies/cmp-1/files only exists once an
     * upload creates it, and get returns null for it until then.
     */
    private val backend = BackendStandIn(StringReader("{}"))
    private val filesApi = standInRetrofit(backend.start(0)).create(FilesApi::class.java)
    private val uploads = UploadViewModel(FileUploader(app, filesApi, AppExecutors()), FileUploaderV2(app, filesApi))
    private val content = "Opening hours: 9-18\n".toByteArray()

    @After
    fun stop() = backend.stop()

    /** A document the picker hands back as a content uri, added to the selection as the picker adds it. */
    private fun picked(name: String): SelectedFile {
        val uri = Uri.parse("content://com.example.documents/document/$name")
        // The supplier returns a fresh ByteArrayInputStream on every open, so each upload or
        // re-read sees all the bytes from the start.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(content) }
        val selection = SelectedFilesViewModel(app, SavedStateHandle())
        selection.addFile(uri)
        // awaitValue waits until the selection's files list is non-empty, and single fails the
        // test unless the pick produced exactly one entry.
        return selection.files.awaitValue { !it.isNullOrEmpty() }.single()
    }

    @Test
    fun aPickedFileIsUploadedAndItsBytesAreServedOnItsUrl() {
        val result = uploads.upload(listOf(picked("hours.txt")), "cmp-1").awaitFinished()

        assertEquals(Resource.Status.SUCCESS, result.status)
        val remote = result.data!!.single().remoteFile
        assertEquals("hours.txt", remote.name)
        assertEquals("text/plain", remote.mimeType)
        // The reported size is the byte count of content, 20 for "Opening hours: 9-18" plus its
        // newline.
        assertEquals(content.size, remote.size)
        val stored = backend.get("companies/cmp-1/files").asJsonArray.single().asJsonObject
        assertEquals(remote.id, stored.get("id").asString)
        assertEquals("private", stored.get("type").asString)
        // Reading the url back shows the server serves the uploaded bytes, not only that a record
        // exists.
        assertArrayEquals(content, URL(remote.url).readBytes())
    }

    @Test
    fun theSuspendingUploaderSendsTheFileAndPassesAnUploadedOneOn() {
        val file = picked("menu.txt")
        val sent = awaitSuspend { FileUploaderV2(app, filesApi).upload(file, "cmp-1") }!!
        assertArrayEquals(content, URL(sent.remoteFile.url).readBytes())

        // A file the server already holds is handed on as it is, with no second upload.
        val again = SelectedFile.fromFile(sent.remoteFile)
        assertSame(sent.remoteFile, uploads.upload(listOf(again), "cmp-1").awaitFinished().data!!.single().remoteFile)
        // One stored entry after both uploads shows the second upload never reached the server.
        assertEquals(1, backend.get("companies/cmp-1/files").asJsonArray.size())
    }

    @Test
    fun aFileWhoseReadingBreaksOffIsNotUploaded() {
        val file = picked("hours.txt")
        // The document's provider goes away after the first bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(file.uri) {
            object : InputStream() {
                private var sent = 0
                /**
                 * The stream yields content[0] through content[7] while sent counts 0 to 7, then
                 * throws on the ninth read, so the 20 bytes are never read to their end.
                 */
                override fun read(): Int = if (sent++ < 8) content[sent - 1].toInt() else throw IOException("provider gone")
            }
        }

        assertEquals(Resource.Status.ERROR, uploads.upload(listOf(file), "cmp-1").awaitFinished().status)
        assertNull(awaitSuspend { FileUploaderV2(app, filesApi).upload(file, "cmp-1") })
        // Both paths must leave the company with no files list at all: the batch ends in ERROR,
        // the suspending upload returns null, and nothing is stored.
        assertNull(backend.get("companies/cmp-1/files"))
    }

    @Test
    fun anUnreachableServerEndsTheBatchInAnErrorAndTheSuspendingUploadInNull() {
        val file = picked("hours.txt")
        // With the server stopped before the upload, the connection fails, and the batch reports
        // it as NETWORK_ERROR.
        backend.stop()

        val batch = uploads.upload(listOf(file), "cmp-1").awaitFinished()

        assertEquals(Resource.Status.ERROR, batch.status)
        assertEquals(Resource.ErrorType.NETWORK_ERROR, batch.error!!.errorType)
        assertNull(awaitSuspend { FileUploaderV2(app, filesApi).upload(file, "cmp-1") })
    }
}
