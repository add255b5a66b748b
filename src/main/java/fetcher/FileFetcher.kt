package fetcher

import coil.ImageLoader
import coil.fetch.Fetcher
import coil.request.Options
import com.ixretec.ixretec.api.model.File

/**
 * Lets coil load an API File: the image is fetched from the large resized copy where the server
 * made one, else from the original, through the loader's own network fetcher.
 */
class FileFetcher : Fetcher.Factory<File> {
    override fun create(data: File, options: Options, imageLoader: ImageLoader): Fetcher? {
        val url = data.resizedUrlLargeOrOriginal ?: return null
        return imageLoader.components.newFetcher(url, options, imageLoader)?.first?.let { fetcher ->
            Fetcher { fetcher.fetch() }
        }
    }
}
