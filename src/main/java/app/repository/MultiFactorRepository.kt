/*
 * Stores the time of the last multi-factor verification in the DataStore preferences and sends the
 * multi-factor API calls through networkResource. Freshness is a Flow: each stored time is
 * compared with the current clock against a thirty-day window. Updating writes the current time,
 * and clearing writes zero. Both factor-creation calls send the repository's brandId with the
 * factor type.
 */
package app.repository

import androidx.datastore.core.DataStore
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.CreateChallenge
import com.ixretec.ixretec.api.model.CreateFactor
import com.ixretec.ixretec.api.model.FactorType
import com.ixretec.ixretec.api.model.VerifyAuthFactor
import com.ixretec.ixretec.api.services.MultiFactorApi
import com.ixretec.ixretec.mvp.networkResource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.map

class MultiFactorRepository(
    private val mfaApi: MultiFactorApi,
    private val brandId: String,
    private val dataStore: DataStore<UserPreferences>
) {
    fun getLastVerificationTime() = dataStore.data.map { it.mfaLastVerificationTime }

    /**
     * Example: a time stored 10 days ago leaves 864000000 ms, below the limit, so this emits true.
     * A cleared value of 0 leaves the whole epoch time, so it emits false.
     */
    fun isVerificationFresh() = getLastVerificationTime().map {
        System.currentTimeMillis() - it < THIRTY_DAYS_MILLIS // 30 days
    }

    suspend fun updateLastVerificationTime() {
        dataStore.updateData { it.copy(mfaLastVerificationTime = System.currentTimeMillis()) }
    }

    suspend fun clearLastVerificationTime() {
        dataStore.updateData { it.copy(mfaLastVerificationTime = 0) }
    }

    suspend fun getFactors() = networkResource { mfaApi.getFactors() }

    suspend fun createTOTPFactor() = networkResource { mfaApi.createFactor(CreateFactor(FactorType.TOTP, brandId)) }

    suspend fun createRecoveryFactor() = networkResource { mfaApi.createFactor(CreateFactor(FactorType.RECOVERY, brandId)) }

    /**
     * Only the factor's id is used here, and the token goes in the request body.
     */
    suspend fun createChallenge(factor: AuthFactor, token: String) = networkResource {
        mfaApi.createChallenge(
            factor.id,
            CreateChallenge(token)
        )
    }

    suspend fun verifyAuthFactor(factorId: String, code: String) = networkResource {
        mfaApi.verifyFactor(factorId, VerifyAuthFactor(code))
    }

    companion object {
        /**
         * 30 × 24 × 60 × 60 × 1000 = 2592000000 ms.
         */
        private const val THIRTY_DAYS_MILLIS = 2592000000L
    }
}
