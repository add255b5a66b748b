/*
 * Label tones, read from the JSON values "positive", "negative" or "warning".
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class LabelColor {
    @SerializedName("positive")
    POSITIVE,
    @SerializedName("negative")
    NEGATIVE,
    @SerializedName("warning")
    WARNING
}
