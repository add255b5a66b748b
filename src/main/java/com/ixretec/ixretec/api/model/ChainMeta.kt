package com.ixretec.ixretec.api.model

/**
 * The chain type of a member company, kept in the members table.
 */
data class ChainMeta(
    val id: String,
    val chainType: Chain.ChainTypeEnum?,
)
