/*
 * Holds the state behind issue action sheets. An issue id feeds issueResult, whose loaded issue
 * drives a lookup of its group's QUADERO service, and the issue's assignees plus that service
 * combine into a paged member search exposed as suggestions. A separate map of chosen assignees is
 * edited here and sent by saveAssignees.
 */
package app.quadero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.IssueRepository
import app.repository.MembersRepository
import app.repository.MessageReplyRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.QuadeRoConfig
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.EmptyLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class IssueActionViewModel(
    private val issueRepo: IssueRepository,
    private val serviceRepo: ServicesRepository,
    private val membersRepo: MembersRepository,
    private val replyRepo: MessageReplyRepository,
) : ViewModel() {
    private val issueIdQuery = MutableLiveData<String>()

    /**
     * Each new id from requestIssue switches to a fresh repository load with reload false, and
     * earlier loads are no longer observed.
     */
    val issueResult =
        issueIdQuery.switchMap { issueId -> issueRepo.getIssue(issueId!!, false) }

    /**
     * While the issue has no data, an empty source is used, so no service is looked up.
     */
    private val serviceResult = issueResult.switchMap { input ->
        if (input.data != null) {
            serviceRepo.getServiceOfType(
                communityId = input.data.inGroupId,
                serviceType = IxretecService.QUADERO,
                reload = false
            )
        } else {
            EmptyLiveData.create()
        }
    }
    /**
     * Only the service data is kept, and repeats are dropped so an unchanged service does not
     * restart the search.
     */
    private var serviceState = serviceResult.map {
        it.data
    }.asFlow().distinctUntilChanged()
    private val assigneeSource =
        issueResult
            .asFlow()
            .map { result ->
                result.data?.assignees?.map {
                    // Each assignee becomes an account result whose copied account has the
                    // assignee's company as its current and only company.
                    SearchResultHolder(
                        it.account.id,
                        null,
                        "account",
                        it.account.copy(
                            currentCompanyId = it.company.id,
                            companies = listOf(it.company)
                        )
                    )
                }
            }.distinctUntilChanged()

    private data class AssigneeQuery(
        val existingAssignees:List<SearchResultHolder<Account>>?=null,
        val service: Service?=null
    )
    private val assigneeQuery  =  combine(serviceState,assigneeSource){s,a->
        AssigneeQuery(a,s)
    }
    val suggestions = assigneeQuery.flatMapLatest {
        // Empty paging data is returned until both the service and an assignee list are known.
        if(it.service==null||it.existingAssignees==null)
            return@flatMapLatest flowOf(PagingData.empty<ProfileListItem>())
        val config=it.service.config as QuadeRoConfig
        val query= MembersRepository.MemberSearchQuery(
            communityId = it.service.communityId,
            type=SearchResponseType.ACCOUNTS,
            params = mapOf("wg" to (config.assigneeGroup?.id?:"")),
            limitMax = true
            ,
            initialItems = it.existingAssignees
        )
        membersRepo.searchMembers(query)
    }.cachedIn(viewModelScope)

    fun requestIssue(issueId:String) {
        // Repeated requests for the same id are ignored, so the switchMap chain does not restart.
        if(issueIdQuery.value!=null&&issueIdQuery.value==issueId)
            return
        issueIdQuery.value=issueId
    }

    /**
     * Keyed by item id, so adding an item with an existing id replaces it.
     */
    val assigneeMap= MutableStateFlow<Map<String,ProfileListItem>>(emptyMap())

    fun addAssignee(item: ProfileListItem){
        // A new map is built and assigned so the StateFlow emits; mutating the current map would
        // not notify collectors.
        val new=assigneeMap.value.toMutableMap()
        new[item.id]=item
        assigneeMap.value=new
    }

    fun removeAssignee(item: ProfileListItem){
        val new=assigneeMap.value.toMutableMap()
        new.remove(item.id)
        assigneeMap.value=new
    }

    /**
     * Requires a loaded issue and throws if issueResult has no value or no data; the map's current
     * values become the list sent.
     */
    fun saveAssignees(): LiveData<Resource<Void>> {
        return issueRepo.editAssignees(
            issueResult.value!!.data!!,
            assigneeMap.value.values.map{EditAssignee(accountId = it.id, companyId = it.companyId)}
        )
    }

    fun attachFiles(
        files: List<File>
    ): LiveData<Resource<Void>> {
        return issueRepo.addAttachments(
            issueResult.value!!.data!!,
            files
        )
    }

    fun replaceFiles(
        files: List<File>
    ): LiveData<Resource<Void>> {
        return issueRepo.addInternalAttachments(
            issueResult.value!!.data!!,
            files
        )
    }
    fun setAssignees(assignees:List<Assignee>){
        // Replaces the whole selection; for duplicate ids the last assignee wins.
        assigneeMap.value=assignees.map{ProfileListItem.fromAccount(it.account,it.company)}.associateBy {
            it.id
        }
    }

    fun createReply(issueId:String,text:String):LiveData<Resource<Reply>>{
        return replyRepo.createReply(issueId, CreateReply(message = text))
    }


}
