package imageloading

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options every attachment image starts from: the decoded result is cached on disk, so
 * paging back to an image does not fetch it again.
 */
object ImageLoadDefaults {

    fun options(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}
