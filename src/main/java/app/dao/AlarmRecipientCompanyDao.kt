/*
 * Keeps the alarm recipient companies and serves them as LiveData lists sorted by sort, or as a
 * count Flow. Writes come as single REPLACE inserts or as list inserts with IGNORE. The two
 * replace methods differ in what they clear first: replaceCompanies empties the whole table, while
 * replaceCompanyList removes only rows with isPersonal = 1.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
abstract class AlarmRecipientCompanyDao {



    /**
     * LIMIT 1 means the emitted list holds at most one company, even though the return type is a
     * list.
     */
    @Query("SELECT * FROM alarm_recipient_company LIMIT 1")
    abstract fun getCompanyList(): LiveData<List<AlarmRecipientCompany>?>

    /**
     * A company is selected when its isSelected column is non-zero, because the WHERE clause tests
     * the column value directly.
     */
    @Query("SELECT * FROM alarm_recipient_company WHERE isSelected ORDER BY sort ASC")
    abstract fun getSelectedCompanies(): LiveData<List<AlarmRecipientCompany>>

    @Query("SELECT * FROM alarm_recipient_company ORDER BY sort ASC")
    abstract fun getCompanies(): LiveData<List<AlarmRecipientCompany>>

    @Query("DELETE FROM alarm_recipient_company where companyId = :id")
    abstract fun deleteCompany(id:String)

    @Query("DELETE FROM alarm_recipient_company")
    abstract fun deleteAll()

    /**
     * Runs the same statement as deleteAll and removes every row, whatever the row's isPersonal
     * value.
     */
    @Query("DELETE FROM alarm_recipient_company")
    abstract fun deleteOtherCompanies()

    @Query("DELETE FROM alarm_recipient_company WHERE isPersonal = 1")
    abstract fun deletePersonalAlarmRecipientCompany()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCompany(company: AlarmRecipientCompany)

    /**
     * IGNORE skips an incoming company whose primary key already exists, and the stored row is
     * kept unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertCompanies(company: List<AlarmRecipientCompany>)

    @Query("SELECT count(*) FROM alarm_recipient_company")
    abstract fun getCompanyCount(): Flow<Int>


    /**
     * The table is empty before the insert, so every company in list is stored. Only a later
     * duplicate key within list itself is dropped.
     */
    @Transaction
    open fun replaceCompanies(list:List<AlarmRecipientCompany>){
        deleteOtherCompanies()
        insertCompanies(list)
    }

    /**
     * Replaces the personal companies; the default ones stay.
     */
    open fun replaceCompanyList(list:List<AlarmRecipientCompany>){
        deletePersonalAlarmRecipientCompany()
        // Non-personal rows survive the delete, so an incoming company whose key matches one of
        // them is skipped by IGNORE.
        insertCompanies(list)
    }

}
