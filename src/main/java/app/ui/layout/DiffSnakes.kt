/*
 * Keeps a growable IntArray used as a stack: pushSnake adds three ints (end x, end y, length) and
 * pushGroup adds four. pop removes one int from the top, so a triple comes back as length, then y,
 * then x. sortAll orders triples by x then y with an in-place quicksort and needs the size to be a
 * multiple of three.
 */
package app.ui.layout

import util.throwIllegalState

/**
 * A utility class that represents a group of snakes in a graph.
 */
internal class DiffSnakes(initialCapacity: Int) {

    private var data = IntArray(initialCapacity)
    var size = 0
        private set

    /**
     * Entries are compared by their first int, then by their second; ties on both count as before.
     */
    private fun isSnakeBefore(index1: Int, index2: Int): Boolean {
        return data[index1] < data[index2] ||
            (data[index1] == data[index2] && data[index1 + 1] <= data[index2 + 1])
    }

    /**
     * Partitions around the entry at end, moving every entry ordered before it to the front, and
     * returns the pivot's final index; indices advance by step so whole entries move together.
     */
    private fun partition(start: Int, end: Int, step: Int): Int {
        var i = start - step
        for (j in start until end step step) {
            if (isSnakeBefore(j, end)) {
                i += step
                swapEntries(i, j)
            }
        }
        i += step
        swapEntries(i, end)
        return i
    }

    private fun sortRange(start: Int, end: Int, step: Int) {
        if (start < end) {
            val j = partition(start, end, step)
            sortRange(start, j - step, step)
            sortRange(j + step, end, step)
        }
    }

    private fun swapEntries(pos1: Int, pos2: Int) {
        data.swap(pos1, pos2)
        data.swap(pos1 + 1, pos2 + 1)
        data.swap(pos1 + 2, pos2 + 2)
    }

    operator fun get(index: Int): Int {
        return data[index]
    }

    fun isNotEmpty() = size != 0

    fun pop() = data[--size]

    fun pushSnake(x: Int, y: Int, index: Int) {
        // Doubling happens once the array would be full after the push, so one slot always stays
        // spare; e.g. capacity 8, size 5: 8 >= 8, so it grows to 16.
        if (size + 3 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size++] = x + index
        data[size++] = y + index
        data[size++] = index
    }

    fun pushGroup(oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int) {
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size++] = oldStart
        data[size++] = oldEnd
        data[size++] = newStart
        data[size++] = newEnd
    }

    fun sortAll() {
        val count = size
        if (count % 3 != 0) {
            throwIllegalState("Array size not a multiple of 3")
        }
        // With one entry or none there is nothing to sort; end is the index of the last triple,
        // count minus three.
        if (count > 3) {
            sortRange(0, count - 3, 3)
        }
    }
}
