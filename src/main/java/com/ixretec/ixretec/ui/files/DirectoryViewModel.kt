/*
 * Turns a requested directory plus the active community into a loaded directory, and then into a
 * sorted list of its children for display. requestDirectory and requestReload set a query, which
 * is joined with the current community; only when both exist does the repository's getDirectory
 * run. Each directory result switches to a stream of that directory's children. That stream is
 * split into a directory section and a file section, each headed by its type marker. Every stage
 * uses switchMap, so a new query or community replaces the previous stage's source.
 */
package com.ixretec.ixretec.ui.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.FilesRepository
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Resource as ModelResource
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class DirectoryViewModel(
    accountRepository: AccountRepository,
    filesRepository: FilesRepository,
) : ViewModel() {
    /**
     * Holds only what the screen asked for, without the community; reload is passed to the
     * repository unchanged.
     */
    private data class DirectoryQuery(
        val reload: Boolean,
        val parentId: String?,
        val dirId: String,
    )

    private data class DirectoryQueryWithCommunity(
        val communityId: String,
        val reload: Boolean,
        val parentId: String?,
        val dirId: String,
    )

    private class DirectoryNameComparator : Comparator<ModelResource> {
        override fun compare(o1: ModelResource, o2: ModelResource): Int =
            compareValues(o1.name, o2.name)
    }

    private class FileNameComparator : Comparator<ModelResource> {
        override fun compare(o1: ModelResource, o2: ModelResource): Int =
            compareValues(o1.name, o2.name)
    }

    val account = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * distinctUntilChanged stops repeated emissions of an equal community from rebuilding the
     * query and loading the directory again.
     */
    private val communityEntity = accountRepository.activeCommunityFlow
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    private val directoryQuery = MutableLiveData<DirectoryQuery>()

    /**
     * The combining lambda goes through buildDirectoryQuery, which yields null until both
     * community and query exist; loadFiles then returns StateLiveData.empty() instead of making a
     * request.
     */
    private val queryWithCommunity = MessageTimelineViewModel.CombinedLiveData(
        communityEntity, directoryQuery,
    ) { entity, directoryQuery ->
        buildDirectoryQuery(entity, directoryQuery)
    }

    val directoryResource: LiveData<Resource<Directory>> =
        queryWithCommunity.switchMap { query ->
            loadFiles(filesRepository, query)
        }

    // Load the directory's direct children.
    private val resources = directoryResource.switchMap { directoryResource: Resource<Directory>? ->
        loadDirectoryContents(filesRepository, this, directoryResource)
    }

    val items: LiveData<List<ContentComparable>> =
        resources.map { resources -> sortDirectoriesFirst(resources) }

    /**
     * Reload the directory contents. The reload might not take place
     * immediately (e.g. if no directory has been requested yet).
     */
    fun requestReload() {
        // Setting the copied query passes it down the switchMap chain again with reload true.
        // Before any requestDirectory call the current value is null, so the query stays null and
        // nothing is requested.
        directoryQuery.value = directoryQuery.value?.copy(reload = true)
    }

    /**
     * Show the specified directory. This can be changed by calling the method again.
     */
    fun requestDirectory(directory: String, parentDirectory: String?, reload: Boolean) {
        directoryQuery.value = DirectoryQuery(
            reload = reload,
            parentId = parentDirectory,
            dirId = directory,
        )
    }

    companion object {
        /**
         * The companion has no instance, so the repository and view model are passed in as
         * arguments.
         */
        private fun loadFiles(
            filesRepository: FilesRepository,
            query: DirectoryQueryWithCommunity?,
        ): LiveData<Resource<Directory>> {
            return if (query != null) {
                filesRepository.getDirectory(
                    communityId = query.communityId,
                    parentId = query.parentId,
                    dirId = query.dirId,
                    reload = query.reload,
                )
            } else {
                StateLiveData.empty()
            }
        }

        private fun loadDirectoryContents(
            filesRepository: FilesRepository,
            viewModel: DirectoryViewModel,
            directoryResource: Resource<Directory>?,
        ): LiveData<List<ModelResource>> {
            // Children are watched, in the view model's scope, only when the resource already
            // carries directory data. While loading, on failure or on null, the list is empty, so
            // items shows just the two headers.
            return directoryResource?.data?.let { directory ->
                filesRepository
                    .getChildrenOfDirectory(directory.id)
                    .asLiveData(viewModel.viewModelScope.coroutineContext)
            } ?: MutableLiveData(emptyList())
        }

        /**
         * Example: children [file b, directory z, file a] give [DIRECTORY, z, FILE, a, b].
         * Resources of any other type are dropped, and empty input still gives both headers so
         * each section can render.
         */
        private fun sortDirectoriesFirst(input: List<ModelResource>): List<ContentComparable> {
            val output = mutableListOf<ContentComparable>()

            if (input.isNotEmpty()) {
                val directories = mutableListOf<ModelResource>()
                val files = mutableListOf<ModelResource>()

                // Split into directories and files.
                output += ModelResource.ResourceTypeEnum.DIRECTORY
                directories += input.filter { it.resourceType == ModelResource.ResourceTypeEnum.DIRECTORY }
                // Sorting is skipped for zero or one entries, since the order cannot change.
                if (directories.size > 1) {
                    directories.sortWith(DirectoryNameComparator())
                }
                output += directories

                output += ModelResource.ResourceTypeEnum.FILE
                files += input.filter { it.resourceType == ModelResource.ResourceTypeEnum.FILE }
                if (files.size > 1) {
                    files.sortWith(FileNameComparator())
                }
                output += files
            } else {
                output += ModelResource.ResourceTypeEnum.DIRECTORY
                output += ModelResource.ResourceTypeEnum.FILE
            }

            return output
        }

        private fun buildDirectoryQuery(
            community: CommunityEntity?,
            directoryQuery: DirectoryQuery?,
        ): DirectoryQueryWithCommunity? {
            return if (community != null && directoryQuery != null) {
                DirectoryQueryWithCommunity(
                    communityId = community.id,
                    reload = directoryQuery.reload,
                    parentId = directoryQuery.parentId,
                    dirId = directoryQuery.dirId,
                )
            } else {
                null
            }
        }
    }
}
