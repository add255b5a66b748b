/*
 * Small chat helpers: a user avatar that falls back to a default thumbnail when there is no image
 * URL, a palette color picked from a string's hash, a check on where a text field's selection
 * sits, and checks for attachments still waiting to upload. The message-level check is built on
 * the attachment-level one.
 */
package ui.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue

import chat.attachment.getUploadStatus

import com.ixretec.ixretec.util.Profile

import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

import kotlin.math.abs

import ui.common.ThumbnailsDefault
import ui.common.ThumbnailsRemote

@Composable
fun Thumbnail(
    user: User,
    profileSize: Profile.Size? = Profile.Size.SMALL,
    onClick: (() -> Unit)? = null,
) {
    // An empty image string picks the default thumbnail titled with the user's name; any non-empty
    // value, even whitespace, is passed as the URL to the remote thumbnail.
    if (user.image.isEmpty()) {
        ThumbnailsDefault(
            title = user.name,
            click = onClick,
            size = profileSize,
            type = Profile.ProfileThumbType.USER,
        )
    } else {
        ThumbnailsRemote(
            title = user.name,
            click = onClick,
            size = profileSize,
            type = Profile.ProfileThumbType.USER,
            url = user.image,
        )
    }
}

@Composable
fun getColorForString(
    inputString: String,
): Color {
    val colorCache = mutableMapOf<String, Color>()

    // Palette the string's color is picked from
    val colors =
        listOf(
            colorResource(id = 2131100355),
            colorResource(id = 2131100357),
            colorResource(id = 2131100358),
            colorResource(id = 2131101663),
            colorResource(id = 2131101664),
            colorResource(id = 2131101665),
            colorResource(id = 2131102294),
            colorResource(id = 2131102296),
            colorResource(id = 2131102297),
            colorResource(id = 2131101592),
            colorResource(id = 2131101594),
            colorResource(id = 2131101595),
            colorResource(id = 2131100351),
            colorResource(id = 2131100352),
            colorResource(id = 2131100353),
        )

    // Create a cache key for this string
    val cacheKey = inputString

    return colorCache[cacheKey] ?: run {
        // Generate a color based on the string's hash code
        val hash = abs(inputString.hashCode())
        // The index is the absolute hash modulo the 15 palette entries, so equal strings map to
        // the same color; for example a hash of 37 gives 37 % 15 = 7, the eighth color in the
        // list.
        val colorIndex = hash % colors.size
        val selectedColor = colors[colorIndex]

        // Cache the result
        colorCache[cacheKey] = selectedColor
        selectedColor
    }
}

fun TextFieldValue.isTextFullySelected(): Boolean {
    val textLength = text.length
    val selectionStart = selection.min
    val selectionEnd = selection.max

    // True only when both selection ends equal the text length, that is a caret after the last
    // character with nothing selected: for "abc", a selection of 3..3 gives true and 0..3 gives
    // false, and empty text with 0..0 gives true.
    return textLength == selectionStart &&
        textLength == selectionEnd
}

/**
 * Pending means the state is InProgress or Idle, an upload file is set and getUploadStatus()
 * returns non-null; any other upload state gives false.
 */
fun Attachment.hasPendingUpload(): Boolean =
    (uploadState is Attachment.UploadState.InProgress || uploadState is Attachment.UploadState.Idle) &&
        upload != null &&
        getUploadStatus() != null

/**
 * An empty attachment list gives false; the result is true as soon as one attachment is pending.
 */
fun Message.hasPendingAttachment() = attachments.any { it.hasPendingUpload() }
