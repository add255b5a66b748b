package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a content block; on the wire the name of its model class.
 */
enum class ContentBlockType {
    @SerializedName("TextContentBlock")
    TEXT,
    @SerializedName("ButtonContentBlock")
    BUTTON,
    @SerializedName("ImageContentBlock")
    IMAGES,
    @SerializedName("FileContentBlock")
    FILES
}
