/*
 * Keeps one composable lambda, created once in this object and reused, that shows the localized
 * date picker content string.
 */
package app.ixretec.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object DatePickerSingletons {

    val content = @Composable {
        DatePickerContent.drawContent()
    }

    private object DatePickerContent {

        @Composable
        fun drawContent() {
            Text(text = stringResource(R.string.date_picker_content))
        }
    }
}
