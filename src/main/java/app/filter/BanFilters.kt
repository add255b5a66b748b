package app.filter

import com.ixretec.ixretec.api.model.BanType

/**
 * The ban types the storeban list is narrowed to. With none chosen, no status filter is sent.
 */
data class BanFilters(val banTypes: Set<BanType> = emptySet()) {
    fun hasActiveFilters(): Boolean = banTypes.isNotEmpty()

    /** How many filters are chosen: one per ban type. */
    fun count(): Int = banTypes.size

    fun withBanTypes(banTypes: Set<BanType>): BanFilters = copy(banTypes = banTypes)
}
