/*
 * Reads one home-screen row per community as a Flow, using the generic inserts, update and
 * replaceAll inherited from BaseDao.
 */
package app.dao

import androidx.room.Query
import com.ixretec.ixretec.api.model.CommunityHomeScreen
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class CommunityHomeScreenDao : BaseDao<CommunityHomeScreen>() {

    /**
     * Only rows with a non-empty availableServices or with allowBrowseAll set qualify. The one
     * with the lowest position wins, and the Flow emits null when none match.
     */
    @Query("SELECT * FROM homescreen WHERE(page = :communityId AND (availableServices != '' OR allowBrowseAll)) order by position limit 1")
    abstract fun getHomeScreen(communityId: String): Flow<CommunityHomeScreen?>

}
