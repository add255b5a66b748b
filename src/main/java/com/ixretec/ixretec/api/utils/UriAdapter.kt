/*
 * Gson adapter that reads and writes Uri values as JSON strings. Deserialization passes the
 * element's string to Uri.parse, and serialization wraps the toString() result in a JsonPrimitive,
 * so a Uri is written as its string form.
 */
package com.ixretec.ixretec.api.utils

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UriAdapter : JsonDeserializer<Uri>, JsonSerializer<Uri> {
	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): Uri = Uri.parse(json?.asString)

	override fun serialize(
		src: Uri?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement = JsonPrimitive(src.toString())
}
