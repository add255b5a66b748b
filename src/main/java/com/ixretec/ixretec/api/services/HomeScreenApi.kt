package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.ui.homescreen.models.Page
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The server-driven home screen of a community.
 */
interface HomeScreenApi {
    @GET("communities/{communityId}/homescreen")
    suspend fun fetchHomeScreen(@Path("communityId") communityId: String?): Result<Page>
}
