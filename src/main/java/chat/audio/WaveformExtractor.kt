/*
 * Holds the inputs for a waveform extraction (context, key, expected point count, callback) plus a
 * one-shot latch, an amplitude list and format defaults of one channel at 16 bits.
 */
package chat.audio

import io.getstream.log.taggedLogger
import android.content.Context
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

class WaveformExtractor(
    private val context: Context,
    private val key: String,
    private val expectedPoints: Int,
    private val extractorCallBack : ExtractorCallBack,
) {

    private val logger = this.taggedLogger("WaveformExtractor")

    private val doneLatch = CountDownLatch(1)

    private var channelCount: Int = 1

    private var bitsPerSample: Int = 16

    private var amplitudes: ArrayList<Float> = ArrayList()

}
