/*
 * Shows file attachments as tappable chips. AttachmentList puts one AttachmentLabelItem per File
 * into a wrapping FlowRow, below any caller-supplied content. Each chip shows an icon picked by
 * MIME type and a title shortened by ellipsize, and a tap reports the chip's File back to the
 * list's caller.
 */
package app.ixretec.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ixretec.files.AttachmentIcons
import com.ixretec.ixretec.api.model.File
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun AttachmentLabelItem(
  mimeType: String?,
  title: String,
  onClick: () -> Unit,
) {
  // The MIME type may be null and is passed on unchanged.
  val miType = AttachmentIcons.of(mimeType)

  val icon = miType.iconRes
  val shortTitle = ellipsize(title, 16)

  // Remembering the interaction source keeps one instance across recompositions, so the ripple
  // state is not reset.
  Row(
    modifier = Modifier
      .wrapContentSize()
      .padding(4.dp)
      .background(colorResource(2131100344), RoundedCornerShape(4.dp))
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = true),
        onClick = { onClick() },
      ),
  ) {
    // The icon's content description is the full, unshortened title, so accessibility services
    // read the whole name.
    Icon(
      painterResource(icon),
      title,
      modifier = Modifier.padding(8.dp)
    )
    Text(
      shortTitle,
      modifier = Modifier.padding(
        top = 10.dp,
        end = 8.dp,
        bottom = 8.dp
      ),
      maxLines = 1,
      style = MaterialTheme.typography.body1,
    )
  }
}

@Composable
fun AttachmentList(
  files: List<File>,
  onClick: (File) -> Unit,
  content: (@Composable () -> Unit)? = null
) {
  Surface(
    modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface),
    elevation = 2.dp,
  ) {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.SpaceEvenly,
    ) {
      // Optional content is drawn above the chips, inside the same padded column.
      content?.invoke()

      FlowRow {
        // The remembered lambda is keyed on onClick and file, so each chip keeps the same callback
        // between recompositions until one of them changes.
        files.forEach { file ->
          AttachmentLabelItem(
            mimeType = file.mimeType,
            title = file.name,
            onClick = remember(onClick, file) { { onClick(file) } },
          )
        }
      }
    }
  }
}

// Shortens text to at most maxLength characters by replacing its middle with "..."
fun ellipsize(text: String, maxLength: Int): String {
  // Text at or under the limit is returned as it is.
  if (text.length <= maxLength) return text

  // Each side keeps (maxLength - 3) / 2 characters, so the result has maxLength characters when
  // maxLength - 3 is even and one fewer when it is odd; a limit of 16 gives 6 + 3 + 6 = 15
  // characters.
  val half = (maxLength - 3) / 2
  val start = text.substring(0, half)
  val end = text.substring(text.length - half)

  return "$start...$end"
}
