/*
 * Turns the active account environment into a stream of home screen load results. Each distinct,
 * non-null environment starts a DataLoader run that observes the stored home screen for that
 * community and is given a remote fetch through the same repository. flatMapLatest cancels the
 * previous run when the environment changes.
 */
package com.ixretec.ixretec.ui.homescreen

import com.ixretec.ixretec.api.model.CommunityHomeScreen
import dataloading.DataLoader
import dataloading.LoadResult
import dataloading.RefreshTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import app.repository.AccountRepository
import app.repository.HomeScreenRepository

class HomescreenDataLoader(
    private val homeScreenRepository: HomeScreenRepository,
    private val accountRepository: AccountRepository,
    private val dataLoader: DataLoader<CommunityHomeScreen?>
) {
    /**
     * This constructor takes its loader from dataloading.createDataLoader, so callers need only
     * the two repositories.
     */
    constructor(
        homeScreenRepository: HomeScreenRepository,
        accountRepository: AccountRepository
    ) : this(homeScreenRepository, accountRepository, dataloading.createDataLoader())

    fun loadAndObserveData(refreshTrigger: RefreshTrigger): Flow<LoadResult<CommunityHomeScreen?>> {
        return accountRepository.activeEnvironmentFlow
            .distinctUntilChanged()
            .filterNotNull()
            .flatMapLatest { environment ->
                dataLoader.loadAndObserveData(
                    refreshTrigger,
                    homeScreenRepository.observeHomeScreen(environment.communityId)
                ) {
                    homeScreenRepository.fetchRemoteData(environment.communityId)
                }
            }
    }
}
