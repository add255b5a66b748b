package com.ixretec.ixretec.mvp

import androidx.lifecycle.LiveData

/**
 * A LiveData that never emits, for a switchMap branch that has no source yet.
 */
class EmptyLiveData<T> private constructor() : LiveData<T>() {

    companion object {
        fun <T> create(): LiveData<T> = EmptyLiveData()
    }
}
