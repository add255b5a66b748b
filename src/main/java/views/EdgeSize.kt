package views

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * An edge with a round notch cut into the shape, like the tear-off line of a ticket: [size] is the
 * notch's width, [offset] the distance (both in pixels) of its middle from the left side of the card. The top edge
 * is drawn from left to right and the bottom edge from right to left, so [fromStart] tells which.
 */
class EdgeSize(
    private val size: Int,
    private val offset: Int,
    private val fromStart: Boolean
) : EdgeTreatment() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val radius = size / 2f * interpolation
        val middle = if (fromStart) offset.toFloat() else length - offset
        shapePath.lineTo(middle - radius, 0f)
        shapePath.addArc(middle - radius, -radius, middle + radius, radius, 180f, -180f)
        shapePath.lineTo(length, 0f)
    }
}
