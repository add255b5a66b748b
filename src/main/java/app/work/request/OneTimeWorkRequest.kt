package app.work.request

import androidx.work.ListenableWorker

/**
 * A [WorkRequest] for non-repeating work.
 */
public class OneTimeWorkRequest public constructor(
    builder: Builder
) : WorkRequest(
    builder.mId,
    builder.mWorkSpec,
    builder.mTags
) {

    /**
     * A fluent [WorkRequest.Builder] used to construct [OneTimeWorkRequest]s.
     */
    public class Builder(
        workerClass: Class<out ListenableWorker>
    ) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {

        /**
         * Lets the fluent setters return the concrete Builder.
         */
        override val thisObject: Builder
            get() = this

        override fun build(): OneTimeWorkRequest {
            // Backoff can't be combined with an idle-mode constraint. build() rejects it with
            // IllegalArgumentException.
            require(!(isBackedOff && mWorkSpec.constraints.requiresDeviceIdle())) {
                "Cannot set backoff criteria on an idle mode job"
            }
            return OneTimeWorkRequest(this)
        }
    }

    public companion object {
        /**
         * @param workerClass The worker class to run
         * @return A [OneTimeWorkRequest] for the given worker class.
         */
        @JvmStatic
        public fun create(
            workerClass: Class<out ListenableWorker>
        ): OneTimeWorkRequest {
            return Builder(workerClass).buildRequest()
        }
    }
}
