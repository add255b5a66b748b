package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.FallbackContentBlock

/**
 * json is mapped to FallbackContentBlock:
 * - if the content type is not one of the supported types
 */
class ContentBlockAdapter : PolyTypeAdapter<ContentBlock>(
    discriminator = "content_type",
    fallback = FallbackContentBlock::class.java
)
