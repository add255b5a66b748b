/*
 * Builds navigation from the files screen to a sub-directory screen. The companion's factory wraps
 * both arguments in a private NavDirections. Its action id selects the destination, and its bundle
 * carries the arguments under the keys "directory" and "parentDirectory".
 */
package com.ixretec.ixretec.ui.files

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class FilesFragmentDirections private constructor() {
  private data class ActionFilesFragmentToSubDirectoryFragment(
    public val directory: String,
    public val parentDirectory: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_files_fragment_to_sub_directory_fragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A fresh Bundle is built on every read, and a null parentDirectory is stored as a null
        // entry under its key.
        val result = Bundle()
        result.putString("directory", this.directory)
        result.putString("parentDirectory", this.parentDirectory)
        return result
      }
  }

  public companion object {
    @JvmName("actionToSubDirectory")
    public fun actionToSubDirectory(directory: String, parentDirectory: String?): NavDirections =
        ActionFilesFragmentToSubDirectoryFragment(directory, parentDirectory)
  }
}
