package app.file.transfer

import app.files.SelectedFile
import com.ixretec.ixretec.api.model.File

/**
 * One finished upload: the server's [remoteFile] for the local [file] that was picked.
 */
data class UploadResult(val remoteFile: File, val file: SelectedFile)
