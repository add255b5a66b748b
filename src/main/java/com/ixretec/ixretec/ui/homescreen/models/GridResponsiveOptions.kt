package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

/**
 * How a grid lays out its items on one screen size; columns may be fractional for a slider.
 */
data class GridResponsiveOptions(
    val screenSize: ScreenSize,
    val type: GridType,
    val columns: Float,
    val rows: Int,
) : Serializable {
    companion object {
        /** The placeholder form: [cardsPerView] across, [columns] deep. */
        operator fun invoke(screenSize: ScreenSize, variant: GridType, cardsPerView: Float, columns: Int) =
            GridResponsiveOptions(screenSize = screenSize, type = variant, columns = cardsPerView, rows = columns)
    }
}
