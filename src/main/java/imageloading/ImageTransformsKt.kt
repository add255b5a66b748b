/*
 * Glide RequestBuilder extensions that build transformations from a Context. Colours are resolved
 * from resources, and sizes pass through ThemeUtils.dpToPx before each transformation is applied
 * with transform.
 */
package imageloading

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.ThemeUtils

/**
 * With a border this uses CircleBorder with a width of 1dp and the chl_border colour. Without one
 * it uses Glide's CircleCrop.
 */
fun <T> RequestBuilder<T>.circleCrop(withBorder: Boolean, context: Context): RequestBuilder<T> {
    val transforms = if (withBorder)
         CircleBorder(ThemeUtils.dpToPx(context, 1f),
            ContextCompat.getColor(context, R.color.chl_border)
        ) else CircleCrop()

    return transform(transforms) as RequestBuilder<T>
}

fun <T> RequestBuilder<T>.darkenAndRound(@ColorRes color: Int, context: Context): RequestBuilder<T> {
    return centerCrop().transform(DarkenTransformation(ContextCompat.getColor(context, color)),
        RoundedCorners(ThemeUtils.dpToPx(context, 6f))) as RequestBuilder<T> }

/**
 * With a border this passes a radius of 3dp, a width of 1dp, the chl_border colour and a margin of
 * 7dp. Without one it keeps only the 3dp radius.
 */
fun <T> RequestBuilder<T>.roundedCorners(withBorder: Boolean, context: Context): RequestBuilder<T> {
    val transforms = if (withBorder)
        RoundedCornersBorder(ThemeUtils.dpToPx(context, 3f),
            ThemeUtils.dpToPx(context, 1f).toFloat(),
            ContextCompat.getColor(context, R.color.chl_border),
            ThemeUtils.dpToPx(context, 7f).toFloat()
        ) else RoundedCorners(ThemeUtils.dpToPx(context, 3f))

    return transform(transforms) as RequestBuilder<T>
}
