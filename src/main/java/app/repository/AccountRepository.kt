/*
 * Keeps the signed-in account and its environments in the local database in step with the account
 * API, and exposes them to observers as flows. updateAccount is the central path: it takes or
 * fetches the account, fetches the environments, marks one as active and writes everything in one
 * transaction. selectActiveCompany and switchEnvironment lead into it after a server-side company
 * switch. A switch within the same company only swaps the stored environment row. The preferences
 * data store keeps the active community id between updates.
 */
package app.repository

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.room.withTransaction
import app.dao.AccountDao
import app.dao.EnvironmentRepository
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AppLinks
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CommunityMetaData
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.LocaleSettings
import com.ixretec.ixretec.api.model.SwitchActiveCompany
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.coroutines.EmptyCoroutineContext

class AccountRepository(
    private val accountApi: AccountApi,
    private val accountDao: AccountDao,
    private val environmentDao: EnvironmentRepository,
    private val dataStore: DataStore<UserPreferences>,
    private val db: IxretecDatabase
) {

    companion object Factory {
        private val DEFAULT_ID = "11"

        fun getDefaultId(): String {
            return DEFAULT_ID
        }

        // Placeholder community for environments that come without one
        fun createDefaultCommunity(company: FullCompany): CommunityEntity {
            val entity = CommunityEntity(company)
            // Every placeholder community gets this same id, so updateAccount can match it against
            // the stored active community id like any other community.
            entity.id = getDefaultId()
            val meta = CommunityMetaData(
                ownerName = "none",
                communityStatus = CommunityMetaData.CommunityStatus.LAUNCHED,
                brand = Brand("1", "Acme", "www", null, null, AppLinks(
                    android = null
                )),
                isHidden = false,
                isDemo = false,
                localeSettings = LocaleSettings(defaultCurrencyCode = "EUR"),
            )
            entity.communityMetaData = meta
            return entity
        }
    }

    /**
     * distinctUntilChanged drops emissions equal to the previous one, so storing an identical
     * account does not notify collectors again.
     */
    val accountFlow = accountDao.accountFlow.distinctUntilChanged()

    private val accountLiveData = accountDao.accountLiveData.distinctUntilChanged()

    fun getCommunityFlow(communityId: String) = environmentDao.getCommunity(communityId)

    /**
     * Emits null while no environment is active; deduplicating before map means an unchanged
     * environment never re-emits its company.
     */
    val activeCompanyFlow = environmentDao.environment.distinctUntilChanged().map {
        it?.company
    }

    val environmentsFlow = environmentDao.environments

    val activeEnvironmentFlow = environmentDao.environment

    val activeCommunityFlow = environmentDao.environment.distinctUntilChanged().map {
        it?.community
    }

    private val activeCommunityLiveData = activeCommunityFlow.asLiveData(EmptyCoroutineContext)

    /**
     * Emits null while no account is stored, whatever the environment; combine re-emits when
     * either source emits, and equal results are dropped.
     */
    val activeStateFlow = accountDao.accountFlow.combine(environmentDao.environment) { account, environment ->
        if (account != null) {
            ActiveEnvironment(account, environment)
        } else {
            null
        }
    }.distinctUntilChanged()

    /**
     * Does nothing without a stored account. API failures are logged to Crashlytics and swallowed,
     * and the local account is not reloaded here.
     */
    suspend fun editAccount(fields: Map<String, Any?>) {
        val myAccount = accountDao.getMyAccount()
        if (myAccount == null) {
            return
        }
        try {
            accountApi.editAccount(myAccount.id, fields)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception editAccount")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    suspend fun getMyAccount() = accountDao.getMyAccount()

    suspend fun getActiveCommunity(): CommunityEntity? {
        // Takes only the first value the communities flow emits, then stops collecting.
        return environmentDao.getCommunities().first()
    }

    suspend fun getWelcome() = accountApi.getWelcome()

    suspend fun refreshAccount() {
        updateAccount()
    }

    suspend fun markWelcomeSeen() {
        try {
            accountApi.markWelcomeSeen()
        } catch (t: Throwable) {
            // Failing to mark the welcome as seen is ignored
        }
    }

    suspend fun removeAccount() {
        // Running the clear inside a Room transaction makes it complete as a unit or roll back.
        db.withTransaction {
            db.clear()
        }
    }

    suspend fun selectActiveCompany(companyId: String, communityId: String? = null) {
        val response = accountApi.switchActiveCompany(SwitchActiveCompany(companyId))
        // The switch response body, which may be null, is passed as the account; on null,
        // updateAccount fetches the account itself.
        updateAccount(response.body(), communityId)
    }

    suspend fun switchEnvironment(environment: Environment) {
        val oldEnvironment = environmentDao.environment.first()
        // Environment equality covers every field, isActive included, so only a fully identical
        // environment returns early without any call.
        if (oldEnvironment == environment) {
            return
        }
        // A null old environment always takes this branch, since the new companyId cannot equal
        // null.
        if (environment.companyId != oldEnvironment?.companyId) {
            selectActiveCompany(environment.companyId, environment.communityId)
        } else {
            environmentDao.replaceEnvironment(oldEnvironment, environment)
        }
    }

    suspend fun updateAccount(account: Account? = null, communityId: String? = null): Account? {
        val newAccount = account ?: accountApi.getMyAccount("contact,privacy,roles,permissions").body()
        if (newAccount == null) {
            return null
        }
        val envResponse = accountApi.getEnvironments("community.address,community.covers,community.community_meta_data,community.community_meta_data.brand,company.address")
        // An explicit communityId wins; otherwise the id saved by an earlier update is used.
        var communityId = communityId ?: dataStore.data.first().activeCommunityId
        var hasActiveCommunity = false
        // A null environments body throws here, before any write, so stored data stays unchanged.
        val environments = envResponse.body()!!.map {
            val community = it.community ?: createDefaultCommunity(it.company)
            // Both ids must match: with activeCompany A and communityId c2, the pair A/c1 stays
            // inactive and A/c2 becomes active.
            val isActive = it.company.id == newAccount.activeCompany && community.id == communityId
            hasActiveCommunity = hasActiveCommunity || isActive
            Environment(
                it.id, community.id,
                it.company.id, community,
                it.company, isActive
            )
        }.toMutableList()
        // No environment matched: activate the one of the account's active company
        if (!hasActiveCommunity && environments.size > 0) {
            // Falls back to the first environment of the active company, for example when
            // communityId is null or matches nothing. Its community id is saved so the next update
            // matches it directly. If no environment has that company, none is active.
            val c = environments.indexOfFirst {it.companyId == newAccount.activeCompany}
            if (c >= 0) {
                environments[c] = environments[c].copy(isActive = true)
                dataStore.updateData {
                    it.copy(activeCommunityId = environments[c].communityId)
                }
            }
        }
        // Account and environments are stored together or not at all.
        db.withTransaction {
            accountDao.insertAccount(newAccount)
            environmentDao.replaceEnvironments(environments)
        }
        return newAccount
    }

    /**
     * Builds a one-off NetworkBoundResource2 whose only overridden step is this API call, and
     * returns its LiveData of Resource states.
     */
    fun verifyCredentials(verifyCredentials: VerifyCredentials): LiveData<Resource<VerifyResult>> {
        return object : NetworkBoundResource2<VerifyResult>() {
            override fun createCall() = accountApi.verifyCredentials(verifyCredentials)
        }.getAsLiveData()
    }
}
