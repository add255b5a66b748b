package com.ixretec.ixretec.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.PageLinks

/**
 * A discount search served straight from the API, page by page, with no local cache.
 */
class DiscountsApiPagingSource(
    private val discountsApi: DiscountsApi,
    private val query: DiscountQuery,
    private val type: DiscountQuery.DiscountsType
) : PagingSource<Int, Discount>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Discount> = try {
        val page = params.key ?: 1
        val response = discountsApi.getDiscounts(type, query.serviceId(), page, params.loadSize, query.sort().value, query.searchText())
        val discounts = response.body()!!.map { Discount.fromDTO(it) }
        // A page is followed only while the Link header names a next one.
        val next = PageLinks(response.headers().get("Link")).next
        LoadResult.Page(discounts, if (page == 1) null else page - 1, if (next == null) null else page + 1)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, Discount>): Int? = null
}
