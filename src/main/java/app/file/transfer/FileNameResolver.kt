package app.file.transfer

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.FileDescriptor

/**
 * Reads what the uploaders need from a picked content uri: its display name, a file descriptor,
 * and a bitmap decoded at reduced size.
 */
object FileNameResolver {

    /**
     * The display name of the row the cursor stands on; the cursor must already be on a row.
     */
    fun getFileName(cursor: Cursor): String {
        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        return if (index >= 0) cursor.getString(index) ?: "" else ""
    }

    fun openFileDescriptor(context: Context, uri: Uri): ParcelFileDescriptor? =
        context.contentResolver.openFileDescriptor(uri, "r")

    /**
     * Decodes the image so that its longer side is no more than twice maxSize, halving the
     * sample size as long as it stays above.
     */
    fun decodeSampledBitmap(fileDescriptor: FileDescriptor, maxSize: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        var sampleSize = 1
        while (maxOf(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
    }
}
