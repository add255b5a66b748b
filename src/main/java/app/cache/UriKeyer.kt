/*
 * Builds cache keys for a Uri from its string form.
 */
package app.cache

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import util.nightMode

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Android resource URIs add the configuration's nightMode() value, so light and dark
            // variants of one resource get separate keys.
            data.toString() + '-' + options.context.resources.configuration.nightMode()
        } else {
            data.toString()
        }
    }
}
