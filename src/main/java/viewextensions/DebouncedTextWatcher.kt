/*
 * Text watcher that reports the EditText's trimmed text once typing pauses for the given number of
 * milliseconds. Each change cancels the pending report before scheduling a new one.
 */
package viewextensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
class DebouncedTextWatcher(
    private val editText: EditText,
    private val debounce: Int,
    private val callback: (String) -> Unit
): TextWatcher {
    private inner class DebounceRunnable: Runnable {
        override fun run() {
            // Reads the current field text rather than the changed sequence, so the latest content
            // is reported.
            val text = editText.text.trim()
            callback(text.toString())
        }
    }

    private val pendingRunnable: Runnable = DebounceRunnable()

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Removing first ensures rapid edits produce a single callback.
        editText.removeCallbacks(pendingRunnable)
        // A debounce of zero reports immediately on the calling thread.
        if(debounce == 0) {
            pendingRunnable.run()
        } else {
            editText.postDelayed(pendingRunnable, debounce.toLong())
        }
    }
}
