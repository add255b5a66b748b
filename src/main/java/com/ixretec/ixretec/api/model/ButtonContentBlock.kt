package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A button that opens a web page, a mail or a phone call.
 */
data class ButtonContentBlock(
    @SerializedName("content_type") override val type: ContentBlockType = ContentBlockType.BUTTON,
    val linkType: LinkType,
    val title: String?,
    val url: String,
) : ContentBlock()
