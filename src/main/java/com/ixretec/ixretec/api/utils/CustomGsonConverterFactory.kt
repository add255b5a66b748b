/*
 * Wraps Gson's Retrofit converter factory. Requests are converted unchanged, and each response
 * converter is wrapped so that a body declaring zero length is closed and turned into null before
 * Gson sees it. Instances come only from create, since the constructor is private.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson conversion that also accepts an empty response body (204, or a 200 with no content): it
 * gives null instead of failing with an end-of-input error.
 */
class CustomGsonConverterFactory private constructor(gson: Gson) : Converter.Factory() {
    private val delegate = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returns null when Gson declines the type, so Retrofit moves on to the next factory.
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                // The body is closed here because nothing else reads it.
                body.close()
                null
            } else {
                converter.convert(body)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        @JvmStatic
        fun create(gson: Gson): CustomGsonConverterFactory = CustomGsonConverterFactory(gson)
    }
}
