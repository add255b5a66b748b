package com.ixretec.ixretec.repositories

import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.services.DiscountsApi
import retrofit2.Response

/**
 * One discount list request: the service, the search text (null or empty lists without a search)
 * and the order. As a data class, equal queries compare equal.
 */
data class DiscountQuery(
    private val serviceId: String,
    private val searchText: String?,
    private val sort: Discount.Sort
) {
    fun serviceId(): String = serviceId

    fun searchText(): String? = searchText

    fun sort(): Discount.Sort = sort

    /**
     * Which list of the service is asked for: all discounts or only the favorites.
     */
    enum class DiscountsType {
        ALL,
        FAVORITE
    }
}

/** Asks for one page of the list that type names. */
internal suspend fun DiscountsApi.getDiscounts(
    type: DiscountQuery.DiscountsType, serviceId: String, page: Int, pageSize: Int, sort: String, query: String?
): Response<List<DiscountDTO>> = when (type) {
    DiscountQuery.DiscountsType.ALL -> getDiscounts(serviceId, page, pageSize, sort, query)
    DiscountQuery.DiscountsType.FAVORITE -> getFavoriteDiscounts(serviceId, page, pageSize, sort, query)
}
