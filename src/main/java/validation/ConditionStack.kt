/*
 * Last-in, first-out stack of boolean conditions; conditions returns a copy.
 */
package validation

class ConditionStack {
	private val stack = mutableListOf<() -> Boolean>()

	val conditions
		get() = stack.toList()

	/**
	 * On an empty stack this throws IndexOutOfBoundsException, and pop fails the same way.
	 */
	fun peek() = stack[stack.lastIndex]

	fun pop(): () -> Boolean {
		val last = peek()
		stack.removeAt(stack.lastIndex)
		return last
	}

	fun push(condition: () -> Boolean) {
		stack.add(condition)
	}
}
