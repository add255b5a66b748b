package app.logging.levels

import logger.LogLevel

/** Maps each [LogLevel] ordinal to its 1-based branch index; levels not listed map to 0. */
object LogLevelSwitchMap1 {
    @JvmField
    val switchMap: IntArray

    init {
        // Sized by entry count so every ordinal is in range; zero-filled, so unlisted levels stay
        // 0.
        val map = IntArray(LogLevel.values().size)
        map[LogLevel.VERBOSE.ordinal] = 1
        map[LogLevel.DEBUG.ordinal] = 2
        map[LogLevel.INFO.ordinal] = 3
        map[LogLevel.WARN.ordinal] = 4
        map[LogLevel.ERROR.ordinal] = 5
        map[LogLevel.ASSERT.ordinal] = 6
        switchMap = map
    }
}
