/*
 * Crops a bitmap to a centered circle whose diameter is the shorter side, and does not use the
 * size argument. The circle is painted first, and then SRC_IN draws the bitmap only where that
 * circle already has coverage.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import image.ImageSize
import image.util.BitmapUtils
import kotlin.math.min

class CircleCropTransformation : Transformation {

    private val key = CircleCropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: ImageSize): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val minDimen = min(input.width, input.height)
        val r = minDimen / 2f

        val output = Bitmap.createBitmap(minDimen, minDimen, BitmapUtils.config(input))

        Canvas(output).apply {
            drawCircle(r, r, r, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // A 200x100 input gives r = 50, so the bitmap is drawn at (-50, 0), which trims 50
            // pixels from each side.
            drawBitmap(input, r - input.width / 2f, r - input.height / 2f, paint)
        }
        return output
    }

    override fun cacheKey() = key

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = CircleCropTransformation::class.java.hashCode()
}
