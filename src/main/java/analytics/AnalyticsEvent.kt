package analytics

/**
 * What a destination logs: the event [name] with its [params], and the screen view under
 * [screenName]. An event given by its name alone logs the screen view under that name.
 */
data class AnalyticsEvent(
    val name: String?,
    val screenName: String,
    val params: Map<String, String?>? = null,
) {
    constructor(name: String) : this(name, name)
}
