/*
 * Snapshots nine transform properties of a graphics layer so a later set can be checked against
 * it: updateFrom reads them from a GraphicsLayerScope, copyFrom takes them from another instance,
 * and isSameAs compares all nine.
 */
package app.ui.layout

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A copy of layer transform properties, kept so later values can be compared with it.
 */
internal class GraphicsLayerState {
    /**
     * Fields start at identity values: scale 1, translation, rotation and elevation 0, camera
     * distance 8, and the origin at the centre.
     */
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    private var elevation: Float = 0f
    private var rotationZ: Float = 0f
    private var rotationX: Float = 0f
    private var cameraDistance: Float = 8f
    private var transformOrigin: TransformOrigin = TransformOrigin.Center

    fun copyFrom(other: GraphicsLayerState) {
        scaleX = other.scaleX
        scaleY = other.scaleY
        translationX = other.translationX
        translationY = other.translationY
        elevation = other.elevation
        rotationZ = other.rotationZ
        rotationX = other.rotationX
        cameraDistance = other.cameraDistance
        transformOrigin = other.transformOrigin
    }

    fun updateFrom(scope: GraphicsLayerScope) {
        scaleX = scope.scaleX
        scaleY = scope.scaleY
        translationX = scope.translationX
        translationY = scope.translationY
        // Elevation is read from the scope's shadowElevation.
        elevation = scope.shadowElevation
        rotationZ = scope.rotationZ
        rotationX = scope.rotationX
        cameraDistance = scope.cameraDistance
        transformOrigin = scope.transformOrigin
    }

    /**
     * Floats are compared with ==, so a NaN field never matches and 0f matches -0f; transform
     * origins are compared with equals.
     */
    fun isSameAs(other: GraphicsLayerState): Boolean {
        return scaleX == other.scaleX &&
            scaleY == other.scaleY &&
            translationX == other.translationX &&
            translationY == other.translationY &&
            elevation == other.elevation &&
            rotationZ == other.rotationZ &&
            rotationX == other.rotationX &&
            cameraDistance == other.cameraDistance &&
            transformOrigin == other.transformOrigin
    }
}
