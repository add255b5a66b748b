/*
 * ForYouCard styles, read from the JSON values "filled" or "outlined".
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class ForYouCardVariant {
    @SerializedName("filled")
    FILLED,
    @SerializedName("outlined")
    OUTLINED
}
