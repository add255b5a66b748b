package ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ixretec.compose.toInitials
import coil.compose.rememberAsyncImagePainter
import com.ixretec.ixretec.util.Profile
import ui.chat.compose.getColorForString

/**
 * A profile thumbnail without an image: the initials of [title] on a colour picked from the title.
 * Users are round, every other type has rounded corners.
 */
@Composable
fun ThumbnailsDefault(
    title: String,
    type: Profile.ProfileThumbType,
    size: Profile.Size? = Profile.Size.SMALL,
    click: (() -> Unit)? = null,
) {
    val side = (size ?: Profile.Size.SMALL).toDp()
    Box(
        modifier = thumbnailModifier(side, type, click).background(getColorForString(title)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = toInitials(title), color = Color.White, fontSize = (side / 2.5f).sp)
    }
}

/**
 * A profile thumbnail showing the image at [url].
 */
@Composable
fun ThumbnailsRemote(
    title: String,
    type: Profile.ProfileThumbType,
    url: String,
    size: Profile.Size? = Profile.Size.SMALL,
    click: (() -> Unit)? = null,
) {
    val side = (size ?: Profile.Size.SMALL).toDp()
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = title,
        contentScale = ContentScale.Crop,
        modifier = thumbnailModifier(side, type, click),
    )
}

private fun thumbnailModifier(side: Float, type: Profile.ProfileThumbType, click: (() -> Unit)?): Modifier {
    val shape = if (type == Profile.ProfileThumbType.USER) CircleShape else RoundedCornerShape(4.dp)
    val modifier = Modifier.size(side.dp).clip(shape)
    return if (click != null) modifier.clickable(onClick = click) else modifier
}
