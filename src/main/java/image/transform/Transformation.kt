package image.transform

import android.graphics.Bitmap
import image.ImageSize

/**
 * Interface for modifying [Bitmap]s.
 */
interface Transformation {

    /**
     * Apply the desired transformations.
     *
     * @param input The [Bitmap] to transform.
     */
    suspend fun transform(input: Bitmap, size: ImageSize): Bitmap

    /**
     * Returns a string which uniquely identifies this transformation and its parameters.
     */
    fun cacheKey(): String
}
