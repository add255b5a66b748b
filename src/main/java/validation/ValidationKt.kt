/*
 * True when every condition holds; a null or empty list counts as true.
 */
package validation

fun List<() -> Boolean>?.allTrue(): Boolean {
	if (this.isNullOrEmpty()) return true

	// Once a condition returns false, the later ones are never called.
	return this.fold(true) { acc, b ->
		if (!acc) acc
		else b()
	}
}
