package com.ixretec.ixretec.api.model

/**
 * Body of a new factor.
 */
data class CreateFactor(
    val factorType: FactorType,
    val brandId: String?,
)
