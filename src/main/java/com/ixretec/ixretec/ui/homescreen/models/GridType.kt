/*
 * Grid layouts, read from the JSON values "slider", "highlight_grid" or "grid"; Gson reads an
 * unlisted value as null.
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class GridType {
    @SerializedName("slider")
    SLIDER,
    @SerializedName("highlight_grid")
    HIGHLIGHT_GRID,
    @SerializedName("grid")
    GRID
}
