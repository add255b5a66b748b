// Stand-in for Stream Chat's client (not served): how much the client logs.
package io.getstream.chat.android.client.logger

enum class ChatLogLevel { ALL, DEBUG, WARN, ERROR, NOTHING }
