package com.ixretec.ixretec.api.model

/**
 * Local state of the rating of a resolved issue.
 */
enum class RatingState {
    NONE,
    SUBMITTING,
    RATED
}
