/*
 * Keeps a local table of alarm recipient companies in step with AlarmApi. Companies from the
 * server are wrapped as AlarmRecipientCompany and flagged personal or default before the DAO
 * stores them. The two nested resources plug into NetworkBoundResource to load the user's personal
 * list and a community's default list. They replace stored rows when reload is set and insert
 * otherwise. Single-company edits run on the disk IO executor, while addRecipients and
 * removeRecipients only send requests.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.AlarmRecipientCompanyDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.services.AlarmApi
import retrofit2.Call
import java.io.IOException

class AlarmRecipientsRepository(
    private val appExecutors: AppExecutors,
    private val alarmApi: AlarmApi,
    private val recipientsDao: AlarmRecipientCompanyDao
) {

    /**
     * The insert runs on the disk IO executor, so this returns before the row is written and the
     * row shows up in DAO reads only once that write finishes.
     */
    fun addPersonalRecipient(company: Company) {
        val alarmRecipientCompany = AlarmRecipientCompany(company)
        alarmRecipientCompany.personal = true
        appExecutors.diskIO().execute {
            insertRecipient(alarmRecipientCompany)
        }
    }

    fun getRecipients() = recipientsDao.getCompanies()

    /**
     * Passing reload as true makes shouldFetch return true and makes the saved result replace the
     * stored default rows instead of being added to them.
     */
    fun loadCommunityRecipients(
        communityId: String,
        reload: Boolean
    ) = AppResource(reload, this, communityId, appExecutors).getAsLiveData()

    fun loadPersonalRecipients(
        reload: Boolean
    ) = AppResourcePersonal(reload, this, appExecutors).getAsLiveData()

    fun observeRecipients() = recipientsDao.getCompanyCount()

    /**
     * Only the company id reaches the DAO, so the personal flag set here plays no part in which
     * row is deleted; the delete also runs later on the disk IO executor.
     */
    fun removePersonalRecipient(company: Company) {
        val alarmRecipientCompany = AlarmRecipientCompany(company)
        alarmRecipientCompany.personal = false
        appExecutors.diskIO().execute {
            deleteRecipient(alarmRecipientCompany)
        }
    }

    /**
     * Both requests finish before either list is written, so an IOException from the second
     * request leaves both stored lists unchanged. A list whose response is not successful is left
     * as is while the other is still replaced; a failed personal call with a successful default
     * call updates only the default rows.
     */
    suspend fun resetParticipants(communityId: String) {
        try {
            val personal = alarmApi.getAlarmRecipientsSuspend(true, "app_users")
            val default = alarmApi.getAlarmRecipientsSuspend(communityId, expand = "app_users")
            if (personal.isSuccessful)
                recipientsDao.replaceCompanyList(
                    personal.body()!!.map {
                        val company = AlarmRecipientCompany(it)
                        company.personal = true
                        return@map company
                    }
                )
            if (default.isSuccessful)
                recipientsDao.replaceCompanies(
                    default.body()!!.map {
                        val company = AlarmRecipientCompany(it)
                        company.default = true
                        return@map company
                    })
        } catch (e: IOException) {
            // Network failures leave the stored recipients unchanged
        }
    }

    /**
     * Only sends the request; nothing here writes the result to recipientsDao, so the stored lists
     * change only through a later load or reset.
     */
    fun addRecipients(ids: Recipients) = object : NetworkBoundResource2<Void>() {
        override fun createCall(): Call<Void> {
            return alarmApi.addAlarmRecipients(ids)
        }
    }.getAsLiveData()

    fun removeRecipients(ids: Recipients) = object : NetworkBoundResource2<Void>() {
        override fun createCall(): Call<Void> {
            return alarmApi.removeAlarmRecipients(ids)
        }
    }.getAsLiveData()

    private fun insertRecipient(company: AlarmRecipientCompany) {
        recipientsDao.insertCompany(company)
    }

    private fun deleteRecipient(company: AlarmRecipientCompany) {
        recipientsDao.deleteCompany(company.id)
    }

    /**
     * Supplies the NetworkBoundResource hooks for the user's personal recipients, flagging every
     * saved company as personal.
     */
    class AppResourcePersonal(
        private val reload: Boolean,
        private val repository: AlarmRecipientsRepository,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<AlarmRecipientCompany>, List<Company>>(appExecutors) {
        override fun createCall(): Call<List<Company>> {
            return repository.alarmApi.getAlarmRecipients(true, "app_users")
        }

        override fun loadFromDb(): LiveData<List<AlarmRecipientCompany>> {
            return repository.recipientsDao.getCompanyList() as LiveData<List<AlarmRecipientCompany>>
        }

        override fun saveCallResult(item: List<Company>) {
            val companies = item.map {
                val company = AlarmRecipientCompany(it)
                company.personal = true
                return@map company
            }
            // On reload the personal rows are replaced with replaceCompanyList; otherwise the
            // fetched companies are added with insertCompanies.
            if (reload)
                repository.recipientsDao.replaceCompanyList(companies)
            else
                repository.recipientsDao.insertCompanies(companies)
        }

        /**
         * With reload false and three cached rows this returns false, so no request is asked for;
         * an empty or null cache always asks for one.
         */
        override fun shouldFetch(data: List<AlarmRecipientCompany>?) = data.isNullOrEmpty() || reload
    }

    /**
     * Follows the same pattern for a community's default recipients: reads go through
     * getSelectedCompanies and saved companies carry the default flag.
     */
    class AppResource(
        private val reload: Boolean,
        private val repository: AlarmRecipientsRepository,
        private val communityId: String,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<AlarmRecipientCompany>, List<Company>>(appExecutors) {
        override fun createCall(): Call<List<Company>> {
            return repository.alarmApi.getAlarmRecipients(
                communityId,
                expand = "app_users"
            )
        }

        override fun loadFromDb(): LiveData<List<AlarmRecipientCompany>> {
            return repository.recipientsDao.getSelectedCompanies()
        }

        override fun saveCallResult(item: List<Company>) {
            val companies = ArrayList<AlarmRecipientCompany>()
            item.forEach {
                val company = AlarmRecipientCompany(it)
                company.default = true
                companies.add(company)
            }
            // Reload uses replaceCompanies, the same DAO call resetParticipants makes for default
            // rows.
            if (reload)
                repository.recipientsDao.replaceCompanies(companies)
            else
                repository.recipientsDao.insertCompanies(companies)
        }

        override fun shouldFetch(data: List<AlarmRecipientCompany>?) = data.isNullOrEmpty() || reload
    }
}
