package start

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.util.DisplayMetrics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyBitmap

/**
 * The host's bitmaps (Robolectric's legacy ones), also where a colour space is asked for, as Compose's
 * ImageBitmap does when a vector icon is drawn into a bitmap (a transition's copy of a leaving screen):
 * the legacy shadow leaves that form to the real code, whose native part gives no bitmap here.
 */
@Implements(Bitmap::class)
class HostBitmap : ShadowLegacyBitmap() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun createBitmap(display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean, colorSpace: ColorSpace?): Bitmap =
            Bitmap.createBitmap(display, width, height, config, hasAlpha)
    }
}
