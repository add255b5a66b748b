/*
 * Builds the navigation action that opens the subdirectory screen on top of itself. The keys it
 * writes match the ones SubDirectoryFragmentArgs.fromBundle reads.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class SubDirectoryFragmentDirections private constructor() {
  private data class ActionSubDirectoryFragmentSelf(
    val directory: String,
    val parentDirectory: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_subDirectoryFragment_self

    /**
     * A new Bundle is built on each read. parentDirectory is written even when it is null, so
     * fromBundle's presence check passes.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("directory", this.directory)
        result.putString("parentDirectory", this.parentDirectory)
        return result
      }
  }

  companion object {
    /**
     * This is the only public way to create the action, because the enclosing class and the action
     * type are both private.
     */
    fun actionSubDirectoryFragmentSelf(directory: String, parentDirectory: String?):
        NavDirections = ActionSubDirectoryFragmentSelf(directory, parentDirectory)
  }
}
