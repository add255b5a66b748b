/*
 * Contract for turning non-null data plus request options into string cache keys.
 */
package app.cache

import coil.request.Options

interface Keyer<T : Any> {
    fun key(data: T, options: Options): String
}
