package com.ixretec.ixretec.api.model

/**
 * The recipients of a message as included and excluded choices, limited to a group.
 */
data class TargetQuery(
    val include: List<QuerySelection>,
    val exclude: List<QuerySelection>,
    val limitBy: String? = null,
) {
    /**
     * The body the API takes: target ids by category.
     */
    fun toDTO(): DTO = DTO(
        include = include.map { DTO.Selection(it.categoryId, it.selected.map { target -> target.id }) },
        exclude = exclude.map { DTO.Selection(it.categoryId, it.selected.map { target -> target.id }) },
        limitBy = limitBy,
    )

    data class DTO(
        val include: List<Selection>,
        val exclude: List<Selection>,
        val limitBy: String?,
    ) {
        data class Selection(val category: String, val targets: List<String>)
    }
}
