/*
 * Submits a new discount through the repository and reports progress as LiveData: first a loading
 * resource, then the repository's result.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountsRepository

class SubmitDiscountViewModel(private val discountsRepo: DiscountsRepository) : ViewModel() {

    /**
     * Each call builds a new LiveData whose block starts once it has an active observer and runs
     * in viewModelScope's context.
     */
    fun submitCreatedDiscount(newDiscount: CreateDiscount, id: String): LiveData<Resource<DiscountSubmission>> =
        liveData(viewModelScope.coroutineContext) {
            emit(Resource.loading(null))
            emit(
                discountsRepo.createDiscount(id, newDiscount)
            )
        }
}
