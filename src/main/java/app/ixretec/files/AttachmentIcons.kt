package app.ixretec.files

import androidx.annotation.DrawableRes
import com.ixretec.ixretec.R

/**
 * The icon an attachment label shows for a file's MIME type: pictures, documents (text, PDF and
 * office files) and anything else.
 */
object AttachmentIcons {
    enum class Kind(@DrawableRes val iconRes: Int) {
        IMAGE(R.drawable.ic_image_default),
        DOCUMENT(R.drawable.ic_documents),
        OTHER(R.drawable.ic_file_placeholder),
    }

    private val documentTypes = listOf("pdf", "msword", "officedocument", "opendocument", "ms-excel", "ms-powerpoint")

    fun of(mimeType: String?): Kind = when {
        mimeType == null -> Kind.OTHER
        mimeType.startsWith("image/") -> Kind.IMAGE
        mimeType.startsWith("text/") || documentTypes.any { mimeType.contains(it) } -> Kind.DOCUMENT
        else -> Kind.OTHER
    }
}
