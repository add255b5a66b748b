package analytics

/**
 * What a destination logs: the event [name] with its [params], and the screen view under
 * [screenName].
 */
data class AnalyticsEvent(
    val name: String?,
    val screenName: String? = null,
    val params: Map<String, String?>? = null,
)
