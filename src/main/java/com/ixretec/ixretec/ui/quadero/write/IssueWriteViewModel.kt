/*
 * Holds the state of an issue form and sends the issue to the issue repository for the active
 * community. Plain fields collect the text, contact details and attachments. LiveData exposes the
 * account, the company, the QUADERO service, a chosen name and map point, and a privacy flag
 * derived from the category and account. updateAccount sends only the contact fields that are set.
 * submitIssue builds its request from the current state, so the category and description must be
 * set before calling it.
 */
package com.ixretec.ixretec.ui.quadero.write

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.files.SelectedFile
import app.repository.AccountRepository
import app.repository.IssueRepository
import app.repository.ServicesRepository
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Address
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.LocationLiveData
import com.ixretec.ixretec.ui.messages.MessageTimelineViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

class IssueWriteViewModel(
    application: Application,
    private val serviceRepo: ServicesRepository,
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository,
) : AndroidViewModel(application) {
    var submitted = false
    var description: String? = null
    var selectedPhotos: List<SelectedFile>? = null
    var lastName: String? = null
    var firstName: String? = null
    var phone: String? = null
    var selectedLocation: SelectedFile? = null
    var profileImage: File? = null
    var imageUris: List<Uri> = listOf()
    var attachments: List<File> = mutableListOf()
    var locationType = IssueLocationType.COMPANY

    /**
     * Both values come from repository flows and are collected within the view model's scope.
     */
    val account: LiveData<Account> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    val company: LiveData<FullCompany?> = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)
    val companyAddress: LiveData<Address?> = company.map { company ->
        extractAddress(company)
    }
    /**
     * If there is no active community, nothing is emitted. Otherwise the service LiveData from the
     * repository is forwarded unchanged.
     */
    var service: LiveData<Resource<Service>> = liveData {
        val company = accountRepository.getActiveCommunity()
        company?.let {
            val source = serviceRepo.getServiceOfType(
                it.id,
                IxretecService.QUADERO,
                false
            )
            emitSource(source)
        }
    }

    val name: LiveData<String> get() = nameSource
    private val nameSource = MutableLiveData<String>()

    val location: LiveData<LatLng> get() = locationSource
    private val locationSource = MutableLiveData<LatLng>()

    val messageWriter = LocationLiveData(application)

    var category = MutableLiveData<IssueCategory>()
    var title = MutableLiveData<String>()

    val categories = MutableLiveData<List<IssueCategory>>()

    fun setName(name: String) {
        nameSource.setValue(name)
    }

    fun setLocation(point: LatLng) {
        locationSource.setValue(point)
    }

    /**
     * Observers receive null for both values after this call, even though the declared types are
     * non-null.
     */
    fun resetNameAndLocation() {
        nameSource.setValue(null)
        locationSource.setValue(null)
    }

    private fun extractAddress(it: FullCompany?) = it?.address

    /**
     * Only non-null fields go into the map, so the server is not sent fields the user left empty.
     * For example, if only phone is set, the map has a single "contact" entry holding a Contact
     * with that phone.
     */
    fun updateAccount() {
        // Collect the account fields that were set
        val data = mutableMapOf<String, Any>().apply {
            firstName?.let { put("first_name", it) }
            lastName?.let { put("last_name", it) }
            phone?.let { put("contact", Contact().apply { this.phone = it }) }
            profileImage?.let { put("image", it) }
        }

        // Edit the account
        viewModelScope.launch(viewModelScope.coroutineContext) {
            accountRepository.editAccount(data)
        }
    }

    /**
     * Recomputed whenever the category or the account changes. It is true only for a public
     * category combined with a private account, and false while either value is missing.
     */
    val privacyWarning: LiveData<Boolean> = MessageTimelineViewModel.CombinedLiveData(category, account
    ) { category, account ->
        isPublicCategoryPrivateAccount(category, account)
    }

    private fun isPublicCategoryPrivateAccount(
        category: IssueCategory?,
        account: Account?,
    ): Boolean {
        if (category == null || account == null) return false;
        return category.visibility == IssueCategory.Visibility.PUBLIC &&
                account.visibility == Account.Visibility.PRIVATE
    }

    /**
     * Submits an issue and returns the result.
     *
     * @return A LiveData object containing the resource of type IssueV2.
     */
    fun submitIssue(): LiveData<Resource<IssueV2>> {
        return liveData(viewModelScope.coroutineContext) {
            // A point is used only for location types other than NONE and OTHER. It is still null
            // if setLocation was never called.
            val point = if (locationType != IssueLocationType.NONE && locationType != IssueLocationType.OTHER) location.value else null
            val pointRequest = point?.let {
                // Coordinates are ordered longitude first. For example, LatLng(52.1, 4.3) becomes
                // [4.3, 52.1].
                Point(coordinates = doubleArrayOf(point.longitude, point.latitude))
            }

            // The name is kept for OTHER but dropped for NONE, so OTHER sends a name without a
            // point.
            val name = if (locationType != IssueLocationType.NONE) nameSource.value else null
            // The !! operators throw a NullPointerException inside the liveData block if the
            // category or the description was never set.
            val request = IssueV2Request(
                name = name,
                point = pointRequest,
                category = category.value!!,
                location = locationType,
                text = description!!,
                attachments = attachments
            )
            // Without an active community or its id, the returned LiveData never emits.
            val company = accountRepository.getActiveCommunity()
            company?.id?.let {
                val source = issueRepo.saveIssue(it, request)
                emitSource(source)
            }
        }
    }
}
