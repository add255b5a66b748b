package chat.attachment

import io.getstream.chat.android.models.Attachment

/** The attachment's upload state; null when it has none. */
fun Attachment.getUploadStatus(): Attachment.UploadState? = uploadState
