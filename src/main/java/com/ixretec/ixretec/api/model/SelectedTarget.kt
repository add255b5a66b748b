/*
 * Pairs a target's id and name with an optional image, null unless given.
 */
package com.ixretec.ixretec.api.model

data class SelectedTarget(
        val id: String,
        val name: String,
        val image: File? = null,
)
