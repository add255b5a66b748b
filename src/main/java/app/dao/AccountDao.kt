/*
 * Stores and reads the signed-in user's account in the account_user table. saveMyAccount clears
 * the table and inserts in one transaction. The three reads each take the first row, as a one-shot
 * suspend value, as LiveData or as a Flow.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Insert
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Account
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
interface AccountDao {

    /**
     * Because the delete and the insert commit together, a failing insert rolls back and the
     * previously stored account stays. When all writes come through here, the table holds at most
     * one row, so the LIMIT 1 reads return the saved account.
     */
    @Transaction
    suspend fun saveMyAccount(account: Account) {
        deleteAccount()
        insertAccount(account)
    }


    @Insert(onConflict = OnConflictStrategy.REPLACE )
    suspend fun insertAccount(account: Account)


    @Query("DELETE FROM account_user")
    suspend fun deleteAccount()

    @Query("SELECT * FROM account_user LIMIT 1")
    suspend fun getMyAccount(): Account?

    @get:Query("SELECT * FROM account_user LIMIT 1")
    val accountLiveData: LiveData<Account>


    @get:Query("SELECT * FROM account_user LIMIT 1")
    val accountFlow: Flow<Account>

}
