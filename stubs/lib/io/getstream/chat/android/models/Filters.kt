// Stand-in for Stream Chat's models (not served): query filters, evaluated here against the in-memory store.
package io.getstream.chat.android.models

import java.time.Instant
import java.util.Date

/** A condition on named fields; [matches] reads each field through the given lookup. */
sealed class FilterObject {
    /**
     * The library's filter objects carry no evaluation of their own and are applied by the server;
     * here matches decides in memory, so query results come from this code alone.
     */
    internal abstract fun matches(field: (String) -> Any?): Boolean
}

internal object NeutralFilterObject : FilterObject() {
    override fun matches(field: (String) -> Any?) = true
}

internal class AndFilterObject(val filters: List<FilterObject>) : FilterObject() {
    override fun matches(field: (String) -> Any?) = filters.all { it.matches(field) }
}

internal class OrFilterObject(val filters: List<FilterObject>) : FilterObject() {
    override fun matches(field: (String) -> Any?) = filters.any { it.matches(field) }
}

internal class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject() {
    override fun matches(field: (String) -> Any?) = when (val actual = field(fieldName)) {
        is Collection<*> -> value in actual
        else -> actual == value
    }
}

internal class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject() {
    override fun matches(field: (String) -> Any?) = when (val actual = field(fieldName)) {
        is Collection<*> -> actual.any { it in values }
        else -> actual in values
    }
}

internal class GreaterThanOrEqualsFilterObject(val fieldName: String, val value: Any) : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean {
        val actual = field(fieldName) ?: return false
        return compareValues(actual, value)?.let { it >= 0 } ?: false
    }
}

/** Matches when any word of the field starts with the value, ignoring case. */
internal class AutocompleteFilterObject(val fieldName: String, val value: String) : FilterObject() {
    override fun matches(field: (String) -> Any?): Boolean {
        val actual = field(fieldName)?.toString() ?: return false
        return actual.split(' ').any { it.startsWith(value, ignoreCase = true) } ||
            actual.startsWith(value, ignoreCase = true)
    }
}

/** Compares numbers, strings and dates; a date compares with an ISO-8601 string. */
internal fun compareValues(a: Any, b: Any): Int? {
    fun time(v: Any): Long? = when (v) {
        is Date -> v.time
        is String -> runCatching { Instant.parse(v).toEpochMilli() }.getOrNull()
        else -> null
    }
    return when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is Date || b is Date -> time(a)?.let { ta -> time(b)?.let { tb -> ta.compareTo(tb) } }
        a is String && b is String -> a.compareTo(b)
        else -> null
    }
}

object Filters {
    fun neutral(): FilterObject = NeutralFilterObject

    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)

    fun `in`(fieldName: String, vararg values: String): FilterObject = InFilterObject(fieldName, values.toSet())

    fun <T : Any> `in`(fieldName: String, values: List<T>): FilterObject = InFilterObject(fieldName, values.toSet())

    fun greaterThanEquals(fieldName: String, value: Any): FilterObject =
        GreaterThanOrEqualsFilterObject(fieldName, value)

    fun autocomplete(fieldName: String, value: String): FilterObject = AutocompleteFilterObject(fieldName, value)

    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toList())

    fun or(vararg filters: FilterObject): FilterObject = OrFilterObject(filters.toList())
}

/** The channel's fields as queries and sorts name them; other names are read from its extra data. */
internal fun Channel.field(name: String): Any? = when (name) {
    "cid" -> cid
    "id" -> id
    "type" -> type
    "name" -> name.ifEmpty { extraData["name"] }
    "members" -> members.map { it.user.id }
    "member_count" -> memberCount
    "created_by_id" -> createdBy.id
    "created_at" -> createdAt
    "last_message_at" -> lastMessageAt
    "last_updated" -> listOfNotNull(lastMessageAt, createdAt).maxOrNull()
    else -> extraData[name]
}

/** The member's fields as queries and sorts name them. */
internal fun Member.field(name: String): Any? = when (name) {
    "id", "user_id" -> user.id
    "name" -> user.name
    "role", "channel_role" -> channelRole
    "created_at" -> createdAt
    else -> user.extraData[name]
}
