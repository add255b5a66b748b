/*
 * Draws a full-width notice banner with a colored bar on the leading edge, an optional icon and
 * caller content. The background and bar colors come from theme attributes picked by a
 * NoticeColor. The content overload takes any composable. The text overload wraps a String in
 * body2 Text and delegates to it, so both share one layout. resolveColor maps the color and a
 * background flag to one attribute and reads it through the current Context.
 */
package app.ixretec.compose

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.view.NoticeView

@Composable
fun NoticeView(
    color: NoticeView.NoticeColor,
    icon: Int? = null,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Both colors are resolved on every recomposition from LocalContext. For example, POSITIVE
    // gives colorSuccessBackground for the container and colorSuccessForeground for the bar.
    // iconColor fills only the bar, so the Icon below keeps its default tint.
    val containerColor = Color(resolveColor(context, color, true))
    val iconColor = Color(resolveColor(context, color, false))

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = containerColor
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child. This gives fillMaxHeight on the
        // bar a bounded height equal to the content, so the bar stretches exactly as tall as the
        // notice.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Colored bar along the leading edge
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(iconColor)
            )
            // When icon is null, the content Box sits right after the bar and still gets its own
            // 16dp start padding.
            if (icon != null) {
                // The align modifier overrides the row's Top alignment, so the 16dp icon stays
                // centered beside multi-line content.
                Icon(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically)
                        .size(16.dp),
                    painter = painterResource(icon),
                    contentDescription = "icon"
                )
            }
            Box(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                content()
            }
        }
    }
}

@Composable
fun NoticeView(
    color: NoticeView.NoticeColor,
    text: String,
    icon: Int? = null,
) {
    NoticeView(
        color = color,
        icon = icon,
        content = {
            Text(text = text, style = MaterialTheme.typography.body2)
        }
    )
}

/**
 * The when covers all four NoticeColor values, and the flag picks the Background or Foreground
 * attribute of a pair. WARNING maps to the Error attributes, not a warning pair. The chosen
 * attribute id is handed to ThemeUtils.resolveColor, and its ColorInt result is returned.
 */
@ColorInt
private fun resolveColor(context: Context, color: NoticeView.NoticeColor, background: Boolean): Int {
    @AttrRes
    val colorRes = when (color) {
        NoticeView.NoticeColor.WARNING -> if (background) R.attr.colorErrorBackground else R.attr.colorErrorForeground
        NoticeView.NoticeColor.NEGATIVE -> if (background) R.attr.colorDangerBackground else R.attr.colorDangerForeground
        NoticeView.NoticeColor.POSITIVE -> if (background) R.attr.colorSuccessBackground else R.attr.colorSuccessForeground
        NoticeView.NoticeColor.NEUTRAL -> if (background) R.attr.colorNeutralBackground else R.attr.colorNeutralForeground
    }
    return ThemeUtils.resolveColor(context, colorRes)
}
