package image.util

import android.graphics.Bitmap

object BitmapUtils {

    /**
     * The input's pixel config for a new bitmap of the same kind; a hardware or unknown config
     * falls back to ARGB_8888, which can be drawn into.
     */
    fun config(input: Bitmap): Bitmap.Config {
        val config = input.config
        return if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    }
}
