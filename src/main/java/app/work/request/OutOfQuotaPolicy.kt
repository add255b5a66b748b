package app.work.request

/**
 * The policy (i.e. behavior) to follow in the case where the app is out of quota
 * for requesting work.
 */
enum class OutOfQuotaPolicy {
    /**
     * This policy will cause the work to run as a regular
     * [OneTimeWorkRequest] instead of an expedited
     * [OneTimeWorkRequest].
     */
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    /**
     * This policy will cause the [OneTimeWorkRequest] to be dropped.
     */
    DROP_WORK_REQUEST;
}
