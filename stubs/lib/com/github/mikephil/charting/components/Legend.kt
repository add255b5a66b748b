// Stand-in for MPAndroidChart (not served): the chart's legend settings.
package com.github.mikephil.charting.components

class Legend {
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendVerticalAlignment { TOP, BOTTOM }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }
    /**
     * MPAndroidChart also has NONE, EMPTY, DEFAULT and LINE forms.
     */
    enum class LegendForm { SQUARE, CIRCLE }

    var isEnabled: Boolean = true
    var horizontalAlignment: LegendHorizontalAlignment = LegendHorizontalAlignment.LEFT
    var verticalAlignment: LegendVerticalAlignment = LegendVerticalAlignment.BOTTOM
    var orientation: LegendOrientation = LegendOrientation.HORIZONTAL
    var form: LegendForm = LegendForm.SQUARE
}
