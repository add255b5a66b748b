package com.ixretec.ixretec.api.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

/**
 * Adapter for polymorphic main models
 *
 * @param T Domain of the sealed class for which we want this adapter to work.
 * @param discriminator The json attribute on which the class is decided.
 * @param fallback Fallback class for when we can't decide which class should be used.
 * @param createClass Component factory - creates concrete implementation to init
 *
 * json is mapped to the fallback class when:
 * - if the model type is not one of the supported types
 *
 * @property getClass function to return a Class from the discriminator value.
 * @property packagePrefix which will be used to forName on the createClass function
 * @constructor Create Polymorphic json adapter
 */
sealed class PolyTypeAdapter<T>(
    private val discriminator: String,
    private val fallback: Class<*>,
    private val createClass: Function1<String, String?>? = null,
    private val getClass: ((type: String) -> Class<out T>?)? = null,
    private val packagePrefix: String = "com.ixretec.ixretec.api.model"
) : JsonDeserializer<T>, JsonSerializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T {
        // A missing discriminator becomes "fallback", which usually resolves to no class and lands
        // on the fallback.
        var type = (json!!.asJsonObject[discriminator] as JsonPrimitive?)?.asString ?: "fallback"

        val clazz: Class<*>
        try {
            // getClass takes precedence; otherwise createClass's name, or the raw value, is
            // appended to packagePrefix, e.g. "user" gives
            // "com.ixretec.ixretec.api.model.UserAttendee".
            clazz =
                getClass?.invoke(type) ?: Class.forName("$packagePrefix.${createClass?.invoke(type) ?: type}")
            // Deserializes as the concrete class, so Gson uses that class's own mapping rather
            // than calling this adapter again.
            return context!!.deserialize(json, clazz)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            // Unknown type values map to the fallback class instead of failing the whole parse.
            return context!!.deserialize(json, fallback)
        } catch (e: JsonSyntaxException) {
            // Logs the raw JSON so the failing payload can be seen in the crash report.
            FirebaseCrashlytics.getInstance().log("PolytypeAdapter json: $json")
            throw e
        }

    }

    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext?):
            JsonElement {
        return context!!.serialize(src)
    }
}
