package app.work.request

import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import java.util.UUID

/**
 * A request for work: its id, its [WorkSpec] and its tags.
 */
abstract class WorkRequest(
    val id: UUID,
    val workSpec: WorkSpec,
    val tags: Set<String>
) {

    /**
     * Collects the id, spec and tags of a request; [build] makes the request of type [W].
     */
    abstract class Builder<B : Builder<B, *>, W : WorkRequest>(
        workerClass: Class<out ListenableWorker>
    ) {
        var mId: UUID = UUID.randomUUID()
        var mWorkSpec: WorkSpec = WorkSpec(mId.toString(), workerClass.name)
        val mTags: MutableSet<String> = mutableSetOf(workerClass.name)
        var isBackedOff: Boolean = false

        abstract val thisObject: B

        abstract fun build(): W

        /**
         * Builds the request; the next request of this builder gets a new id.
         */
        fun buildRequest(): W {
            val request = build()
            mId = UUID.randomUUID()
            mWorkSpec = WorkSpec(mId.toString(), mWorkSpec)
            return request
        }
    }
}
