/*
 * Callback through which list items report directory and file taps.
 */
package com.ixretec.ixretec.ui.files

import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File

interface FileClickListener {
    fun openDirectory(dir: Directory)

    fun openFile(file: File)
}
