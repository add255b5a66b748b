/*
 * Caches member accounts per company. It reads them as LiveData lists or singly by id, writes them
 * with REPLACE or upsert, and replaces one company's accounts in a transaction.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.ixretec.ixretec.api.model.MemberAccount

@androidx.room.Dao
abstract class MemberAccountDao {

    @Query("SELECT * FROM member_account where company = :companyId")
    abstract fun getMemberAccounts(companyId: String): LiveData<List<MemberAccount>>

    @Query("SELECT * FROM member_account where id = :id")
    abstract fun getMemberAccount(id: String): LiveData<MemberAccount>

    @Query("DELETE FROM member_account where company = :companyId")
    abstract fun deleteForCompany(companyId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAccounts(account: List<MemberAccount>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAccount(account: MemberAccount)

    /**
     * Inserts the account, or updates the stored row when one with the same primary key exists.
     */
    @Upsert
    abstract suspend fun upsertAccount(account: MemberAccount)

    /**
     * msgId is matched against the company column, so it must carry the company id. The delete and
     * the insert commit together, and other companies' accounts stay.
     */
    @Transaction
    open fun replaceAccounts(msgId: String, accounts: List<MemberAccount>) {
        deleteForCompany(msgId)
        insertAccounts(accounts)
    }

}
