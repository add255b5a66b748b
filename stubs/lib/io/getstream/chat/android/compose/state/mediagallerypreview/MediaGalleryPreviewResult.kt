// Stand-in for Stream Chat's compose UI (not served): what the media gallery asks the message list to do.
package io.getstream.chat.android.compose.state.mediagallerypreview

data class MediaGalleryPreviewResult(
    val messageId: String,
    val parentMessageId: String?,
    val resultType: MediaGalleryPreviewResultType,
)

enum class MediaGalleryPreviewResultType { QUOTE, SHOW_IN_CHAT }
