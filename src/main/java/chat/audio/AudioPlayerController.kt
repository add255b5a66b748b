/*
 * Declares a player for many audio clips, each identified by an integer hash. It loads, preloads,
 * plays, pauses, seeks and removes clips, and reports progress, state and speed through listeners
 * registered per hash.
 */
package chat.audio

interface AudioPlayerController {

    fun getAudioState(): AudioState

    fun getAudioPosition(audioHash: Int): Int

    fun getCurrentAudioHash(): Int

    fun load(sourceUrl: String,audioHash: Int,position: Int)

    fun preloadAll(audioHashList: List<Int>)

    fun preload(sourceUrl: String, audioHash: Int)

    fun playAudio(audioHash: Int)

    fun pause()

    fun pauseAudio(audioHash : Int)

    fun seekTo(positionInMs: Int, audioHash: Int)

    fun reset()

    fun clear()

    fun releaseAll()

    fun stop()

    fun removeAudio(audioHash : Int)

    fun setProgressListener(audioHash: Int, onProgressDataChange: (ProgressData) -> Unit)

    fun setAudioStateListener(audioHash: Int, onAudioStateChange: (audioState: AudioState) -> Unit)

    fun setSpeedChangeListener(audioHash: Int, onSpeedChange : (speed : Float) -> Unit)

}
