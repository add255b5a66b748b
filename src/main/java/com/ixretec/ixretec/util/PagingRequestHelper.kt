package com.ixretec.ixretec.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.network.NetworkState
import java.util.concurrent.Executor

/**
 * Keeps at most one running request per [RequestType] for a paged list's boundary loads, remembers
 * the failed ones so they can be retried, and reports the combined state as a [NetworkState].
 */
class PagingRequestHelper(private val retryService: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    private enum class State { IDLE, RUNNING, FAILED }

    private val lock = Any()
    private val states = mutableMapOf<RequestType, State>()
    private val failed = mutableMapOf<RequestType, Request>()
    private val errors = mutableMapOf<RequestType, Throwable?>()
    private val status = MutableLiveData<NetworkState>()

    /** A load that reports its end to the [Callback] it is given. */
    fun interface Request {
        fun run(callback: Callback)

        class Callback internal constructor(
            private val helper: PagingRequestHelper,
            private val type: RequestType,
            private val request: Request,
        ) {
            private var called = false

            fun recordSuccess() = finish(null)

            fun recordFailure(throwable: Throwable) = finish(throwable)

            private fun finish(throwable: Throwable?) {
                synchronized(helper.lock) {
                    check(!called) { "already called" }
                    called = true
                }
                helper.finish(type, request, throwable)
            }
        }
    }

    /** Runs [request] unless a request of the same type is running; true when it was started. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        synchronized(lock) {
            if (states[type] == State.RUNNING) return false
            states[type] = State.RUNNING
            failed.remove(type)
            errors.remove(type)
        }
        publish()
        request.run(Request.Callback(this, type, request))
        return true
    }

    /** Runs again every request whose last attempt failed; true when any was restarted. */
    fun retryAllFailed(): Boolean {
        val toRetry = synchronized(lock) { failed.toMap().also { failed.clear() } }
        toRetry.forEach { (type, request) ->
            retryService.execute { runIfNotRunning(type, request) }
        }
        return toRetry.isNotEmpty()
    }

    /** The combined state: running while any request runs, failed while any failure is unretried. */
    fun createStatusLiveData(): LiveData<NetworkState> = status

    private fun finish(type: RequestType, request: Request, throwable: Throwable?) {
        synchronized(lock) {
            if (throwable == null) {
                states[type] = State.IDLE
            } else {
                states[type] = State.FAILED
                failed[type] = request
                errors[type] = throwable
            }
        }
        publish()
    }

    private fun publish() {
        val state = synchronized(lock) {
            when {
                states.values.any { it == State.RUNNING } -> NetworkState.LOADING
                states.values.any { it == State.FAILED } ->
                    NetworkState.error(errors.values.firstOrNull { it != null })
                else -> NetworkState.LOADED
            }
        }
        status.postValue(state)
    }
}
