package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * One hit of the universal search: shown with title, subtitle and icon, opened through reference.
 */
data class UniversalSearchResult(
    val id: String = "",
    val title: String,
    val subtitle: String = "",
    val icon: String = "",
    val reference: String,
    val source: String,
    val type: String,
    val control: String,
) : Serializable
