/*
 * Callback through which a finished download reports its local path or its failure.
 */
package app.file.transfer

interface FileDownloadCallback {
    fun onDownloaded(filePath: String)
    fun onError(e: Exception)
}
