/*
 * Builds the RequestFormsApi client from a Retrofit instance, using its base URL and converters.
 */
package app.di2

import com.ixretec.ixretec.api.services.RequestFormsApi
import retrofit2.Retrofit

object RequestFormsApiModule {
    fun provideRequestFormsApi(retrofit: Retrofit): RequestFormsApi =
        retrofit.create(RequestFormsApi::class.java)
}
