package images

/**
 * Told when an attachment image has finished loading, or has failed to.
 */
interface ImageCallback {
    fun onImageLoaded()

    fun onImageFailed()
}
