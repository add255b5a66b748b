package com.ixretec.ixretec.ui.booking

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.StateLiveData

/**
 * A LiveData seeded with a success that carries no data; BookingViewModel2 answers with it while
 * no service or bookable query has been set.
 */
fun <T> StateLiveData.Companion.success(): LiveData<Resource<T>> = StateLiveData.of(Resource.success(null))
