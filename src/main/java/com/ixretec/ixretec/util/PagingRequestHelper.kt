package com.ixretec.ixretec.util

import java.util.concurrent.Executor

/**
 * Runs at most one network request per [RequestType] at a time for a boundary callback, and keeps
 * the failed ones so that [retryAllFailed] can run them again.
 */
class PagingRequestHelper(private val retryService: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    enum class Status { RUNNING, SUCCESS, FAILED }

    /**
     * The state of every request type; given to listeners on each change.
     */
    class StatusReport(
        val initial: Status?,
        val before: Status?,
        val after: Status?,
        private val errors: Map<RequestType, Throwable>,
    ) {
        fun hasRunning() = initial == Status.RUNNING || before == Status.RUNNING || after == Status.RUNNING

        fun hasError() = initial == Status.FAILED || before == Status.FAILED || after == Status.FAILED

        fun getErrorFor(type: RequestType): Throwable? = errors[type]
    }

    fun interface Listener {
        fun onStatusChange(report: StatusReport)
    }

    fun interface Request {
        fun run(callback: Callback)

        /**
         * Given to a running request; exactly one of its methods is to be called when it ends.
         */
        class Callback internal constructor(
            private val type: RequestType,
            private val request: Request,
            private val helper: PagingRequestHelper,
        ) {
            fun recordSuccess() = helper.finish(type, request, null)

            fun recordFailure(throwable: Throwable) = helper.finish(type, request, throwable)
        }
    }

    private val lock = Any()
    private val status = HashMap<RequestType, Status>()
    private val errors = HashMap<RequestType, Throwable>()
    private val failed = HashMap<RequestType, Request>()
    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) = synchronized(lock) { listeners.add(listener) }

    fun removeListener(listener: Listener) = synchronized(lock) { listeners.remove(listener) }

    /**
     * Starts the request unless one of the same type is running; returns whether it started.
     */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        val report = synchronized(lock) {
            if (status[type] == Status.RUNNING) return false
            status[type] = Status.RUNNING
            errors.remove(type)
            failed.remove(type)
            report()
        }
        dispatch(report)
        request.run(Request.Callback(type, request, this))
        return true
    }

    /**
     * Runs every request that failed last time again, on the retry executor; returns whether any
     * was retried.
     */
    fun retryAllFailed(): Boolean {
        val toRetry = synchronized(lock) { HashMap(failed).also { failed.clear() } }
        toRetry.forEach { (type, request) ->
            retryService.execute { runIfNotRunning(type, request) }
        }
        return toRetry.isNotEmpty()
    }

    private fun finish(type: RequestType, request: Request, throwable: Throwable?) {
        val report = synchronized(lock) {
            if (throwable == null) {
                status[type] = Status.SUCCESS
                errors.remove(type)
            } else {
                status[type] = Status.FAILED
                errors[type] = throwable
                failed[type] = request
            }
            report()
        }
        dispatch(report)
    }

    private fun report() = StatusReport(
        status[RequestType.INITIAL], status[RequestType.BEFORE], status[RequestType.AFTER], HashMap(errors)
    )

    private fun dispatch(report: StatusReport) {
        val current = synchronized(lock) { listeners.toList() }
        current.forEach { it.onStatusChange(report) }
    }
}
