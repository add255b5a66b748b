package app.ui.layout

import androidx.compose.ui.Modifier

/**
 * The very tail node of the modifier chain.
 */
internal class TailModifierNode : Modifier.Node() {

    /**
     * True from h2 until the next i2, and false before the first h2.
     */
    var attached = false
        private set

    init {
        n2(0)
    }

    override fun onAttach() {
        attached = true
    }

    override fun onDetach() {
        attached = false
    }

    override fun toString(): String = "<tail>"
}
