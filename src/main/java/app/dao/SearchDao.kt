/*
 * Reads a community's search configuration as a Flow, with BaseDao's generic writes.
 */
package app.dao

import androidx.room.Query
import com.ixretec.ixretec.api.model.Search
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class SearchDao : BaseDao<Search>() {

    /**
     * Uses the same filter as the home screen: non-empty availableServices or allowBrowseAll,
     * lowest position first. Emits null when none match.
     */
    @Query("SELECT * FROM search WHERE(page = :communityId AND (availableServices != '' OR allowBrowseAll)) order by position limit 1")
    abstract fun getSearches(communityId: String): Flow<Search?>

}
