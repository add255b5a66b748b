package imageloading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A glide image transformation for rounding image corners
 */
class RoundedCornersBorder(private val roundingRadius: Int,
                           private val borderWidth: Float,
                           @ColorInt private val borderColor: Int,
                           private val margin: Float) : BitmapTransformation() {
    init {
        // Requires roundingRadius > 0.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.")
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The key is the ID followed by the four fields equals compares, as 16 big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(16).putInt(roundingRadius).putFloat(borderWidth).putInt(borderColor).putFloat(margin).array())
    }

    /**
     * Performs rounding on the bitmap passed in
     */
    override fun transform(pool: BitmapPool,
                            toTransform: Bitmap,
                            outWidth: Int,
                            outHeight: Int): Bitmap = roundBorder(toTransform, outWidth, outHeight, pool)

    /**
     * Fetches a bitmap with ARGB_8888 configuration from the passed in pool and draws the rounded rectangle to it. If
     * the bitmap is not available from the pool then a new one will be created.
     */
    private fun roundBorder(srcBitmap: Bitmap, outWidth: Int, outHeight: Int, pool: BitmapPool): Bitmap {
        var result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result!!)
        // The rounded corners must stay transparent, so the result needs alpha even when taken
        // from the pool.
        result.setHasAlpha(true)
        val paint = Paint()
        paint.isAntiAlias = true
        // Opaque white. It acts only as a mask for the SRC_ATOP draw.
        paint.color = Color.WHITE

        // The image is fitted inside the border on each side. For example, a 100x80 output with a
        // 2px border fits into 96x76.
        val scaledBitmap = scaleBitmap(
                srcBitmap,
                (outWidth - borderWidth * 2),
                (outHeight - borderWidth * 2))
        // Centres the scaled image using integer division.
        val x = (canvas.width - scaledBitmap.width) / 2
        val y = (canvas.height - scaledBitmap.height) / 2

        val boxBorder = RectF(borderWidth, borderWidth, result.width - borderWidth, result.height - borderWidth)
        val borderPaint = Paint()
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.isAntiAlias = true

        val boxInside = RectF(
                borderWidth,
                borderWidth,
                outWidth.toFloat() - borderWidth,
                outHeight.toFloat() - borderWidth)

        // Order matters here. The mask is drawn first and the image SRC_ATOP keeps only pixels
        // inside it, which rounds the corners. The stroke comes last so it sits on top of the
        // image.
        canvas.drawRoundRect(boxBorder, roundingRadius.toFloat(), roundingRadius.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(scaledBitmap, x.toFloat(), y.toFloat(), paint) // Draw image scaled inside border, rounded corners
        // The stroke is centred on the edge of boxInside, so half of borderWidth lies outside it.
        canvas.drawRoundRect(boxInside, roundingRadius.toFloat(),roundingRadius.toFloat(), borderPaint)
        canvas.setBitmap(null)

        return result
    }

    /**
     * Scales bitmap to the box specified to scale into, while maintaining aspect ration
     */
    private fun scaleBitmap(bm: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        val width = bm.width
        val height = bm.height

        val newWidth: Int
        val newHeight: Int

        // The longer side is scaled to its maximum and the other side keeps the ratio. For
        // example, 200x100 with maxWidth 96 becomes 96x48.
        if (width > height) {
            // Image wider than high, resize to width
            newWidth = Math.round(maxWidth)
            // This is float division because maxWidth is a Float, and toInt truncates toward zero.
            newHeight = (height / (width / maxWidth)).toInt()
        } else if (height > width) {
            // Image higher than wide, resize to height
            newHeight = Math.round(maxHeight)
            newWidth = (width / (height / maxHeight)).toInt()
        } else {
            // Square image, resize to both
            newHeight = Math.round(maxHeight)
            newWidth = Math.round(maxWidth)
        }

        // filter = true gives smoother results when scaling.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
    }

    override fun equals(other: Any?): Boolean =
            when(other) {
                is RoundedCornersBorder -> roundingRadius == other.roundingRadius &&
                        borderWidth == other.borderWidth &&
                        borderColor == other.borderColor &&
                        margin == other.margin
                else -> false
            }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(roundingRadius))
    }

    companion object {
        private const val ID = "com.bumptech.glide.load.resource.bitmap.RoundedCornersBorder"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
