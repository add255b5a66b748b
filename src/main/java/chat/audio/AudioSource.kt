/*
 * Holds an audio URL and hash; ordering compares only the private position.
 */
package chat.audio

class AudioSource(val url: String, val hash: Int, private val positionInt: Int) :
    Comparable<AudioSource> {
    override fun compareTo(other: AudioSource): Int {
        return positionInt.compareTo(other.positionInt)
    }
}
