package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.GenericResource
import com.ixretec.ixretec.api.model.Resource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts by serializing to JSON and parsing back, so fields carry over by serialized name and
 * fields the target lacks are dropped.
 */
class GenericResourceTransformer(
  var gson: Gson
) {

    /**
     * Return a [GenericResource] changed to [Resource]
     */
    fun fromGenericResource(genericResource: GenericResource): Resource {
        return gson.fromJson(gson.toJson(genericResource), Resource::class.java)
    }

    /**
     * Return a [List] of [GenericResource] changed to [List] of [Resource]
     */
    fun fromGenericResources(genericResources: List<GenericResource>): List<Resource>? {
        // TypeToken keeps the element type that erasure would lose, so Gson builds Resource items
        // rather than maps.
        val resourceListType = object : TypeToken<List<Resource>>() {}.type
        return gson.fromJson(gson.toJson(genericResources), resourceListType)
    }

    /**
     * Return a [Resource] changed to [GenericResource]
     */
    fun toGenericResource(message: Resource): GenericResource {
        return gson.fromJson(gson.toJson(message), GenericResource::class.java)
    }

    /**
     * Return a [List] of [Resource] changed to [List] of [GenericResource]
     */
    fun toGenericResource(messages: List<Resource>): List<GenericResource> {
        val genericResourceListType = object : TypeToken<List<GenericResource>>() {}.type
        return gson.fromJson(gson.toJson(messages), genericResourceListType)
    }
}
