package com.ixretec.ixretec.api.model

/**
 * The terms members accept before they see store bans.
 */
data class BanTerms(val text: String?)
