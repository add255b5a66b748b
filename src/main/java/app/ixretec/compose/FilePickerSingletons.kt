/*
 * Holds composable lambdas for the file picker, each created once as a val in its object and
 * reused. A private preview renders SelectedFileItem for a file with an empty Uri and a long name,
 * with a remove callback that does nothing. A public lambda draws the ic_delete icon.
 */
package app.ixretec.compose

import android.net.Uri
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.files.SelectedFile
import com.ixretec.ixretec.R

object FilePickerSingletons {

    private val previewContent = @Composable {
        FilePickerPreview.drawContent()
    }

    private object FilePickerPreview {

        @Composable
        fun drawContent() {
            val mockFile = SelectedFile(
                uri = Uri.EMPTY,
                fileName = "File name that is really long",
                mimeType = "image/jpg"
            )
            SelectedFileItem(file = mockFile, onRemove = { ignoreClick() })
        }

        private fun ignoreClick() = Unit
    }

    val deleteIconContent = @Composable {
        FilePickerDeleteIcon.drawContent()
    }

    private object FilePickerDeleteIcon {

        @Composable
        fun drawContent() {
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "Delete"
            )
        }
    }
}
