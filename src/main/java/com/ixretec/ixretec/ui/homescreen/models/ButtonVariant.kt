/*
 * Button styles, read from the JSON values "primary" and "secondary"; Gson reads any other string
 * as null.
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class ButtonVariant {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("secondary")
    SECONDARY
}
