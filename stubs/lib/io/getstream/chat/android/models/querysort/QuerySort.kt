// Stand-in for Stream Chat's models (not served): sort orders for queries, applied here to the in-memory store.
package io.getstream.chat.android.models.querysort

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.compareValues
import io.getstream.chat.android.models.field

interface QuerySorter<T : Any> {
    val comparator: Comparator<in T>
}

/** Sorts by named fields in turn; an empty sorter keeps the order. Missing values go last. */
class QuerySortByField<T : Any> private constructor(private val specs: List<Pair<String, Boolean>>) : QuerySorter<T> {
    constructor() : this(emptyList())

    fun asc(fieldName: String): QuerySortByField<T> = QuerySortByField(specs + (fieldName to true))

    fun desc(fieldName: String): QuerySortByField<T> = QuerySortByField(specs + (fieldName to false))

    override val comparator: Comparator<in T> = Comparator { a, b ->
        for ((name, ascending) in specs) {
            val va = value(a, name)
            val vb = value(b, name)
            val order = when {
                va == null && vb == null -> 0
                va == null -> return@Comparator 1
                vb == null -> return@Comparator -1
                else -> compareValues(va, vb) ?: 0
            }
            if (order != 0) return@Comparator if (ascending) order else -order
        }
        0
    }

    /**
     * Only a Channel or a Member yields field values in this stub; any other item gives null for
     * every field, so all such items tie and keep their order, unlike Stream Chat, whose sorter
     * reads the named field from each model it sorts.
     */
    private fun value(item: T, name: String): Any? = when (item) {
        is Channel -> item.field(name)
        is Member -> item.field(name)
        else -> null
    }

    companion object {
        fun <T : Any> ascByName(fieldName: String): QuerySortByField<T> = QuerySortByField<T>().asc(fieldName)

        fun <T : Any> descByName(fieldName: String): QuerySortByField<T> = QuerySortByField<T>().desc(fieldName)
    }
}
