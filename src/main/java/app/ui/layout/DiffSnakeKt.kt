/*
 * Reads a five-int array as one snake of a diff path, with start x and y, end x and y, and a
 * reversed flag, and pushes its diagonal part onto DiffSnakes.
 */
package app.ui.layout

@JvmInline
internal value class DiffSnake(val data: IntArray) {

    private fun isUneven() =
        endY - startY != endX - startX

    fun isReversed() =
        data[4] != 0

    private fun isTall() =
        endY - startY > endX - startX

    /**
     * Pushes the diagonal of this snake onto [diagonals].
     */
    fun addDiagonals(diagonals: DiffSnakes) {
        // When the extents differ, the diagonal takes the shorter extent and is shifted one step
        // along the longer axis unless reversed; e.g. start (2,3), end (5,7), not reversed: tall,
        // so pushSnake(2, 4, 3).
        if (isUneven()) {
            if (isReversed()) {
                diagonals.pushSnake(startX, startY, minExtent())
            } else if (isTall()) {
                diagonals.pushSnake(startX, startY + 1, minExtent())
            } else { // Wide
                diagonals.pushSnake(startX + 1, startY, minExtent())
            }
        } else {
            diagonals.pushSnake(startX, startY, endX - startX)
        }
    }

    fun minExtent() =
        minOf(endX - startX, endY - startY)

    val endX: Int
        get() = data[2]

    val endY: Int
        get() = data[3]

    val startX: Int
        get() = data[0]

    val startY: Int
        get() = data[1]
}
