/*
 * Reads the subdirectory screen's navigation arguments out of a Bundle. The "directory" key must
 * be present with a non-null string. The "parentDirectory" key must also be present, but its value
 * may be null.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubDirectoryFragmentArgs(
  val directory: String,
  val parentDirectory: String?
) : NavArgs {
  companion object {
    @Suppress("CanBeVal", "LocalVariableName")
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubDirectoryFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = SubDirectoryFragmentArgs::class.java.classLoader
      // A missing key and a null value both throw IllegalArgumentException, each with its own
      // message.
      val __directory : String?
      if (bundle.containsKey("directory")) {
        __directory = bundle.getString("directory")
        if (__directory == null) {
          throw IllegalArgumentException("Argument \"directory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"directory\" is missing and does not have an android:defaultValue")
      }
      val __parentDirectory : String?
      if (bundle.containsKey("parentDirectory")) {
        __parentDirectory = bundle.getString("parentDirectory")
      } else {
        throw IllegalArgumentException("Required argument \"parentDirectory\" is missing and does not have an android:defaultValue")
      }
      return SubDirectoryFragmentArgs(__directory, __parentDirectory)
    }
  }
}
