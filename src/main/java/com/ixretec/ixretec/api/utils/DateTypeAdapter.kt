/*
 * Gson adapter that reads a JSON date as null, as a number of epoch milliseconds, or as an offset
 * date-time string, and writes every Date back as a UTC string.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Dates on the wire are ISO 8601 with an offset ("2024-05-01T10:00:00+02:00", fractions allowed);
 * a number is taken as epoch milliseconds.
 */
class DateTypeAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json.isJsonNull) return null
        // An object or array throws from asJsonPrimitive here, before the try, so it does not
        // become a JsonParseException.
        val primitive = json.asJsonPrimitive
        if (primitive.isNumber) return Date(primitive.asLong)
        val text = primitive.asString
        if (text.isEmpty()) return null
        return try {
            Date.from(OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant())
        } catch (e: Exception) {
            throw JsonParseException("Unparseable date: $text", e)
        }
    }

    /**
     * Only the instant is kept, so a value read as 10:00 at +02:00 is written back as 08:00 with
     * the Z offset.
     */
    override fun serialize(src: Date, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(OffsetDateTime.ofInstant(src.toInstant(), java.time.ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
}
