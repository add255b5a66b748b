package thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.ThemeUtils

/**
 * Draws the placeholder thumbnail of a profile that has no image: its initials on a plain
 * background, round for users and square for everything else, in the colours of the compose
 * placeholder thumbnail.
 */
class ThumbnailGenerator private constructor(private val context: Context) {

    fun createThumbnail(name: String, width: Int, height: Int, size: Profile.Size, type: Profile.ProfileThumbType): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val household = type == Profile.ProfileThumbType.HOUSEHOLD
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = if (household) ThemeUtils.resolveColor(context, androidx.appcompat.R.attr.colorPrimary)
        else ContextCompat.getColor(context, 2131100346)
        if (type == Profile.ProfileThumbType.USER) {
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
        paint.color = if (household) Color.WHITE else Color.BLACK
        paint.alpha = if (household) 102 else 153
        // The initials take half the thumbnail's height, as the label does in the compose thumbnail.
        paint.textSize = height / 2f
        paint.textAlign = Paint.Align.CENTER
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(initials(name), width / 2f, y, paint)
        return bitmap
    }

    private fun initials(name: String): String =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }

    companion object {
        @Volatile
        private var instance: ThumbnailGenerator? = null

        @JvmStatic
        fun getInstance(context: Context): ThumbnailGenerator =
            instance ?: synchronized(this) {
                instance ?: ThumbnailGenerator(context.applicationContext).also { instance = it }
            }
    }
}
