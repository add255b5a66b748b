/*
 * Plugs an OkHttp client into Glide so that every network image request carries fixed User-Agent
 * and Authorization headers, and registers FileLoaderFactory so File model objects can be loaded
 * as images. registerComponents builds the client through createHttpClient. HeadersInterceptor
 * copies each outgoing request, sets the headers and passes the copy on down the chain.
 */
package com.ixretec.ixretec.util.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.ixretec.ixretec.api.model.File
import imageloading.FileLoaderFactory
import java.io.InputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@GlideModule
class IxretecGlideModule : AppGlideModule() {

    private fun createHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor())
            .build()
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // replace removes the default GlideUrl-to-InputStream loaders, so every GlideUrl fetch
        // goes through this client and its interceptor.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(createHttpClient(context)))
        // prepend puts this loader ahead of any other File-to-InputStream loader, so Glide tries
        // it first.
        registry.prepend(File::class.java, InputStream::class.java, FileLoaderFactory(context))
    }

    class HeadersInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            // header() overwrites any existing User-Agent, while addHeader() appends Authorization
            // even if the request already has one. method() reapplies the original method and
            // body.
            builder
                .header("User-Agent", "SampleAppAndroid/4.12.0")
                .addHeader("Authorization", "Bearer none")
                .method(request.method, request.body)

            return chain.proceed(builder.build())
        }
    }
}
