// Stand-in for Stream Chat's compose UI (not served): whether a timestamp shows the time or the date.
package io.getstream.chat.android.compose.state

enum class DateFormatType { TIME, DATE }
