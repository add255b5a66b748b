/*
 * A LiveData that is built already holding a value, so its first observers get it at once; the
 * factories start it empty, with a given value, or loading.
 */
package com.ixretec.ixretec.mvp

import androidx.lifecycle.LiveData

class StateLiveData<T> private constructor(value: T?) : LiveData<T>(){

    companion object factory {
        fun <T> empty(): LiveData<T> = StateLiveData(value = null)
        fun <T> of(value: T): LiveData<T> = StateLiveData(value)
        fun <T> loading(): LiveData<Resource<T>> = StateLiveData(value = Resource.loading(null))
    }

    init {
        setValue(value)
    }

}
