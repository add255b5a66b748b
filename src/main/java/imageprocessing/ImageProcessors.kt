package imageprocessing

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Request options shared by the list images: cached on disk, and not animated in.
 */
object ImageProcessors {
    fun defaultProcessing(): RequestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
}
