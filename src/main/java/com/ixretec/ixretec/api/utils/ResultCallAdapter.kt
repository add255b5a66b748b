package com.ixretec.ixretec.api.utils

import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapter<T>(
    private val successType: Type,
    private val errorMapper: (Throwable) -> DomainException,
    private val retrofit: Retrofit // Pass retrofit to ResultCall
) : CallAdapter<T, Call<Result<T>>> {

    /**
     * For Call<Result<Foo>> this is Foo, which Retrofit uses to choose the body converter.
     */
    override fun responseType(): Type = successType

    override fun adapt(call: Call<T>): Call<Result<T>> {
        return ResultCall(call, errorMapper, this.retrofit) // Pass retrofit
    }
}

// Helper function to map generic Throwables to DomainException
fun mapDefaultThrowableToDomainException(throwable: Throwable): DomainException {
    // IOException covers connection failures and timeouts. Everything else, including the
    // null-body IllegalStateException, is unexpected.
    return when (throwable) {
        is IOException -> NetworkErrorException(throwable) // Handles generic network issues
        else -> UnexpectedException(throwable)
    }
}
