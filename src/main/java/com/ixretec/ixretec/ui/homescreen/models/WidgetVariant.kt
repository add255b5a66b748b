/*
 * Two widget looks, which Gson reads from "transparent" or "filled".
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class WidgetVariant {
    @SerializedName("transparent")
    TRANSPARENT,
    @SerializedName("filled")
    FILLED
}
