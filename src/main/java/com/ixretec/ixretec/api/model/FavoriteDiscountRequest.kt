package com.ixretec.ixretec.api.model

/**
 * Body of a favorite mark: the discount id.
 */
data class FavoriteDiscountRequest(val discountId: String)
