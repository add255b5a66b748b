/*
 * Sizes pager pages so that a set, possibly fractional, number of columns fits the viewport, and
 * equality and hash depend only on that count.
 */
package app.homescreen.components

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density

class ColumnPagingPolicy(
    private val columns: Float
) : PageSize {
    // Shares the space left after the spacing on both sides across the columns
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int
    ): Int {
        // Float division is truncated, so with space 1000, spacing 20 and columns 2.5 each page is
        // (1000 - 40) / 2.5 = 384 pixels.
        return ((availableSpace - pageSpacing * 2) / columns).toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColumnPagingPolicy) {
            return false
        }
        return columns == other.columns
    }

    override fun hashCode(): Int {
        return columns.hashCode()
    }
    }
