package imageloading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A glide image transformation that draws the image semi-transparently over a solid colour
 */
class DarkenTransformation(@ColorInt private val color: Int) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the ID followed by color as 4 big-endian bytes. Any field that changes the
        // output must be written here.
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    /**
     * Performs darkening on the bitmap passed in
     */
    override fun transform(pool: BitmapPool,
                            toTransform: Bitmap,
                            outWidth: Int,
                            outHeight: Int): Bitmap = darkenBitmap(toTransform, outWidth, outHeight, pool)

    /**
     * Fetches a bitmap with ARGB_8888 configuration from the passed in pool and applies the color filter. If a bitmap
     * is not available from the pool then a new one will be created.
     */
    private fun darkenBitmap(srcBitmap: Bitmap, outWidth: Int, outHeight: Int, pool: BitmapPool): Bitmap {
        // The pool may return null, and a fresh bitmap is created in that case.
        var result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        if (result == null)
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result!!)
        val rect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        // The fill covers the whole output, so any old pixels in a pooled bitmap are overwritten.
        canvas.drawRect(rect, paint)

        val bitmapPaint = Paint()
        // An alpha of 204 out of 255 is 80% opacity, so the colour shows through at about 20%.
        bitmapPaint.alpha = 204
        bitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        // The source is drawn unscaled from the top-left corner.
        canvas.drawBitmap(srcBitmap, 0f, 0f, bitmapPaint)

        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null)

        return result
    }

    /**
     * equals and hashCode compare color, the same field written to the disk cache key.
     */
    override fun equals(other: Any?): Boolean =
        when(other) {
            is DarkenTransformation -> color == other.color
            else -> false
        }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(color))
    }

    companion object {
        /**
         * Raising VERSION changes ID and so the disk cache key, which stops results cached under
         * the old value from being reused.
         */
        private const val VERSION = 2
        private const val ID = "com.ixretec.ixretec.util.glide.DarkenTransformation$VERSION"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
