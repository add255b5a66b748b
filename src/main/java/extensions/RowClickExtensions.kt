package extensions

import android.view.View

/**
 * The view takes no taps of its own, so a tap on it reaches the row that holds it and is
 * handled once, by the row's listener.
 */
fun View.disableDoubleClick() {
    isClickable = false
    isFocusable = false
}

/**
 * Like [disableDoubleClick], for a control inside a row: the row's own click toggles it.
 */
fun View.enableSafeClick() = disableDoubleClick()
