package drawer

import fa.d_2

/**
 * Items without an entry count as not hidden.
 */
private val visibilityFlags = mutableMapOf<d_2<*>, Boolean>()

/** Whether the item is hidden in the mini drawer */
fun <T : d_2<*>> T.isHiddenInMiniDrawer() =
    visibilityFlags[this] as? Boolean ?: false
