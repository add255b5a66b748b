package spinner

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner entries for a filter: position 0 shows the hint and stands for "no filter", and each
 * value follows at its index plus one, shown through label.
 */
class FilterSpinnerAdapter(
    context: Context,
    values: List<String>,
    hint: String,
    label: (String) -> String,
) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_spinner_item,
    listOf(hint) + values.map(label),
) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
