package extensions

import com.google.android.material.textfield.TextInputLayout

/** Marks the field as required by ending its hint with an asterisk, once. */
fun TextInputLayout.markRequired() {
    val current = hint ?: return
    if (!current.endsWith("*")) {
        hint = "$current *"
    }
}
