// Stand-in for Stream's io.getstream.log (not served): a logger with a tag, writing to Logcat.
package io.getstream.log

import android.util.Log

class TaggedLogger(val tag: String) {
    fun d(message: () -> String) { Log.d(tag, message()) }
    fun i(message: () -> String) { Log.i(tag, message()) }
    fun w(message: () -> String) { Log.w(tag, message()) }
    fun e(throwable: Throwable? = null, message: () -> String) { Log.e(tag, message(), throwable) }
}

fun Any.taggedLogger(tag: String): Lazy<TaggedLogger> = lazy { TaggedLogger(tag) }
