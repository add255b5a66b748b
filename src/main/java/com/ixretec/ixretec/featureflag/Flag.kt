package com.ixretec.ixretec.featureflag

/**
 * The feature flags the app checks, with their keys in the flag service.
 */
enum class Flag(val value: String) {
    Homescreen("homescreen"),
    UniversalSearch("universal-search")
}
