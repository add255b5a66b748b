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
) : Serializable
