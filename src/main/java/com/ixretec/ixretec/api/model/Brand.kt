package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * The brand a community belongs to, with its web domain and app links.
 */
data class Brand(
    val id: String,
    val name: String?,
    val domain: String?,
    val logo: File?,
    val icon: File?,
    val appLinks: AppLinks?,
) : Serializable
