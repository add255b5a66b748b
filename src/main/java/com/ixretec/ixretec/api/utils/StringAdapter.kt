/*
 * Gson deserializer that returns a JSON primitive's string value and yields an empty string for an
 * empty primitive.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringAdapter : JsonDeserializer<String> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String {
        if (json?.isJsonPrimitive == true && json.asString.isNullOrEmpty()) {
            return ""
        }
        // A null element fails this non-null assertion.
        return json!!.asString
    }
}
