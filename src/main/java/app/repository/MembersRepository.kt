package app.repository

import androidx.lifecycle.LiveData
import app.dao.MemberAccountDao
import app.dao.MemberCompanyDao
import app.di.AppExecutors
import app.resource.NetworkBoundResource
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.MemberCompanyEntity
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call

/**
 * Handles the members collection (CompanyMember and Accounts).
 */
class MembersRepository(private val appExecutors: AppExecutors, private val membersDao: MemberCompanyDao,
                        private val companyApi: CompanyApi, private val accountApi: AccountApi,
                        private val accountDao: MemberAccountDao) {
    /**
     * Fetches when no account is cached or reload is set; otherwise only the stored account is
     * emitted.
     */
    fun getMemberAccount(accountId: String, reload: Boolean): LiveData<Resource<MemberAccount>> {
        return object : NetworkBoundResource<MemberAccount, Account>(appExecutors) {
            override fun saveCallResult(item: Account) {
                // Null companies or communities are stored as empty lists.
                val account = MemberAccount(item.id, item.activeCompany, item.name, item.email, item.contact, item.function,
                        item.functions, item.image, item.companies ?: ArrayList(), item.communities ?: ArrayList(),
                        item.roles, item.permissions)
                accountDao.insertAccount(account)
            }

            override fun shouldFetch(data: MemberAccount?): Boolean {
                return data == null || reload
            }

            override fun createCall(): Call<Account> {
                // roles, permissions and communities are requested because they are copied into
                // MemberAccount below.
                return accountApi.getAccount(accountId,"roles,permissions,communities")
            }

            override fun loadFromDb(): LiveData<MemberAccount> {
                return accountDao.getMemberAccount(accountId)
            }
        }.getAsLiveData()
    }

    fun getMemberAccounts(companyId: String, reload: Boolean): LiveData<Resource<List<MemberAccount>>>{
        return object : NetworkBoundResource<List<MemberAccount>, List<Account>>(appExecutors) {
            override fun createCall(): Call<List<Account>> {
                return companyApi.getAccounts(companyId, "roles,permissions,communities")
            }

            override fun loadFromDb(): LiveData<List<MemberAccount>> {
                return accountDao.getMemberAccounts(companyId)
            }

            override fun saveCallResult(item: List<Account>) {
                val list = ArrayList<MemberAccount>(item.size)
                item.forEach {
                    // Stores companyId, not the account's activeCompany, so the loadFromDb query
                    // by companyId returns these rows.
                    val memberAccount = MemberAccount(it.id, companyId, it.name, it.email, it.contact, it.function,
                            it.functions, it.image, it.companies ?: ArrayList(), it.communities ?: ArrayList(),
                            it.roles, it.permissions)
                    list.add(memberAccount)
                }
                // The whole mapped list goes to the DAO in one call keyed by companyId.
                accountDao.replaceAccounts(companyId, list)
            }

            override fun shouldFetch(data: List<MemberAccount>?): Boolean {
                return data == null || reload
            }
        }.getAsLiveData()
    }

    fun getMemberCompany(companyId: String, reload: Boolean): LiveData<Resource<MemberCompanyEntity>> {
        return object : NetworkBoundResource<MemberCompanyEntity, FullCompany>(appExecutors) {
            override fun createCall(): Call<FullCompany> {
                return companyApi.getCompany(companyId, "permissions,custom_fields")
            }

            override fun loadFromDb(): LiveData<MemberCompanyEntity> {
                return membersDao.getMember(companyId)
            }

            override fun saveCallResult(item: FullCompany) {
                // The stored value is read before the write to decide between delete and insert.
                val chainId = membersDao.getCompanyNameById(companyId)
                if (chainId != null) {
                    // the entry is already known, so the entity carries its chain id
                    val delete = MemberCompanyEntity(item).apply { this.chainId = chainId }
                    membersDao.delete(delete)
                } else {
                    // Runs only when no value is stored for this company.
                    membersDao.insert(MemberCompanyEntity(item))
                }
            }

            override fun shouldFetch(data: MemberCompanyEntity?): Boolean {
                return data == null || reload
            }
        }.getAsLiveData()
    }

    suspend fun saveAccount(account: Account) {
        // Same mapping as getMemberAccount, but written with upsert from a coroutine instead of
        // through a resource.
        val memberAccount = MemberAccount(account.id, account.activeCompany, account.name, account.email, account.contact, account.function,
                account.functions, account.image, account.companies ?: ArrayList(), account.communities ?: ArrayList(),
                account.roles, account.permissions)
        accountDao.upsertAccount(memberAccount)
    }
}
