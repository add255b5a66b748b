/*
 * Kotlin view extensions for hiding views, spinner selection callbacks, and debounced text
 * changes.
 */
package viewextensions

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner

fun View.hide() {
    visibility = View.GONE
}

/**
 * Gives Java callers a static hideView(view) helper.
 */
@JvmName("hideView")
fun hide(view: View) = view.hide()

fun Spinner.onItemSelected(cb: (Int) -> Unit) {
    this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            cb(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}


/**
 * Each call adds another watcher, so repeated calls stack callbacks.
 */
fun EditText.onTextChanged(debounce: Int, cb: (String) -> Unit) {
    addTextChangedListener(DebouncedTextWatcher(this, debounce, cb))
}
