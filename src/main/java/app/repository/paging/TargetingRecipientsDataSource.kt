/*
 * Keeps a growing list of quick-list recipients in LiveData, fetching the first page as soon as
 * the object is built and later pages on demand. The init block and loadMore share page, hasMore
 * and loading. Each fetch maps the response to target items, checks the Link header's last page to
 * decide whether more remain, and advances page. loadMore appends to a copy of the current list
 * and publishes the copy.
 */
package app.repository.paging

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TargetingRecipientsDataSource(
    private val coroutineScope: CoroutineScope,
    private val targetingApi: TargetingApi,
    private val targetType: String,
    private val quicklist: QuickList,
) {
    /**
     * The prefix is written into each item's categoryId; any type other than company or household
     * maps to quser.
     */
    private val listKeyPrefix = when (targetType) {
        "company" -> "qcompany"
        "household" -> "qhousehold"
        else -> "quser"
    }
    private var page = 1
    private var hasMore = true
    /**
     * Starts true so loadMore does nothing until the first fetch in init has finished.
     */
    private var loading = true
    private val recipients: MutableLiveData<List<TargetingViewModel.ListItem.TargetItem>> = MutableLiveData(emptyList())

    init {
        coroutineScope.launch {
            val response = targetingApi.getRecipients(
                quicklist.communityId,
                targetType,
                quicklist.id,
                page = page,
                includes = "image",
            )
            // Assigning value must happen on the main thread, so coroutineScope is expected to
            // dispatch there.
            recipients.value = response.body()!!.map {
                TargetingViewModel.ListItem.TargetItem(
                    name = it.name,
                    id = it.id,
                    categoryId = listKeyPrefix,
                    image = it.image,
                    false
                )
            }
            val last = PageLinks(response.headers().get("Link")).last
            val lastPage = last?.let { Uri.parse(it)?.getQueryParameter("page") }?.toInt()
            // With no last link, more pages are assumed. With last page 3, loading page 3 sets
            // hasMore false, while page 2 leaves it true.
            hasMore = lastPage == null || page != lastPage
            page++
            loading = false
        }
    }

    fun getRecipients(): LiveData<List<TargetingViewModel.ListItem.TargetItem>> {
        return recipients
    }

    fun loadMore() {
        if (hasMore && !loading) {
            loading = true
            coroutineScope.launch {
                // The value starts as an empty list and is only ever replaced by lists, so it is
                // non-null here.
                val mutableList = recipients.value!!.toMutableList()
                val response = targetingApi.getRecipients(
                    quicklist.communityId,
                    targetType,
                    quicklist.id,
                    page = page,
                    includes = "image",
                )

                response.body()!!.forEach {
                    mutableList.add(
                        TargetingViewModel.ListItem.TargetItem(
                            name = it.name,
                            id = it.id,
                            categoryId = listKeyPrefix,
                            image = it.image,
                            false
                        )
                    )
                }
                recipients.value = mutableList

                val last = PageLinks(response.headers().get("Link")).last
                val lastPage = last?.let { Uri.parse(it)?.getQueryParameter("page") }?.toInt()
                hasMore = lastPage == null || page != lastPage
                page++
                loading = false
            }
        }
    }

    fun removeRecipient(item: TargetingViewModel.ListItem.TargetItem) {
        // Removes every element equal to item and republishes the result; page and hasMore are
        // unchanged, so later pages still load.
        recipients.value = recipients.value?.filter { it != item }
    }
}
