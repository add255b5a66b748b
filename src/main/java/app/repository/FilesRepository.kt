/*
 * Serves directories and files by combining the local DirectoryDao cache with the FilesApi
 * service, converting between stored generic rows and API models through the transformer.
 * Directory children are observed straight from the DAO. getDirectory runs a NetworkBoundResource
 * that reads the cache, fetches from the API when needed and writes the result back before the
 * cache is read again. getFileById is a cold flow that emits loading, then either the cached file
 * or the outcome of a fetch-and-store.
 */
package app.repository

import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.GenericResourceTransformer
import com.ixretec.ixretec.mvp.Resource as MvpResource
import app.dao.DirectoryDao
import app.di.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.network.NetworkBoundResource

class FilesRepository(
    private val appExecutors: AppExecutors,
    private val filesDao: DirectoryDao,
    private val filesApi: FilesApi,
    private val transformer: GenericResourceTransformer
) {

    /**
     * distinctUntilChanged drops repeated identical lists from the DAO before they are
     * transformed.
     */
    fun getChildrenOfDirectory(dirId: String) = filesDao.getChildren(dirId).distinctUntilChanged().map { resources ->
        resources.map { transformer.fromGenericResource(it) }
    }

    fun getDirectory(communityId: String, parentId: String?, dirId: String, reload: Boolean) =
        object : NetworkBoundResource<Directory, Resource>(appExecutors) {
            override fun saveCallResult(response: Resource) {
                val resultList: MutableList<Resource> = mutableListOf()

                // The fetched resource is stored under the caller's parentId, and each child of a
                // Directory gets the directory's id as parent, so both levels are written with
                // parent links in one list.
                response.parent = parentId
                resultList.add(response)

                if (response is Directory) {
                    response.children.forEach {
                        it.parent = response.id
                        resultList.add(it)
                    }
                }

                // With reload the DAO's replaceResources is called with dirId; otherwise the rows
                // are only inserted.
                if (reload) {
                    filesDao.replaceResources(dirId, transformer.toGenericResource(resultList))
                } else {
                    filesDao.insertResources(transformer.toGenericResource(resultList))
                }
            }

            // For example, reload=false with a cached directory skips the network, while
            // reload=true fetches even when data exists.
            override fun shouldFetch(data: Directory?) = data == null || reload

            // The literal id "group" reads the root directory instead of looking one up by id.
            override fun loadFromDb() = if (dirId == "group") {
                filesDao.getRootDirectory()
            } else {
                filesDao.getDirectory(dirId)
            }

            override fun createCall() = filesApi.getResource(communityId, dirId)
        }.getAsLiveData()

    // Emits the stored file if there is one; otherwise fetches it, stores it and observes the stored copy.
    fun getFileById(fileId: String) = flow {
        emit(MvpResource.loading(data = null))

        // firstOrNull takes only the current stored value; a stored resource that is not a File
        // becomes null and leads to a fetch.
        val file = filesDao.getFile(fileId).map { it?.let { transformer.fromGenericResource(it) as? File } }.firstOrNull()
        if (file != null) {
            emit(MvpResource.success(file))
        } else {
            var failure: ApiError? = null
            try {
                val response = filesApi.getResourceById(fileId)
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    filesDao.insertResources(listOf(transformer.toGenericResource(body)))
                } else {
                    // An unsuccessful response or an empty body uses the error built by
                    // ApiResponse, falling back to NETWORK_ERROR when it has none.
                    failure = ApiResponse(null, response).error ?: ApiError(MvpResource.ErrorType.NETWORK_ERROR, null)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that cancelling the collector is not reported as an
                // API error.
                if (e is kotlin.coroutines.cancellation.CancellationException) throw e
                failure = ApiResponse<File>(e).error!!
            }
            val error = failure
            if (error == null) {
                // After a stored fetch the flow keeps observing the DAO, skipping null or non-File
                // rows.
                emitAll(filesDao.getFile(fileId).mapNotNull { transformer.fromGenericResource(it) as? File }.map { MvpResource.success(it) })
            } else {
                emit(MvpResource.error(errorType = error, data = null))
            }
        }
    }.flowOn(Dispatchers.IO)
}
