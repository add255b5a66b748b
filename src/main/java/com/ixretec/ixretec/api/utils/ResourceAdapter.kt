/*
 * Configures PolyTypeAdapter for Resource with "resource_type" as discriminator and File as
 * fallback.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Resource

class ResourceAdapter : PolyTypeAdapter<Resource>(
    discriminator = "resource_type",
    fallback   = File::class.java
)
