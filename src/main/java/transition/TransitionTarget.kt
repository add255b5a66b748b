package transition

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * A Target that also exposes its current drawable, which a crossfade starts from.
 */
interface TransitionTarget : Target {

    /**
     * The drawable for the current image loaded into the target/view.
     */
    val drawable: Drawable?
}
