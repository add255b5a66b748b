/*
 * Hosts Android text views inside Compose and supplies two small separator labels. ExpandableText
 * and RichText build their view in an AndroidView factory and set only the text in update, so the
 * other parameters take effect once, when the view is created. DotSpacer and PipeSpacer draw a
 * padded separator in the theme's onSurface color.
 */
package app.ixretec.compose

import androidx.compose.material.MaterialTheme
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import com.ixretec.ixretec.view.ExpandableTextView

@Composable
fun ExpandableText(
    text: CharSequence,
    modifier: Modifier = Modifier,
    maxLines: Int = 3
) {
    AndroidView(
        factory = {
            ExpandableTextView(it).apply {
                this.maxLines = maxLines
            }
        },
        update = {
            it.setText(text)
        },
        modifier = modifier.fillMaxWidth()
    )
}

@Composable
fun RichText(
    text: CharSequence,
    onClick: () -> Unit = {},
    // text appearance style resource id
    textAppearance: Int = 2132083318,
    method: MovementMethod = LinkMovementMethod.getInstance(),
    maxLines: Int = Int.MAX_VALUE,
    ellipsize: TextUtils.TruncateAt? = null
) {
    AndroidView(
        factory = {
            TextView(it).apply {
                TextViewCompat.setTextAppearance(this, textAppearance)
                this.maxLines = maxLines
                this.ellipsize = ellipsize
                // This runs after setTextAppearance, so with middle truncation any letter spacing
                // from the appearance is reset to zero.
                if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                    letterSpacing = 0f
                }
                movementMethod = method
                // The listener calls the onClick captured when the view was made, so a new lambda
                // passed on recomposition is not used.
                setOnClickListener {
                    onClick()
                }
            }
        },
        update = {
            it.text = text
        }
    )
}

@Composable
fun DotSpacer() {
    androidx.compose.material.Text(
        " • ",
        Modifier.padding(horizontal = Dp(2f)),
        MaterialTheme.colors.onSurface
    )
}

@Composable
fun PipeSpacer() {
    androidx.compose.material.Text(
        " | ",
        Modifier.padding(horizontal = Dp(2f)),
        MaterialTheme.colors.onSurface
    )
}
