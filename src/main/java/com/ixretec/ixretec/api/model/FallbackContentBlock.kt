package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A block of a type this app does not know; not shown.
 */
data class FallbackContentBlock(
    @SerializedName("content_type") override val type: ContentBlockType? = null,
) : ContentBlock()
