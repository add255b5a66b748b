package viewextensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}
