/*
 * Lets Retrofit service methods return Call<Result<Foo>>. It unwraps both type layers and hands
 * Retrofit Foo as the body type, plus the shared error mapper.
 */
package com.ixretec.ixretec.api.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory(
    // Default error mapper used when none is passed
    private val errorMapper: (Throwable) -> DomainException = ::mapDefaultThrowableToDomainException
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null here or at the Result check tells Retrofit to try its other call adapter
        // factories. For example, Call<Foo> passes this line but is rejected at the Result check.
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) throw IllegalStateException("Return type must be a parameterized type e.g. Call<Result<Foo>>")

        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Result::class.java) return null
        if (callType !is ParameterizedType) throw IllegalStateException("Result must be parameterized e.g. Result<Foo>")

        // For Call<Result<User>>, callType is Result<User> and responseType is User.
        val responseType = getParameterUpperBound(0, callType)
        return ResultCallAdapter<Any>(responseType, errorMapper, retrofit) // Pass retrofit
    }
}
