/*
 * Loads and changes discounts, discount submissions and their replies by combining calls to
 * DiscountsApi with rows in IxretecDatabase. List screens get paging flows. With search text they
 * page straight from the API. Otherwise they page from the database while a RemoteMediator fills
 * it. Single items are observed from the database and brought up to date by the refresh functions,
 * which return a Resource instead of throwing. Favorite toggles write locally before calling the
 * server, and replies go through NetworkBoundResource2, which writes on the disk executor.
 */
package com.ixretec.ixretec.repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.dao.AccountDao
import app.di.AppExecutors
import app.repository.RequestSubmissionsPager
import app.repository.SubmissionRepliesPager
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.network.NetworkBoundResource2
import retrofit2.Call

/**
 * Needed because Pager's remoteMediator parameter is an experimental paging API.
 */
@OptIn(ExperimentalPagingApi::class)
class DiscountsRepository(private val accountDao: AccountDao, private val discountsApi: DiscountsApi, private val db: IxretecDatabase, private val appExecutors: AppExecutors) {

	/**
	 * Without search text, the database is the only source the UI reads and the mediator only
	 * writes into it. With PAGE_SIZE 12, the first load asks for 24 items.
	 */
	fun getDiscounts(query: DiscountQuery): Flow<PagingData<Discount>> {

		val pagingConfig = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false, initialLoadSize = PAGE_SIZE * 2)

		// Both null and "" take the cached path below; a whitespace-only string such as " " still
		// counts as search text.
		if (!query.searchText().isNullOrEmpty()) {
			return Pager(pagingConfig) {
				DiscountsApiPagingSource(discountsApi, query, DiscountQuery.DiscountsType.ALL)
			}.flow
		}

		return Pager(pagingConfig, remoteMediator = DiscountsRemoteMediator(
			query.serviceId(),
			discountsApi,
			db,
			DiscountQuery.DiscountsType.ALL,
			query.sort())
		) {
			// The mediator receives the Sort enum itself, while the DAO receives the column name
			// produced by sortColumn.
			db.discountDao().getDiscountsByServiceAndOrder(query.serviceId(), sortColumn(query.sort()))
		}.flow

	}


	/**
	 * No initialLoadSize is set, so the paging default of three pages applies, which is 36 items
	 * with PAGE_SIZE 12.
	 */
	fun getFavoriteDiscounts(query: DiscountQuery): Flow<PagingData<Discount>> {

		val pagingConfig = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)

		if (!query.searchText().isNullOrEmpty()) {
			return Pager(pagingConfig) {
				DiscountsApiPagingSource(discountsApi, query, DiscountQuery.DiscountsType.FAVORITE)
			}.flow
		}

		return Pager(pagingConfig, remoteMediator = DiscountsRemoteMediator(query.serviceId(), discountsApi, db, DiscountQuery.DiscountsType.FAVORITE, query.sort())) {
			db.discountDao().getDiscountsPagedByService(query.serviceId(), sortColumn(query.sort()))
		}.flow

	}


	/**
	 * The result is passed to the DAO, whose ORDER BY CASE maps created_at to its column; any other
	 * value keeps the fetched order. The when is exhaustive, so a new Sort value fails to compile
	 * until it gets a column.
	 */
	private fun sortColumn(sort: Discount.Sort) : String = when(sort) {
		Discount.Sort.NEWEST -> "created_at"
		Discount.Sort.MEMBER -> "member_name"
	}


	/**
	 * Reads only the database and makes no network call, so the row appears only after
	 * refreshDiscount or a paging load has stored it.
	 */
	fun getDiscount(discountId: String): Flow<Discount> {
		return db.discountDao().getDiscount(discountId)
	}

	/**
	 * A non-2xx reply returns NETWORK_ERROR and leaves the database unchanged. Any exception,
	 * including one from a missing body, is turned into an error Resource through ApiResponse.
	 */
	suspend fun refreshDiscount(discountId: String): Resource<Discount> {

		return try {

			val apiResponse = discountsApi.getDiscount(discountId, "permissions")

			if (!apiResponse.isSuccessful) {
				Resource.factory.error(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
			} else {
				val discountDTO: DiscountDTO = apiResponse.body()!!
				val discount: Discount = Discount.fromDTO(discountDTO)
				db.discountDao().update(discount)
				Resource.factory.success(discount)
			}

		}
		catch(e: Exception) {
			val apiResponse = ApiResponse<Discount>(e)
			Resource.factory.error(apiResponse.error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
		}

	}
	
	/**
	 * The flow is cold, so the stored-or-not check runs again on each collection. The refresh
	 * result is ignored, and after a failed fetch the flow emits whatever observeSubmission yields
	 * for the id.
	 */
	fun getSubmission(id: String): Flow<DiscountSubmission?> = flow {

		val serviceId = db.submissionDao().getSubmissionServiceId(id)
		
		// refrescar solicitud sólo si no está guardada
		if (serviceId == null) {
			refreshSubmission(id)
		}
		
		emitAll(db.submissionDao().observeSubmission(id))
	}

	suspend fun refreshSubmission(id: String): Resource<DiscountSubmission> {

		return try {

			val apiResponse = discountsApi.getSubmission(id, "permissions")

			if (!apiResponse.isSuccessful) {
				// The error is parsed from the failed response; NETWORK_ERROR is the fallback when
				// no error can be parsed.
				Resource.factory.error(ApiResponse<DiscountSubmission>(null, apiResponse).error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
			} else {

				val account: Account? = accountDao.getMyAccount()
				val submission = apiResponse.body()!!
				// Cleared before the first upsert, so this stored copy is never flagged as the
				// user's own, whatever the server sent.
				submission.mySubmission = false
				db.submissionDao().upsertSubmission(submission)

				// a submission from the active company is also kept as an own submission
				if (submission.fromMember?.id == account?.activeCompany) {
					// If fromMember is null and there is no account or no activeCompany, both
					// sides are null and compare equal, so this copy is stored as well.
					val mySumission = submission.copy()
					mySumission.mySubmission = true
					db.submissionDao().upsertSubmission(mySumission)
				}

				Resource.factory.success(submission)
			}

		}
		catch(e: Throwable) {
			val apiResponse = ApiResponse<DiscountSubmission>(e)
			Resource.factory.error(apiResponse.error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
		}


	}
	
	
	suspend fun createDiscount(serviceId: String, discount: CreateDiscount): Resource<DiscountSubmission> {

		return try {
			val apiResponse = discountsApi.createDiscount(serviceId, discount, "permissions")
			if (!apiResponse.isSuccessful) {
				Resource.factory.error(ApiResponse<DiscountSubmission>(null, apiResponse).error!!, null)
			} else {
				var response = apiResponse.body()!!
				// Flagged as the user's own before insertion, and the returned Resource carries
				// the same flagged copy.
				response = response.copy(mySubmission = true)
				db.submissionDao().insertSubmissionReturningId(response)
				Resource.factory.success(response)
			}
		}
		catch (e: Throwable) {
			val error = ApiResponse<DiscountSubmission>(e).error!!
			Resource.factory.error(error, null)
		}
	}
	
	
	/**
	 * The favorite copy is stored first so observers see the change at once, and the server's
	 * version replaces it on success. A non-2xx reply keeps the local change. Only an exception
	 * restores the discount as it was passed in.
	 */
	suspend fun markFavorite(discount: Discount) {

		val favoriteItem = discount.copy(favorite = true)

		db.discountDao().insert(favoriteItem)

		try {

			val response = discountsApi.markFavorite(favoriteItem.serviceId, FavoriteDiscountRequest(discount.id))

			if (response.isSuccessful) {
				val discountDTO = response.body()!!
				val updated = Discount.fromDTO(discountDTO)
				db.discountDao().insert(updated)
			}

		}
		catch (e: Exception) {
			db.discountDao().insert(discount)
		}
	}


	/**
	 * Mirrors markFavorite: the local write comes first, the server result overwrites it, and an
	 * exception restores the original.
	 */
	suspend fun unmarkFavorite(discount: Discount) {

		val unfavored = discount.copy(favorite = false)
		db.discountDao().insert(unfavored)

		try {

			val response = discountsApi.unMarkFavorite(unfavored.serviceId, FavoriteDiscountRequest(discount.id))

			if (response.isSuccessful) {
				val discountDTO = response.body()!!
				val updated = Discount.fromDTO(discountDTO)
				db.discountDao().insert(updated)
			}

		}
		catch (e: Exception) {
			db.discountDao().insert(discount)
		}
	}


	fun getSubmissionsPaged(serviceId: String, entityId: String?) : Flow<PagingData<DiscountSubmission>> {
		return Pager(
			PagingConfig(
				pageSize = 20,
				prefetchDistance = 20,
				enablePlaceholders = false
			),
			remoteMediator =
			RequestSubmissionsPager(serviceId, discountsApi, entityId, db, 20)
		) {
			// The DAO gets only whether entityId is present, while the mediator receives the id
			// itself with the same page size of 20.
			db.submissionDao().pageSubmissions(serviceId, entityId != null)
		}.flow
	}


	fun createReply(discountId: String, reply: CreateReply) : LiveData<Resource<Reply>> {

		return object : NetworkBoundResource2<Reply>() {

			override fun createCall(): Call<Reply> {
				return discountsApi.saveReply(discountId, reply, "permissions")
			}

			override fun saveCallResult(response: Reply?) {

				// The reply is stored only when the response carries one, and the insert runs on
				// the disk executor.
				super.saveCallResult(response)

				response?.let {
					appExecutors.diskIO().execute {
						// ownerId is set to the same discountId that getReplies passes to
						// pageReplies.
						response.ownerId = discountId
						db.replyDao().insertAll(listOf(it))
					}
				}

			}
		}.asLiveData()

	}


	/**
	 * Placeholders are enabled, and that is what lets prefetchDistance be 0; PagingConfig rejects
	 * 0 when placeholders are disabled.
	 */
	fun getReplies(discountId: String): Flow<PagingData<Reply>> {
		return Pager(
			PagingConfig(
				pageSize = 10,
				prefetchDistance = 0,
				enablePlaceholders = true,
				initialLoadSize = 10
			),
			remoteMediator =
			SubmissionRepliesPager(discountId, discountsApi, db)
		) {
			db.replyDao().pageReplies(discountId, false)
		}.flow
	}


	fun deleteReply(discountId: String, replyId: String): LiveData<Resource<Void>> {

		return object : NetworkBoundResource2<Void>() {

			override fun createCall(): Call<Void> = discountsApi.deleteReply(discountId, replyId)

			/**
			 * The local row is removed only from saveCallResult, on the disk executor, not before
			 * the delete call.
			 */
			override fun saveCallResult(response: Void?) {
				super.saveCallResult(response)
				appExecutors.diskIO().execute {
					db.replyDao().deleteReply(discountId, replyId)
				}
			}

		}.asLiveData()
	}


	companion object {
		/**
		 * Shared by both discount pagers: getDiscounts loads 24 items first, and
		 * getFavoriteDiscounts loads the default 36.
		 */
		const val PAGE_SIZE = 12
	}
}
