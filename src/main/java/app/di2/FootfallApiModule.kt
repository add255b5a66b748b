/*
 * Turns the given Retrofit instance into the FootfallApi client interface.
 */
package app.di2

import com.ixretec.ixretec.api.services.FootfallApi
import retrofit2.Retrofit

object FootfallApiModule {
    fun provideFootfallApi(retrofit: Retrofit): FootfallApi = retrofit.create(FootfallApi::class.java)
}
