/*
 * States a file screen can show; Error holds an optional resource id.
 */
package com.ixretec.ixretec.ui.files

sealed class FileViewState {
  object Loading : FileViewState()
  object Empty : FileViewState()
  data class Error(val errorResource: Int?) : FileViewState()
  object Success : FileViewState()
}
