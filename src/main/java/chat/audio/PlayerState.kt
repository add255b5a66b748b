/*
 * States the player wrapper records, from IDLE through END and ERROR.
 */
package chat.audio

enum class PlayerState {

    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    STOPPED,
    PLAYBACK_COMPLETED,
    END,
    ERROR
}
