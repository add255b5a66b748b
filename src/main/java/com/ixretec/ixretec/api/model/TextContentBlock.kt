package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A block of (HTML) text.
 */
data class TextContentBlock(
    @SerializedName("content_type") override val type: ContentBlockType = ContentBlockType.TEXT,
    val text: String,
) : ContentBlock()
