/*
 * Five phases with the same names and order as AudioState.
 */
package chat.audio

enum class PlayerPhase {
    UNSET,
    LOADING,
    IDLE,
    PAUSE,
    PLAYING
}
