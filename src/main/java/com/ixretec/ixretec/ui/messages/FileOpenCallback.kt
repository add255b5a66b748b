/*
 * After a download finishes it opens the saved file, showing a fixed message if no app can open it
 * or anything fails.
 */
package com.ixretec.ixretec.ui.messages

import android.content.ActivityNotFoundException
import app.file.transfer.FileDownloadCallback
import com.ixretec.ixretec.api.model.File

internal class FileOpenCallback(
    private val fragment: MessageFragment,
    private val file: File
) : FileDownloadCallback {
    override fun onDownloaded(filePath: String) {
        try {
            fragment.fileDownloader.openFile(filePath, file)
        } catch (e: ActivityNotFoundException) {
            fragment.showMessage(2132018287)
        } catch (e: IllegalArgumentException) {
            e.message
            fragment.showMessage(2132018288)
        }
    }
    /**
     * A download failure shows the same message as a rejected file.
     */
    override fun onError(e: java.lang.Exception) {
        e.message
        fragment.showMessage(2132018288)
    }
}
