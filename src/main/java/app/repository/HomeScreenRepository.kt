/*
 * Fetches a community's home screen from the API, stores it through the DAO and exposes the stored
 * copy as a Flow.
 */
package app.repository

import app.dao.CommunityHomeScreenDao
import com.ixretec.ixretec.api.model.CommunityHomeScreen
import com.ixretec.ixretec.api.services.HomeScreenApi
import kotlinx.coroutines.flow.Flow

class HomeScreenRepository(
    private val homeScreenDao: CommunityHomeScreenDao,
    private val homeScreenApi: HomeScreenApi,
) {

    suspend fun fetchRemoteData(communityId: String): Result<CommunityHomeScreen> {
        // Result.map wraps and inserts only on success and passes a failure through with nothing
        // stored; an exception thrown by the insert is not caught by map.
        return homeScreenApi.fetchHomeScreen(communityId).map { page ->
            CommunityHomeScreen(communityId, page).also { screen ->
                homeScreenDao.insertArray(arrayOf(screen))
            }
        }
    }

    fun observeHomeScreen(communityId: String): Flow<CommunityHomeScreen?> {
        return homeScreenDao.getHomeScreen(communityId)
    }

}
