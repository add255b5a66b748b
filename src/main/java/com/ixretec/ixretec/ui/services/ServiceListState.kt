package com.ixretec.ixretec.ui.services

import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory

/**
 * State of the service list.
 */
sealed interface ServiceListState {

    /**
     * Loading state.
     */
    data class Loading(
        override val services: Map<ServiceCategory, List<Service>>? = ServicesViewModel.categoryServices,
        val showSkeleton: Boolean
    ) : ServicesState

    /**
     * Loaded state.
     */
    data class Loaded(
        override val services: Map<ServiceCategory, List<Service>>? = null
    ) : ServicesState

    /**
     * Error state with some data.
     */
    data class ErrorWithData(
        override val messageRes: Int?,
        override val services: Map<ServiceCategory, List<Service>>
    ) : ErrorState, ServicesState {

    }

    /**
     * Error state with no data.
     */
    data class ErrorWithNoData(override val messageRes: Int? = null) : ErrorState

    /**
     * Empty state.
     */
    data object Empty : ServiceListState

    /**
     * Base services state.
     */
    sealed interface ServicesState : ServiceListState {

        /**
         * Services.
         */
        val services: Map<ServiceCategory, List<Service>>?
    }

    /**
     * Base error state.
     */
    sealed interface ErrorState : ServiceListState {
        /**
         * Error message resource ID.
         */
        val messageRes: Int?
    }
}
