package drawer

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * Items without an entry count as not hidden.
 */
private val visibilityFlags = mutableMapOf<IDrawerItem<*>, Boolean>()

/** Whether the item is hidden in the mini drawer */
fun <T : IDrawerItem<*>> T.isHiddenInMiniDrawer() =
    visibilityFlags[this] as? Boolean ?: false
