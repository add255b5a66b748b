/*
 * Configures PolyTypeAdapter for Component on "component_type", resolving classes through
 * ComponentType.getModelClass with Dummy as fallback.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.ComponentType

class SDUIComponentAdapter : PolyTypeAdapter<Component>(
    discriminator   = "component_type",
    fallback     = Component.Dummy::class.java,
    getClass      = { modelName -> ComponentType.getModelClass(modelName) }
)
