/*
 * Five playback states the controller reports for a clip, starting at UNSET.
 */
package chat.audio

enum class AudioState {
    UNSET,
    LOADING,
    IDLE,
    PAUSE,
    PLAYING
}
