/*
 * Keeps a layout node's measure policy in snapshot state and answers intrinsic size queries by
 * calling that policy with the node's measure scope. Each method named with Width calls the
 * policy's height query, and each named with Height calls its width query, passing its argument
 * straight through. The four plain min and max methods call the policy's min intrinsic queries,
 * and the four Intrinsic ones call its max queries. Methods starting with max measure the
 * lookahead children; the others measure the current children.
 */
package app.ui.layout

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the measure policy of a [LayoutNode] in snapshot state and answers
 * intrinsic measurements with it.
 */
internal class IntrinsicMeasureBlock(
    private val layoutNode: LayoutNode,
    policy: MeasurePolicy
) {

    /**
     * Held in mutableStateOf, so reads made inside an observed measure are tracked and
     * setMeasurePolicy invalidates them.
     */
    private var measureBlock: MeasurePolicy by mutableStateOf(policy)

    fun minWidth(width: Int): Int =
        measureBlock.minIntrinsicHeight(
            layoutNode.measureScope(),
            layoutNode.childMeasurables(),
            width
        )

    fun minHeight(height: Int): Int =
        measureBlock.minIntrinsicWidth(
            layoutNode.measureScope(),
            layoutNode.childMeasurables(),
            height
        )

    fun maxWidth(width: Int): Int =
        measureBlock.minIntrinsicHeight(
            layoutNode.measureScope(),
            layoutNode.lookaheadChildMeasurables(),
            width
        )

    fun maxHeight(height: Int): Int =
        measureBlock.minIntrinsicWidth(
            layoutNode.measureScope(),
            layoutNode.lookaheadChildMeasurables(),
            height
        )

    fun minIntrinsicWidth(width: Int): Int =
        measureBlock.maxIntrinsicHeight(
            layoutNode.measureScope(),
            layoutNode.childMeasurables(),
            width
        )

    fun minIntrinsicHeight(height: Int): Int =
        measureBlock.maxIntrinsicWidth(
            layoutNode.measureScope(),
            layoutNode.childMeasurables(),
            height
        )

    fun maxIntrinsicWidth(width: Int): Int =
        measureBlock.maxIntrinsicHeight(
            layoutNode.measureScope(),
            layoutNode.lookaheadChildMeasurables(),
            width
        )

    fun maxIntrinsicHeight(height: Int): Int =
        measureBlock.maxIntrinsicWidth(
            layoutNode.measureScope(),
            layoutNode.lookaheadChildMeasurables(),
            height
        )

    fun setMeasurePolicy(measurePolicy: MeasurePolicy) {
        this.measureBlock = measurePolicy
    }
}
