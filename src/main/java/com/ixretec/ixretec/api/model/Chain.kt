package com.ixretec.ixretec.api.model

/**
 * A chain of stores a company can belong to.
 */
data class Chain(
    val id: String,
    val name: String?,
    val chainType: ChainTypeEnum?,
) {
    enum class ChainTypeEnum {
        @com.google.gson.annotations.SerializedName("chain")
        CHAIN,
        @com.google.gson.annotations.SerializedName("franchise")
        FRANCHISE
    }
}
