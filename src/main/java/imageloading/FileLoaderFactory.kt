package imageloading

import android.content.Context
import com.ixretec.ixretec.api.model.File
import java.io.InputStream
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Builds FileModelLoader on top of the loader registered for GlideUrl to InputStream.
 */
class FileLoaderFactory(private val context: Context) : ModelLoaderFactory<File, InputStream> {

    override fun teardown() {
        // Nothing to do
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<File, InputStream> =
        FileModelLoader(context, multiFactory.build(GlideUrl::class.java, InputStream::class.java))
}
