package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A row of images.
 */
data class ImageContentBlock(
    @SerializedName("content_type") override val type: ContentBlockType? = ContentBlockType.IMAGES,
    val images: List<File> = emptyList(),
) : ContentBlock()
