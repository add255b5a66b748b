package chat.audio

/** Receives what a [WaveformExtractor] produces. */
interface ExtractorCallBack
