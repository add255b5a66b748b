/*
 * Builds the TurnoverApi client from the given Retrofit instance.
 */
package app.di2

import com.ixretec.ixretec.api.services.TurnoverApi
import retrofit2.Retrofit

object TurnoverApiModule {
    fun provideTurnoverApi(retrofit: Retrofit): TurnoverApi = retrofit.create(TurnoverApi::class.java)
}
