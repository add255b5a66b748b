package com.ixretec.ixretec.util

import java.util.concurrent.Future
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Waits for the future off the caller's thread and returns its value. */
suspend fun <T> Future<T>.await(): T = withContext(Dispatchers.IO) { get() }
