package com.ixretec.ixretec.saltoks.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import net.openid.appauth.AuthState
import java.lang.reflect.Type

/**
 * Writes an AppAuth state as its own JSON form, and reads it back from that form (as an object or
 * as a string holding it).
 */
class AuthStateJsonConverter : JsonSerializer<AuthState>, JsonDeserializer<AuthState> {
    override fun serialize(src: AuthState, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonParser.parseString(src.jsonSerializeString())

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AuthState? {
        if (json.isJsonNull) return null
        val text = if (json.isJsonPrimitive) json.asString else json.toString()
        return AuthState.jsonDeserialize(text)
    }
}
