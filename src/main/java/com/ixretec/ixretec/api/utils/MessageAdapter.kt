/*
 * Gson adapter that picks the concrete Message subclass from the msg_type field when reading, and
 * uses an object's runtime class when writing. Listed types go back through the Gson context as
 * that subclass. Every other message read, and any plain Message written, goes through a separate
 * private Gson that lacks this adapter. That private Gson is built lazily, once, on first use.
 */
package com.ixretec.ixretec.api.utils

import android.net.Uri
import com.ixretec.ixretec.api.model.Alert
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.fatboyindustrial.gsonjavatime.Converters
import java.lang.reflect.Type
import java.util.Currency
import java.util.Date

/**
 * Picks the Message subclass from "msg_type". A plain message (or an unknown type) is read by a
 * Gson of the same settings without this adapter, since handing Message back to the context
 * would come straight back here.
 */
class MessageAdapter : JsonDeserializer<Message>, JsonSerializer<Message> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): Message? {
        if (json.isJsonNull) return null
        // A missing, JSON-null or non-primitive msg_type yields null here, and asJsonObject throws
        // if the element is not an object.
        val type = json.asJsonObject["msg_type"]?.takeIf { it.isJsonPrimitive }?.asString
        val clazz: Class<out Message> = when (MsgTypeEnum.fromValue(type)) {
            MsgTypeEnum.EVENT -> Event::class.java
            MsgTypeEnum.QUESTION -> Question::class.java
            MsgTypeEnum.DYNAMICSUPPLY -> DynamicSupply::class.java
            MsgTypeEnum.ALERT -> Alert::class.java
            MsgTypeEnum.ISSUE -> Issue::class.java
            MsgTypeEnum.ISSUEV2 -> IssueV2::class.java
            else -> return plain.fromJson(json, Message::class.java)
        }
        return context.deserialize(json, clazz)
    }

    override fun serialize(src: Message, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement =
        if (src.javaClass == Message::class.java) plain.toJsonTree(src) else context.serialize(src, src.javaClass)

    private companion object {
        val plain: Gson by lazy {
            // Because this builder is separate, a setting added to another Gson setup does not
            // reach plain messages unless it is added here too.
            Converters.registerAll(GsonBuilder())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Resource::class.java, ResourceAdapter())
                .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                .registerTypeAdapter(SurveyQuestion::class.java, SurveyQuestionAdapter())
                .registerTypeAdapter(Uri::class.java, UriAdapter())
                .registerTypeAdapter(Currency::class.java, CurrencyCodeAdapter())
                .registerTypeAdapter(String::class.java, StringAdapter())
                .registerTypeAdapter(EventRegistrationAttendee::class.java, EventRegistrationAttendeeAdapter())
                .create()
        }
    }
}
