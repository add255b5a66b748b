/*
 * Contract for a session reporter: started with a session id, reporting its enabled state and
 * kind.
 */
package app.reporting

interface SessionReporter {

    enum class ReporterKind {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    data class SessionDetails(val sessionId: String)

    fun startSession(sessionDetails: SessionDetails)

    fun isEnabled(): Boolean
    fun getReporterKind(): ReporterKind
}
