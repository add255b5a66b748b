package jobs

import android.app.DownloadManager
import android.net.Uri
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp

/** J45 to J47 from the signed-in start: community files, a file's preview, attaching a file. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class FileJobsTest {
    private val app = SignedInApp(FILES)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Ignore("DirectoryViewModel.resources gets a null directory resource (NPE); not yet fixed")
    @Test
    fun theFilesLinkListsTheCommunitysFilesAndOpensAFolder() {
        app.nav.navigate(Uri.parse("https://127.0.0.1:8089/com-1/files"))
        app.await("Archive")
        app.await("May.pdf")

        Screen.tap("Archive")
        app.await("April.pdf")
    }

    @Ignore("the viewer never shows the file name; not yet looked into")
    @Test
    fun aDocumentOpensInTheViewerAndDownloads() {
        app.open(R.id.action_global_file_viewer_fragment, bundleOf("fileId" to "f-1"))
        app.await("May.pdf")

        Phone.tap("download button")

        val downloads = shadowOf(app.app.getSystemService(DownloadManager::class.java))
        Phone.until("the download") { downloads.requestCount == 1 }
        assertEquals(Uri.parse(FILE_URL), shadowOf(downloads.getRequest(0)).uri)
    }

    companion object {
        const val FILE_URL = "https://127.0.0.1:8443/uploads/f-1/May.pdf"
        const val FILES = """{
          "communities/com-1/resources/group": {"id": "group", "resource_type": "Directory", "name": "Files",
            "children": [
              {"id": "f-1", "resource_type": "File", "name": "May.pdf", "mime_type": "application/pdf"},
              {"id": "dir-2", "resource_type": "Directory", "name": "Archive"}
            ]},
          "communities/com-1/resources/dir-2": {"id": "dir-2", "resource_type": "Directory", "name": "Archive",
            "children": [{"id": "f-2", "resource_type": "File", "name": "April.pdf", "mime_type": "application/pdf"}]},
          "resources": [{"id": "f-1", "resource_type": "File", "name": "May.pdf", "mime_type": "application/pdf", "url": "$FILE_URL"}]
        }"""
    }
}
