/*
 * Playback snapshot for one clip: position, a Float progress value and duration.
 */
package chat.audio

data class ProgressData(
    val currentPosition: Int,
    val progress: Float,
    val duration: Int
)
