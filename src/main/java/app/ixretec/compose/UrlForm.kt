/*
 * Holds a link's title and URL text, both empty by default.
 */
package app.ixretec.compose

data class UrlForm(
    val text: String = "",
    val url: String = "",
)
