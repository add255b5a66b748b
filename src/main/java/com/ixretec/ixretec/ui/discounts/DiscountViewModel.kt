package com.ixretec.ixretec.ui.discounts

import app.repository.AccountRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.repositories.DiscountsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DiscountViewModel @Inject constructor(
    private val discountsRepo: DiscountsRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The `!!` throws if the screen was opened without a "discountId" argument, so that argument
     * is required.
     */
    private val discountId = savedStateHandle.get<String>("discountId")!!

    val account = accountRepository.accountFlow
        .distinctUntilChanged()
        .filterNotNull()

    /**
     * Collection starts when the ViewModel is created, and the value stays null until the
     * repository emits.
     */
    val discount = discountsRepo.getDiscount(discountId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        viewModelScope.launch {
            // Runs once per ViewModel instance, not on every new collector.
            discountsRepo.refreshDiscount(discountId)
        }
    }

    fun toggleFavorite(discount: Discount) {
        viewModelScope.launch {
            // Picks the action from the isFavorite of the passed object, not the latest value in
            // discount.
            if (discount.isFavorite) {
                discountsRepo.unmarkFavorite(discount)
            } else {
                discountsRepo.markFavorite(discount)
            }
        }
    }
}
