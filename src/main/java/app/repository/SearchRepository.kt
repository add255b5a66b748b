package app.repository

import app.dao.LastOpenedItemDao
import app.dao.SearchDao
import com.ixretec.ixretec.api.model.LastOpenedItem
import com.ixretec.ixretec.api.model.Search
import com.ixretec.ixretec.api.model.UniversalSearchResponse
import com.ixretec.ixretec.api.model.UniversalSearchResult
import com.ixretec.ixretec.api.services.SearchApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Repositorio que coordina el acceso a datos de búsqueda universal.
 *
 * Decide si obtener datos de la red o del caché local
 *
 */
class SearchRepository(
    private val searchApi: SearchApi,
    private val searchDao: SearchDao,
    private val lastOpenedDao: LastOpenedItemDao
) {
    
    /**
     * Realiza una búsqueda universal.
     *
     * Comportamiento:
     * 1. Si query vacío: Lee discover y categorías del caché si disponibles
     * 2. SIEMPRE hace llamada fresca a API
     * 3. Si falla API, emite un error
     *
     * @param query Parámetros de búsqueda de forma UniversalSearchQuery
     * @return Flow con Resource de UniversalSearchResponse
     */
     fun search(query: UniversalSearchQuery): Flow<Resource<UniversalSearchResponse>> = flow {
        // Leer caché si está vacío el query
        val cachedResponse = if (query.query.isNullOrEmpty()) {
            // first() takes one snapshot of the cached row instead of observing it; a null result
            // leaves the loading state without data.
            val cached = searchDao.getSearches(query.communityId).first()
            cached?.toUniversalSearchResponse()
        } else null
        
        // Emitir caché si está disponible
        if (query.query.isNullOrEmpty()) {
            // Only an empty query shows cached data, because this method only stores the
            // empty-query result of discover and categories, never filtered results.
            emit(Resource.loading(cachedResponse))
        } else {
            emit(Resource.loading(null))
        }
        
        // SIEMPRE hacer llamada fresca a la API
        try {
            // The request runs even after cached data was emitted, so every loading state is
            // followed by success or error.
            val freshResponse = universalSearch(query)
            
            // Guardar en caché si es búsqueda "vacía"
            if (query.query.isNullOrEmpty()) {
                val searchEntity = Search(
                    communityId = query.communityId,
                    discoverItems = freshResponse.discover,
                    resultCategories = freshResponse.resultCategories
                )
                withContext(Dispatchers.IO) {
                    searchDao.replaceAll(listOf(searchEntity))
                }
            }
            
            // Success is emitted only after the cache write, so a failing write ends in the error
            // state.
            emit(Resource.success(freshResponse))
        } catch (e: Exception) {
            // Si hay caché, ya lo emitimos arriba
            emit(Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), null))
        }
    }

    /**
     * Llama al endpoint de búsqueda universal.
     */
    private suspend fun universalSearch(query: UniversalSearchQuery): UniversalSearchResponse {
        // Always fetches only the first page of 30 results, with types and communityId each
        // wrapped as a single-element list.
        val response = searchApi.universalSearch(
            q = query.query,
            groupBy = listOf(query.types),
            categories = listOf(query.communityId),
            perPage = 30,
            page = 1,
            fields = "permissions"
        )
        // A non-2xx response throws so search() emits an error; the error body is consumed here.
        if(!response.isSuccessful) {
            throw Exception("API error: ${response.errorBody()?.string()}")
        }
        // A successful response with a null body is also treated as a failure.
        return response.body() ?: throw Exception("Empty response body")
    }
    
    /**
     * Limpia todos los items de LastOpened.
     */
    suspend fun clearLastOpenedItemList() {
        withContext(Dispatchers.IO) {
            lastOpenedDao.deleteAll()
        }
    }
    
    /**
     * Observa los items recientemente abiertos como Flow reactivo.
     * @param communityId ID de la comunidad
     */
    fun observeLastOpenedItems(communityId: String): Flow<List<LastOpenedItem>> {
        return lastOpenedDao.getLastOpened(communityId)
    }
    
    /**
     * Guarda un item en LastOpenedItemList.
     * @param communityId ID de la comunidad
     * @param item El item a guardar.
     * @param categoryName El nombre de la categoría.
     */
    suspend fun saveLastOpenedItem(communityId: String, item: UniversalSearchResult, categoryName: String) {
        withContext(Dispatchers.IO) {
            val entity = LastOpenedItem(
                itemId = item.id,
                communityId = communityId,
                categoryName = categoryName,
                item = item
            )
            lastOpenedDao.insertArray(arrayOf(entity))
        }
    }
}
