package com.ixretec.ixretec.api.model

/**
 * The rating (1 to 5) of a resolved issue.
 */
data class RateIssue(val rating: Int)
