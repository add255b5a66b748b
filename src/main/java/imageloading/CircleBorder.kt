/*
 * Glide bitmap transformation: circle-crops the source to the output size, then strokes a ring in
 * the border colour on that bitmap. Width and colour feed both the disk cache key and
 * equals/hashCode, so instances with equal values count as the same transformation and can share
 * cached results.
 */
package imageloading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A glide image transformation that crops the image to a circle and rings it with a border.
 */
class CircleBorder(private val borderWidth: Int, @ColorInt private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // circleCrop returns a separate bitmap from the pool, sized to the requested output; the
        // ring is drawn on it, not on the input.
        val result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        // Radius of the largest circle that fits: a 100 by 80 result gives 40, and a 4 px border
        // is then stroked at 38.
        val radius = minOf(result.width, result.height) / 2f
        // The stroke is centred on its circle, so the circle is moved in by half the width.
        Canvas(result).drawCircle(result.width / 2f, result.height / 2f, radius - borderWidth / 2f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes after the ID: width then colour as big-endian ints, so a change in either
        // gives a different cache key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array())
    }

    override fun equals(other: Any?): Boolean =
        other is CircleBorder && borderWidth == other.borderWidth && borderColor == other.borderColor

    /**
     * Mixes the same three values equals compares, so equal transformations hash alike.
     */
    override fun hashCode(): Int = Util.hashCode(ID.hashCode(), Util.hashCode(borderWidth, Util.hashCode(borderColor)))

    companion object {
        private const val ID = "imageloading.CircleBorder"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
