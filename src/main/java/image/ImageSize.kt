package image

/**
 * The size an image is requested at, in pixels; a transformation may use it to size its output.
 */
data class ImageSize(val width: Int, val height: Int)
