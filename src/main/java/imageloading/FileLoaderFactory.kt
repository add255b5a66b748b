package imageloading

import android.content.Context
import com.ixretec.ixretec.api.model.File
import java.io.InputStream
import R4.g_2
import R4.n_2
import R4.o_2
import R4.r_2

/**
 * Builds FileModelLoader on top of the loader registered for g_2 to InputStream.
 */
class FileLoaderFactory(private val context: Context) : o_2<File, InputStream> {

    override fun a() {
        // Nothing to do
    }

    override fun c(multiFactory: r_2): n_2<File, InputStream> =
        FileModelLoader(context, multiFactory.d(g_2::class.java, InputStream::class.java))
}
