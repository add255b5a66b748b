/*
 * Downloads a file through the system DownloadManager and reports the local path or an error to a
 * callback. download enqueues the request and registers this object as a broadcast receiver.
 * onReceive matches the completion broadcast against the stored downloadId, reads path and status
 * from a DownloadManager query, calls the callback and unregisters itself. The suspend
 * downloadAsync wraps that flow in a cancellable coroutine with a five-minute timeout. Because
 * callback and downloadId are per-instance state, each instance tracks one download at a time, and
 * openFile hands a downloaded file to another app through a FileProvider content URI.
 */
package app.file.transfer

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class FileDownloader(private val mContext: Context) : BroadcastReceiver() {
    /**
     * Set by each download call and read in onReceive; a later download call replaces it.
     */
    private var callback: FileDownloadCallback? = null
    private val downloadManager: DownloadManager
    /**
     * Holds the id returned by enqueue, or null until the first download; it is compared with the
     * broadcast's id so completions of other downloads are ignored.
     */
    private var downloadId: Long? = null

    init {
        downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    fun download(
        file: File,
        callback: FileDownloadCallback?,
        showNotification: Boolean = false,
        inPublicDirectory: Boolean = false,
    ) {
        this.callback = callback
        val fileUri = Uri.parse(file.url)
        val request = DownloadManager.Request(fileUri)
        request.setDescription(mContext.getString(R.string.bottom_sheet_downloading))
        request.setTitle(file.name)
        request.setVisibleInDownloadsUi(true)
        request.addRequestHeader("User-Agent", "ExampleAndroid/4.12.0")
        // Uri.encode percent-encodes the name, slashes included, so it stays one file name inside
        // Downloads: "a/b.pdf" becomes "a%2Fb.pdf".
        val fileName: CharSequence = Uri.encode(file.name)
        // The public Downloads folder is shared with other apps; the else branch uses the
        // app-specific external files directory instead.
        if (inPublicDirectory) {
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName.toString()
            )
        } else {
            request.setDestinationInExternalFilesDir(
                mContext,
                Environment.DIRECTORY_DOWNLOADS,
                fileName.toString()
            )
        }
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        // Otherwise the request keeps its default notification visibility.
        if (showNotification) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

        // Register receiver to listen for download completion
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered before enqueue so the completion broadcast cannot arrive before the receiver
        // exists; exported because the broadcast comes from the system download service rather
        // than from this app.
        ContextCompat.registerReceiver(
            mContext,
            this,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Enqueue the download
        downloadId = downloadManager.enqueue(request)
    }

    /**
     * Starts the download and reports its end to the callback, as [download] does.
     */
    fun downloadAsync(file: File, callback: FileDownloadCallback) = download(file, callback)

    /**
     * Suspends until the completion broadcast arrives and returns the local URI string from
     * DownloadManager, or throws the callback's exception. withTimeout cancels after five minutes
     * with a TimeoutCancellationException; cancellation unregisters the receiver, and runCatching
     * absorbs the error if onReceive already unregistered it.
     */
    suspend fun downloadAsync(
        file: File,
        showNotification: Boolean,
        inPublicDirectory: Boolean,
    ): String {
        return withTimeout(5.toDuration(DurationUnit.MINUTES)) {
            suspendCancellableCoroutine { continuation ->
                download(file, object : FileDownloadCallback {
                    override fun onDownloaded(filePath: String) {
                        // An empty path is turned into a failure, so callers only ever receive a
                        // non-empty path.
                        if (filePath.isNotEmpty()) {
                            continuation.resume(filePath)
                        } else {
                            continuation.resumeWithException(IllegalStateException("Download completed but file path was null"))
                        }
                    }

                    override fun onError(e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }, showNotification, inPublicDirectory)
                continuation.invokeOnCancellation {
                    runCatching { mContext.unregisterReceiver(this@FileDownloader) }
                }
            }
        }
    }

    /**
     * Opens a downloaded file in another app. filePath is taken in the form onReceive reports, a
     * file URI string; its path part becomes a FileProvider content URI, and read permission on it
     * is granted to the receiving app.
     */
    fun openFile(filePath: String, file: File) {
        val myIntent = Intent(Intent.ACTION_VIEW)

        // Try to determine file type automatically
        var fileType: String? = file.mimeType
        // Falls back to a guess from the file name's extension when the model has no MIME type,
        // e.g. "report.pdf" gives application/pdf.
        if (fileType == null) {
            fileType = URLConnection.guessContentTypeFromName(file.name)
        }

        if (fileType != null) {
            val fileUri = Uri.parse(filePath).path
            val fileProviderUri: Uri = FileProvider.getUriForFile(
                mContext,
                "com.chainelsbv.ixretec.multi.fileprovider", java.io.File(
                    fileUri!!
                )
            )
            // setDataAndTypeAndNormalize lowercases the scheme and MIME type before setting them.
            myIntent.setDataAndTypeAndNormalize(fileProviderUri, fileType)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // NEW_TASK is needed because mContext need not be an Activity; it is added here as well so
        // that the intent without data can also start.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(myIntent)
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        // -1 is the default when the broadcast carries no id.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // Broadcasts for other downloads fall through and leave the receiver registered until the
        // matching one arrives.
        if (downloadId != null && downloadId == id) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId!!)
            val cursor = downloadManager.query(query)
            // Filtering by id yields this download's row; its local URI and status are read before
            // the cursor is closed.
            cursor.moveToFirst()
            val downloadedFilePath =
                cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            cursor.close()

            // A failed status, or a null local URI reaching the !! below, ends in onError, and the
            // exception is also recorded in Crashlytics.
            try {
                if (status == DownloadManager.STATUS_FAILED) {
                    throw IllegalStateException("Download did not complete successfully")
                }
                callback!!.onDownloaded(downloadedFilePath!!)
            } catch (e: Exception) {
                callback!!.onError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Unregister the receiver after the download completes
            mContext.unregisterReceiver(this)
        }
    }
}
