/*
 * Runs file and media tasks end to end on a signed-in app seeded with FILES. The tests drive the
 * app through deep links, clicks, semantics actions and menu items, waiting with Phone.until at
 * each step. They then read the started intents, DownloadManager requests, content resolver
 * streams or backend paths the app wrote to. Robolectric does not launch the full-size activity,
 * so the image and video tests build FullsizeImageActivity from the intent the main activity
 * started and tear it down in a finally block.
 */
package jobs

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.ui.PlayerView
import com.github.chrisbanes.photoview.PhotoView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import start.Phone
import start.SignedInApp
import servicejobs.click

/** J45 to J47 from the signed-in start: community files, a file's preview, an image full size, attaching a file. */
@RunWith(HostRunner::class)
@Config(sdk = [35])
class FileJobsTest {
    private val app = SignedInApp(FILES)

    @Before
    fun start() = app.start()

    @After
    fun stop() = app.stop()

    @Test
    fun theFilesLinkListsTheCommunitysFilesAndOpensAFolder() {
        // A deep link to the community's files opens the root folder.
        app.nav.navigate(Uri.parse("https://127.0.0.1:8089/com-1/files"))
        app.await("Archive")
        // The root resource lists both its folder and its file.
        app.await("May.pdf")

        click("Archive")
        // The Archive folder loads by its own id, dir-2, and shows its one file.
        app.await("April.pdf")
    }

    @Test
    fun aDocumentOpensInTheViewerSharesItsLinkAndDownloadsToOpenInAnotherApp() {
        // No tab, drawer item or menu of the first commit opens the files list; its link does, as above.
        app.nav.navigate(Uri.parse("https://127.0.0.1:8089/com-1/files"))
        click("May.pdf")
        // Waits on the destination, since the file name also shows on the list being left.
        Phone.until("the file viewer") { app.nav.currentDestination?.id == R.id.fileViewerFragment }
        app.await("May.pdf")

        // The icon has no text, so its click action is run through its semantics node.
        shareIcon().config[SemanticsActions.OnClick].action!!.invoke()
        // Drains started activities until a chooser turns up; first throws if the queue runs dry
        // without one.
        val chooser = generateSequence { shadowOf(app.app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        // The shared text is a file-viewer link built from the file's id, f-1.
        assertEquals("https://127.0.0.1:8089/file-viewer/f-1",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        Phone.tap("download button")

        val downloads = shadowOf(app.app.getSystemService(DownloadManager::class.java))
        // Exactly one download request is expected.
        Phone.until("the download") { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(Uri.parse(FILE_URL), request.uri)
        // The system's part: the served bytes saved where the request says, then its broadcast.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(FILE_URL).readBytes())
        // The broadcast carries the request's id, which lets the app match it to its own download.
        app.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))

        var opened: Intent? = null
        Phone.until("the file handed to another app") {
            // Each poll drains the started activities. Keeping the earlier find matters because
            // drained intents do not come back.
            opened = generateSequence { shadowOf(app.app).nextStartedActivity }.firstOrNull { it.data?.scheme == "content" } ?: opened
            opened != null
        }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The bytes read through the handed-over content URI must equal PDF.
        assertArrayEquals(PDF, app.app.contentResolver.openInputStream(opened!!.data!!)!!.readBytes())
    }

    /** The viewer's share icon, which shows no text: the middle one of the app bar's back, share and download icons. */
    private fun shareIcon(): SemanticsNode = Phone.nodes()
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }
        .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))[1]

    @Test
    fun aGroupsImageOpensFullSizeAndIsShared() {
        // Reaches the group page from the members tab, the same way MemberJobsTest does.
        MemberJobsTest.openGroup(app, "Board")

        click(R.id.activityQuicklistFragmentImage)

        // Builds the activity from the intent the image click started; setup creates, starts and
        // resumes it.
        val shown = Robolectric.buildActivity(FullsizeImageActivity::class.java, shadowOf(app.main.get()).nextStartedActivity).setup()
        try {
            val photo = shown.get().findViewById<PhotoView>(R.id.fullsize_image)
            // The image loads after setup, so the wait polls until the drawable is a bitmap.
            Phone.until("the image") { photo.drawable is BitmapDrawable }
            // Fitted to the view, the served 4 by 2 picture keeps its shape.
            val bitmap = (photo.drawable as BitmapDrawable).bitmap
            // Width over height for 4 by 2 is 2.0. The tolerance of 0.02 absorbs rounding after
            // scaling.
            assertEquals(2.0, bitmap.width / bitmap.height.toDouble(), 0.02)

            shadowOf(shown.get()).clickMenuItem(R.id.action_share)
            var chooser: Intent? = null
            Phone.until("the share sheet") {
                // The same draining poll as for the download: a chooser found on one pass is kept
                // for later passes.
                chooser = generateSequence { shadowOf(app.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } ?: chooser
                chooser != null
            }
            val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The shared stream must decode to an image with the same 2 to 1 shape.
            val shared = BitmapFactory.decodeStream(app.app.contentResolver.openInputStream(stream))
            assertEquals(2.0, shared.width / shared.height.toDouble(), 0.02)
        } finally {
            // Tears the activity down even when an assertion fails, so it does not outlast the
            // test.
            shown.pause().stop().destroy()
        }
    }

    @Test
    fun aGroupsVideoPlaysFullSizeAndItsBackButtonClosesIt() {
        MemberJobsTest.openGroup(app, "Film club")

        click(R.id.activityQuicklistFragmentImage)

        val shown = Robolectric.buildActivity(FullsizeImageActivity::class.java, shadowOf(app.main.get()).nextStartedActivity).setup()
        try {
            // Throws if the view has no player attached.
            val player = shown.get().findViewById<PlayerView>(R.id.media_container).player!!
            // The player's current item is the group image's URL, which is a video.
            assertEquals(Uri.parse(VIDEO_URL), player.currentMediaItem!!.localConfiguration!!.uri)

            shown.get().findViewById<View>(R.id.media_back).performClick()
            // The back button finishes the full-size activity.
            assertTrue(shown.get().isFinishing)
        } finally {
            shown.pause().stop().destroy()
        }
    }

    @Test
    fun aPhotoPickedForTheProfileIsUploaded() {
        // Opens the profile and then settings, awaiting each label before tapping it.
        app.await(app.app.getString(R.string.label_your_profile))
        Phone.tap(app.app.getString(R.string.label_your_profile))
        app.await(app.app.getString(R.string.settings))
        Phone.tap(app.app.getString(R.string.settings))
        app.await("Jane")
        val photo = Uri.parse("content://com.example.documents/document/me.jpg")
        // Robolectric's content resolver now serves PHOTO for this URI, so the app can read the
        // picked file.
        shadowOf(app.app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(PHOTO) }

        app.await(app.app.getString(R.string.label_upload_profile_picture))
        click(app.app.getString(R.string.label_upload_profile_picture))
        click(R.id.btnGallery)
        // The gallery pick was started for a result. receiveResult returns the photo's URI as if
        // the user had chosen it.
        val pick = shadowOf(app.main.get()).nextStartedActivityForResult
        shadowOf(app.main.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        Phone.settle(500)
        shadowOf(app.main.get()).clickMenuItem(R.id.navigation_save)

        Phone.until("the uploaded photo") { app.backend.get("companies/cmp-1/files") != null }
        val file = app.backend.get("companies/cmp-1/files").asJsonArray.single().asJsonObject
        // The uploaded name is the last segment of the picked URI.
        assertEquals("me.jpg", file["name"].asString)
        Phone.until("the profile's new image") {
            // The account's image must mention the uploaded file's URL. A missing image gives
            // null, and the loop keeps waiting.
            app.backend.get("accounts").asJsonArray[0].asJsonObject["image"]?.toString()?.contains(file["url"].asString) == true
        }
    }

    companion object {
        /**
         * Four bytes returned by the content resolver stream registered for the picked photo.
         */
        val PHOTO = byteArrayOf(1, 2, 3, 4)
        /**
         * The bytes the downloaded file is compared with.
         */
        val PDF = "%PDF-1.4\n".toByteArray()
        /** A 4 by 2 picture of one colour. */
        const val BOARD_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGMwTjsDRwzIHACMWgspJucfgwAAAABJRU5ErkJggg=="
        /**
         * The file's served address, used in the seed, in the download request and for the
         * downloaded bytes.
         */
        const val FILE_URL = "https://127.0.0.1:8443/uploads/f-1/May.pdf"
        /**
         * The second group's image URL, which the full-size player must play.
         */
        const val VIDEO_URL = "https://127.0.0.1:8443/uploads/vid-1/clip.mp4"
        /**
         * Starts with ENVIRONMENTS spliced in. The files root lists May.pdf and the Archive
         * folder, and Archive has its own entry. Each of the two favourite groups has an image:
         * one a PNG, the other an MP4. The uploads entries serve base64 content with a mime type
         * for the image and the PDF. resources lists May.pdf.
         */
        const val FILES = """{
          ${MemberJobsTest.ENVIRONMENTS},
          "communities/com-1/resources/group": {"id": "group", "resource_type": "Directory", "name": "Files",
            "children": [
              {"id": "f-1", "resource_type": "File", "name": "May.pdf", "mime_type": "application/pdf", "url": "$FILE_URL"},
              {"id": "dir-2", "resource_type": "Directory", "name": "Archive"}
            ]},
          "communities/com-1/resources/dir-2": {"id": "dir-2", "resource_type": "Directory", "name": "Archive",
            "children": [{"id": "f-2", "resource_type": "File", "name": "April.pdf", "mime_type": "application/pdf"}]},
          "communities/com-1/groups": [{"id": "grp-1", "community_id": "com-1", "name": "Board", "account_count": 1, "is_favorite": true,
            "image": {"id": "img-1", "name": "board.png", "mime_type": "image/png", "url": "https://127.0.0.1:8443/uploads/img-1/board.png"}},
            {"id": "grp-2", "community_id": "com-1", "name": "Film club", "account_count": 1, "is_favorite": true,
            "image": {"id": "vid-1", "name": "clip.mp4", "mime_type": "video/mp4", "url": "$VIDEO_URL"}}],
          "uploads/img-1": {"mime_type": "image/png", "base64": "$BOARD_PNG"},
          "uploads/f-1": {"mime_type": "application/pdf", "base64": "JVBERi0xLjQK"},
          "resources": [{"id": "f-1", "resource_type": "File", "name": "May.pdf", "mime_type": "application/pdf", "url": "$FILE_URL"}]
        }"""
    }
}
