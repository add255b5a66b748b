// Stand-in for Stream Chat's compose UI (not served): what the image preview asks the message list to do.
package io.getstream.chat.android.compose.state.imagepreview

data class ImagePreviewResult(val messageId: String, val resultType: ImagePreviewResultType)

enum class ImagePreviewResultType { QUOTE, SHOW_IN_CHAT }
