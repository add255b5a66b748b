/*
 * Spreads the map's entries as pairs into bundleOf to build a Bundle.
 */
package navigation

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*toList().toTypedArray())
}
