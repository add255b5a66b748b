package app.util

/** A condition checked when it is needed, such as whether a filter applies. */
typealias BooleanProvider = () -> Boolean
