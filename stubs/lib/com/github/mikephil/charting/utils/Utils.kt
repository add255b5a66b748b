// Stand-in for MPAndroidChart (not served): a point, and number formatting.
package com.github.mikephil.charting.utils

import java.text.NumberFormat

class MPPointF(var x: Float, var y: Float)

object Utils {
    @JvmStatic
    fun formatNumber(number: Float, digitCount: Int, separateThousands: Boolean): String =
        NumberFormat.getNumberInstance().apply {
            isGroupingUsed = separateThousands
            maximumFractionDigits = digitCount
            minimumFractionDigits = digitCount
        }.format(number)
}
