/*
 * Room access for sign-up requests on top of BaseDao. It exposes active requests newest first, a
 * lookup by id, and delete by primary key.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.ixretec.ixretec.api.model.SignupRequest

@Dao
abstract class SignupRequestDao : BaseDao<SignupRequest>() {
    /**
     * Only rows with active = 1 are returned.
     */
    @Query("SELECT * FROM SignupRequest WHERE active = 1 ORDER BY createdAt DESC")
    abstract fun getSignupRequests(): LiveData<List<SignupRequest>>

    @Query("SELECT * FROM SignupRequest WHERE id = :id")
    abstract suspend fun getSignupRequest(id: String): SignupRequest

    @Delete
    abstract fun delete(item: SignupRequest)
}
