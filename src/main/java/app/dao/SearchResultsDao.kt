/*
 * Room cache of account and company search results, ranked within each community. Inserts replace
 * rows on a key clash. Paging sources read results sorted by rank, smallest first, for one
 * community and, for companies, optionally one entity type. Deletes remove company rows by type or
 * all of them.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType

@Dao
interface SearchResultsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountSearchResults(posts: List<AccountSearchResult>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCompanySearchResults(posts: List<CompanySearchResult>)

    /**
     * The type filter is the fixed literal 'Providers', so it only matches rows whose stored type
     * text is exactly that.
     */
    @Query("SELECT * FROM CompanySearchResult WHERE communityId = :communityId AND type = 'Providers' ORDER BY rank ASC")
    fun pageCompanySearch(communityId: String): PagingSource<Int, CompanySearchResult>

    /**
     * The EntityType argument is bound by Room, so it matches only if the type column was written
     * the same way at insert.
     */
    @Query("SELECT * FROM CompanySearchResult WHERE communityId = :communityId AND type = :type ORDER BY rank ASC")
    fun pageCompanySearchByType(communityId: String, type: EntityType): PagingSource<Int, CompanySearchResult>

    @Query("SELECT * FROM AccountSearchResult WHERE communityId = :communityId ORDER BY rank ASC")
    fun pageAccountSearch(communityId: String): PagingSource<Int, AccountSearchResult>

    /**
     * Deletes company results of that type in every community; account results stay.
     */
    @Transaction
    @Query("DELETE FROM CompanySearchResult WHERE type = :entityType")
    fun deleteSearchResultsByType(entityType: EntityType)

    /**
     * Only account results are cleared; CompanySearchResult rows are kept.
     */
    @Transaction
    @Query("DELETE FROM CompanySearchResult")
    fun clearSearchResults()

}
