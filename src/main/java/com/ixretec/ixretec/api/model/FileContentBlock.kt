package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * A list of downloadable files.
 */
data class FileContentBlock(
    @SerializedName("content_type") override val type: ContentBlockType? = ContentBlockType.FILES,
    val files: List<File> = emptyList(),
) : ContentBlock()
