// Stand-in for a logging library's level enum (not served): the levels the app's switch maps name, in Android's order.
package logger

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
}
