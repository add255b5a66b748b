/*
 * Builds the StorebanApi client from the given Retrofit instance.
 */
package app.di2

import com.ixretec.ixretec.api.services.StorebanApi
import retrofit2.Retrofit

object StorebanApiModule {
    fun provideStorebanApi(retrofit: Retrofit): StorebanApi = retrofit.create(StorebanApi::class.java)
}
