/*
 * Draws a one-line coloured tag. Its background and text colours come from theme attributes chosen
 * by type, resolved through the current Context. Size chooses between a fixed-height tag with 12sp
 * medium text and a padded tag with 8sp text. Overflowing text is cut with an ellipsis rather than
 * wrapped.
 */
package app.ixretec.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.util.resolveColor
import java.util.Locale

@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
    type: TYPE,
    size: SIZE
) {
    // The two colours are resolved separately; the flag true selects the background attribute and
    // false the text attribute.
    val backgroundColor = Color(resolveTypeColor(LocalContext.current, type, true))
    val textColor = Color(resolveTypeColor(LocalContext.current, type, false))
    // NORMAL gets 12sp, and every other SIZE falls back to 8sp.
    val textSize = when (size) {
        SIZE.NORMAL -> 12.sp
        else -> 8.sp
    }

    // Only a lowercase first character is title-cased; anything else is kept as is
    val capitalizedText = text.replaceFirstChar {
        // For example, "sale" becomes "Sale", while "1st" is left as is. Locale.ROOT keeps the
        // result independent of the device locale.
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    }

    Box(
        modifier = modifier
            .then(
                if (size == SIZE.NORMAL) {
                    // Only NORMAL has a fixed 26dp height, with the text centred vertically inside
                    // it.
                    Modifier
                        .height(26.dp)
                        .background(backgroundColor, RoundedCornerShape(4.dp))
                } else {
                    // Padding comes before background here, so the coloured area is inset 4dp on
                    // each side and its height wraps the text.
                    Modifier
                        .padding(horizontal = 4.dp)
                        .background(backgroundColor, RoundedCornerShape(3.dp))
                }
            )
    ) {
        // The NORMAL text uses labelSmall with medium weight; the explicit fontSize overrides the
        // style's size.
        if (size == SIZE.NORMAL) {
            Text(
                text = capitalizedText,
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                color = textColor,
                modifier = Modifier
                    .padding(horizontal = 5.dp, vertical = 3.dp)
                    .align(Alignment.Center),
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            // The small variant sets no style or weight, so it uses the default text style.
            Text(
                text = capitalizedText,
                fontSize = textSize,
                color = textColor,
                modifier = Modifier
                    .padding(horizontal = 5.dp, vertical = 3.dp)
                    .align(Alignment.Center),
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * NEGATIVE maps to the error attributes and POSITIVE to the success ones. Because the when is an
 * expression, each new TYPE value needs its own branch here.
 */
private fun resolveTypeColor(context: Context, type: TYPE, background: Boolean) =
    context.resolveColor(
        when (type) {
            TYPE.WARNING -> if (background) R.attr.label_warning_background_color else R.attr.label_warning_text_color
            TYPE.NEGATIVE -> if (background) R.attr.label_error_background_color else R.attr.label_error_text_color
            TYPE.POSITIVE -> if (background) R.attr.label_success_background_color else R.attr.label_success_text_color
            TYPE.NEUTRAL -> if (background) R.attr.label_neutral_background_color else R.attr.label_neutral_text_color
            TYPE.PRIMARY -> if (background) R.attr.label_primary_background_color else R.attr.label_primary_text_color
        }
    )
