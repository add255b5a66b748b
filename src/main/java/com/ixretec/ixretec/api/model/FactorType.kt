package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a second sign-in factor.
 */
enum class FactorType {
    @SerializedName("totp")
    TOTP,
    @SerializedName("recovery")
    RECOVERY
}
