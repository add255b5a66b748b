/*
 * Supplies the paging base class with the steps for one service's discounts of one type and sort.
 * fetchPage asks the API for a page, extractItems turns the DTOs into Discount models, and
 * insertItems and clearEntries write and wipe the service's rows. The base class also gets a key
 * built from the type and the service id.
 */
package com.ixretec.ixretec.repositories

import app.repository.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase

/**
 * Fills the discount table of one service with the list of the given type, in the given order.
 */
class DiscountsRemoteMediator(
    private val serviceId: String,
    private val discountsApi: DiscountsApi,
    db: IxretecDatabase,
    private val type: DiscountQuery.DiscountsType,
    private val sort: Discount.Sort
) : PageBasedRemoteMediator<Discount, List<DiscountDTO>>(db, "discounts_${type}_$serviceId") {

    /**
     * The search text is always null here, so the table holds the unfiltered list for this type
     * and sort.
     */
    override suspend fun fetchPage(page: Int, limit: Int) =
        discountsApi.getDiscounts(type, serviceId, page, limit, sort.value, null)

    override fun extractItems(items: List<DiscountDTO>) = items.map { Discount.fromDTO(it) }

    override suspend fun insertItems(items: List<Discount>) {
        database.discountDao().insertAll(items)
    }

    override suspend fun clearEntries() {
        database.discountDao().deleteByService(serviceId)
    }
}
