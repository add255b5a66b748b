/*
 * Card sizes, read from the JSON values "small" and "large"; Gson reads an unlisted value as null.
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class CardSize {
    @SerializedName("small")
    SMALL,
    @SerializedName("large")
    LARGE
}
