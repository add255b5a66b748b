/*
 * Makes a view visible, both as an extension and for Java callers.
 */
package viewextensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Both functions would compile to a static show(View), so this one is renamed to avoid the clash.
 */
@JvmName("showView")
fun show(view: View) = view.show()
