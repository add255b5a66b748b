package app.ui.layout

/** Exchanges the values at [i] and [j]. */
internal fun IntArray.swap(i: Int, j: Int) {
    val value = this[i]
    this[i] = this[j]
    this[j] = value
}
