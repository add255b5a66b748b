/*
 * Manages a community's signup requests. getOpenSignupRequests caches the API result through
 * SignupRequestDao with NetworkBoundResource. The edit, confirm and resend calls run through
 * anonymous NetworkBoundResource2 objects that wrap a single API call. The suspend functions call
 * the API or DAO directly and must be called from a coroutine.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.dao.SignupRequestDao
import app.di.AppExecutors
import app.network.NetworkBoundResource
import app.network.NetworkBoundResource2
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import retrofit2.Response

class SignupRepository(
    private val signupApi: SignupApi,
    private val signupDao: SignupRequestDao,
    private val appExecutors: AppExecutors
) {

    fun getOpenSignupRequests(
        id: String,
        reload: Boolean
    ): LiveData<Resource<List<SignupRequest>>> {
        return object :
            NetworkBoundResource<List<SignupRequest>, List<SignupRequest>>(appExecutors) {
            override fun saveCallResult(item: List<SignupRequest>) {
                // The whole response goes to replaceAll whether or not reload was set.
                signupDao.replaceAll(item)
            }

            override fun shouldFetch(data: List<SignupRequest>?): Boolean {
                // An empty cached list also triggers a fetch, so a community with zero open
                // requests is requested again on every load.
                return data == null || data.isEmpty() || reload
            }

            override fun loadFromDb(): LiveData<List<SignupRequest>> {
                // The cache query takes no id, so what is shown is not filtered by the id passed
                // to this method.
                return signupDao.getSignupRequests()
            }

            override fun createCall(): Call<List<SignupRequest>> {
                return signupApi.getOpenSignupRequests(id, "account.contact")
            }
        }.getAsLiveData()
    }

    /**
     * The cached active requests, newest first.
     */
    fun getSignupRequests(): LiveData<List<SignupRequest>> = signupDao.getSignupRequests()

    suspend fun deleteSignupRequest(reqId: String): Response<Void> {
        // Goes straight to the API and returns the raw Response, so the caller must check its
        // status; the cached row is not touched here.
        return signupApi.deleteSignupRequest(reqId)
    }

    suspend fun getRoles(communityId: String): List<Role> {
        return signupApi.getRoles(communityId, true)
    }

    suspend fun getSignupRequest(id: String): SignupRequest {
        // Reads only the DAO with no network call, so the request must already be cached.
        return signupDao.getSignupRequest(id)
    }

    fun editSignupRequest(
        originalSignupRequest: SignupRequest,
        editedSignupRequest: EditSignupRequest,
    ):
            LiveData<Resource<Void>> {
        return object :
            NetworkBoundResource2<Void>() {
            override fun saveCallResult(item: Void?) {
                // After the base handling, the unedited originalSignupRequest is inserted on the
                // diskIO executor rather than the calling thread. The edited values are only sent
                // in createCall.
                super.saveCallResult(item)
                appExecutors.diskIO().execute {
                    signupDao.insert(originalSignupRequest)
                }
            }

            override fun createCall(): Call<Void> {
                return signupApi.editSignupRequest(originalSignupRequest.id, editedSignupRequest)
            }
        }.getAsLiveData()
    }

    fun confirmEmail(token: EmailConfirmToken): LiveData<Resource<Void>> {
        return object :
            NetworkBoundResource2<Void>() {

            /**
             * With no saveCallResult override, this only wraps the confirmEmailToken call and
             * stores nothing.
             */
            override fun createCall(): Call<Void> {
                return signupApi.confirmEmailToken(token)
            }

        }.getAsLiveData()
    }

    fun resendEmailConfirmation(): LiveData<Resource<Void>> {
        return object : NetworkBoundResource2<Void>() {
            /**
             * Takes no arguments and stores nothing; the outcome reaches the caller only through
             * the returned Resource.
             */
            override fun createCall(): Call<Void> {
                return signupApi.resendEmailConfirmation()
            }
        }.getAsLiveData()
    }

}
