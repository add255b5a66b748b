/*
 * Maps Currency values to and from their ISO 4217 code strings, so the JSON string "EUR" reads as
 * the euro Currency instance.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Currency

/**
 * Adapter to map ISO codes to [Currency] and vice-versa
 */
class CurrencyCodeAdapter : JsonDeserializer<Currency>, JsonSerializer<Currency> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Currency {
        // Currency.getInstance throws for an unknown code, so a bad code fails deserialization
        // instead of giving null.
        return Currency.getInstance(json?.asString)
    }

    override fun serialize(
        src: Currency?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes only the code string, e.g. "USD".
        return JsonPrimitive(src?.currencyCode)
    }
}
