/*
 * A factory that never creates a merger for any class name.
 */
package app.work.request

object NullInputMerger : InputMergerFactory() {
    override fun ofType(className: String): Nothing? = null
}
