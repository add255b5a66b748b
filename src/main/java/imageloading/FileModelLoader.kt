/*
 * Lets Glide load File models by choosing one of the file's URLs from the requested size and
 * passing it to the GlideUrl loader that FileLoaderFactory supplies. Only files whose isImage is
 * true are handled.
 */
package imageloading

import android.content.Context
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.ThemeUtils
import java.io.InputStream
import kotlin.math.max
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

class FileModelLoader(private val context: Context,
                      concreteLoader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<File>(concreteLoader) {

    override fun getUrl(model: File, width: Int, height: Int, options: Options): String? {
        // Despite its name, this value is the larger requested side passed through dpToPx.
        val smallestSideDp = ThemeUtils.dpToPx(context, max(width, height).toFloat())
        // Below 400 the resized URL is preferred, falling back to url. Otherwise the
        // large-or-original URL is used. For example, a 300x200 request compares dpToPx(300) with
        // 400.
        val resizedUrl = if (smallestSideDp < 400) model.resizedUrl ?: model.url else model.resizedUrlLargeOrOriginal
        return resizedUrl ?: model.url
    }

    override fun handles(model: File) = model.isImage
}
