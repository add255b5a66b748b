package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Message
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts by serializing to JSON and parsing back, so fields carry over by serialized name and
 * fields the target lacks are dropped.
 */
class CompleteMessageTransformer(
  var gson: Gson
) {

    /**
     * Return a [CompleteMessage] changed to [Message]
     */
    fun fromCompleteMessage(completeMessage: CompleteMessage): Message {
        return gson.fromJson(gson.toJson(completeMessage), Message::class.java)

    }

    /**
     * Return a [Message] changed to [CompleteMessage]
     */
    fun toCompleteMessage(message: Message): CompleteMessage {
        return gson.fromJson(gson.toJson(message), CompleteMessage::class.java)
    }

    /**
     * Return a [List] of [Message] changed to [List] of [CompleteMessage]
     */
    fun toCompleteMessage(messages: List<Message>): List<CompleteMessage> {
        // TypeToken keeps the element type that erasure would lose, so Gson builds CompleteMessage
        // items rather than maps.
        val completeMessageListType = object : TypeToken<List<CompleteMessage>>() {}.type
        return gson.fromJson(gson.toJson(messages), completeMessageListType)
    }

    /**
     * Return a [List] of [CompleteMessage] changed to [List] of [Message]
     */
    fun fromCompleteMessage(completeMessages: List<CompleteMessage>): List<Message> {
        val messageListType = object : TypeToken<List<Message>>() {}.type
        return gson.fromJson(gson.toJson(completeMessages), messageListType)
    }
}
