package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gender of a banned person.
 */
enum class Gender {
    @SerializedName("male")
    MALE,
    @SerializedName("female")
    FEMALE,
    @SerializedName("other")
    OTHER
}
