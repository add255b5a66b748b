/*
 * Keeps the position in the category tree as LiveData. current is the category whose children are
 * listed, and path is the chain picked from the root. categories reloads whenever load is called
 * or current changes, asking the repository for current's children in the active community.
 * selectCategory and goBack move current and publish a copy of path as selection.
 */
package app.issuecategory.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.repository.AccountRepository
import app.repository.IssueRepository
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.mvp.Resource
import java.util.LinkedList

/**
 * Walks the issue category tree of the active community: the categories under the current one,
 * the way back up, and the chain of categories picked so far.
 */
class IssueCategoriesViewModel(
    private val issueRepo: IssueRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Nothing loads until load sets this; its value is passed on to the repository as
     * forceRefresh.
     */
    private val refresh = MutableLiveData<Boolean>()
    private val current = MutableLiveData<IssueCategory?>(null)
    /**
     * This list is changed in place, and selection always receives a fresh copy, so values already
     * handed to observers do not change afterwards.
     */
    private val path = LinkedList<IssueCategory>()
    private val selectionSource = MutableLiveData<LinkedList<IssueCategory>>()

    val currentCategory: LiveData<IssueCategory?> get() = current

    val title: LiveData<CharSequence?> = current.map { it?.name }

    val selection: LiveData<LinkedList<IssueCategory>> get() = selectionSource

    val categories: LiveData<Resource<List<IssueCategory>>> = refresh.switchMap { forceRefresh ->
        current.switchMap { parent ->
            liveData {
                // Without an active community the block emits nothing, so categories keeps
                // whatever value it last had.
                val community = accountRepository.getActiveCommunity() ?: return@liveData
                emitSource(issueRepo.getCategories(community.id, parent?.id, forceRefresh).map { resource ->
                    // At the root only the top level shows; the store answers every category there.
                    if (parent != null || resource.data == null) resource
                    else Resource(resource.status, resource.data.filter { it.parentId == null }, resource.error)
                })
            }
        }
    }

    fun load(forceRefresh: Boolean) {
        refresh.value = forceRefresh
    }

    fun selectCategory(category: IssueCategory) {
        // Trims path back to the current category before appending, so picking a sibling replaces
        // the last pick. For example, path [A, B] with current A, after picking C, becomes [A, C];
        // at the root, where current is null, path is emptied first.
        while (path.isNotEmpty() && path.last.id != current.value?.id) path.removeLast()
        path.add(category)
        selectionSource.value = LinkedList(path)
        // Only a category with children is descended into. A leaf stays in path as the final pick
        // while the list remains on its parent.
        if (category.hasChildren) current.value = category
    }

    fun goBack() {
        val leaving = current.value ?: return
        // Pops entries up to and including the category being left, then shows the entry before
        // it. For example, path [A, C] with current C becomes [A] with current A, and a trailing
        // leaf pick after C is popped as well.
        while (path.isNotEmpty() && path.removeLast().id != leaving.id) { }
        current.value = path.lastOrNull()
        selectionSource.value = LinkedList(path)
    }
}
