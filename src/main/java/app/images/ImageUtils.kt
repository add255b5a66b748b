package app.images

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.InputStream

/**
 * Image steps of the uploaders: turning a decoded photo upright and copying the result.
 */
object ImageUtils {

    /**
     * Rotates the bitmap by the EXIF orientation read from the stream; without a stream or an
     * orientation the bitmap is returned as is.
     */
    fun rotateBitmap(inputStream: InputStream?, bitmap: Bitmap): Bitmap {
        if (inputStream == null) return bitmap
        val degrees = when (ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Copies source over destination; a file is never copied onto itself.
     */
    fun copyFile(source: File, destination: File?) {
        if (destination == null || source.canonicalPath == destination.canonicalPath) return
        source.inputStream().use { input ->
            destination.outputStream().use { output -> input.copyTo(output) }
        }
    }
}
