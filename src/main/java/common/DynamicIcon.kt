package common

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.ixretec.ixretec.R

/**
 * Dynamic icon component
 * Takes icon names from the API and maps them to Android drawable resources
 */
@Composable
fun DynamicIcon(
    iconName: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // Read here because remember's lambda cannot read composition locals.
    val context = LocalContext.current
    
    // Keyed on iconName only, so the name-based resource lookup reruns just when the icon name
    // changes, not on every recomposition.
    val drawableRes = remember(iconName) { getDrawableResId(context, iconName) }
    
    Icon(
        painter = painterResource(id = drawableRes),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

/**
 * Helper function to get drawable resource ID from icon name
 */
fun getDrawableResId(context: Context, iconName: String): Int {
    // Convert icon name format to Android drawable format
    // e.g., "ic-check-circle" -> "check_circle"
    val androidResourceName = iconName.removePrefix("ic-").replace("-", "_")
    
    // Look up the resource ID by name
    val resourceId = context.resources.getIdentifier(
        androidResourceName, 
        "drawable", 
        context.packageName
    )
    
    // getIdentifier returns 0 when no drawable has that name. For example "ic-foo-bar" becomes
    // "foo_bar", and if that is missing the warning drawable is used, so painterResource never
    // receives 0.
    return if (resourceId != 0) {
        resourceId
    } else {
        // Fallback to ic_warning if icon not found
        R.drawable.ic_warning
    }
}
