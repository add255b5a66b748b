/*
 * Builds file cache keys from the path, optionally adding the last-modified time.
 */
package app.cache

import java.io.File
import coil.request.Options

class FileKeyer(private val addLastModifiedToFileCacheKey: Boolean) : Keyer<File> {

    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            // For example "/a/b.png:1700", so rewriting the file yields a new key.
            data.path + ':' + data.lastModified()
        } else {
            data.path
        }
    }
}
