package validation

import com.google.android.material.textfield.TextInputLayout
import fields.Rule
import textfields.InputLayoutBuilder
import java.util.Calendar

/**
 * Fails when this field's date and the time in [timeLayout], combined by [prepare], lie in the
 * past. Left to the required rules while either field is blank.
 */
fun InputLayoutBuilder.validateDateTime(
	timeLayout: TextInputLayout,
	prepare: (String, String) -> Calendar,
): Rule<CharSequence> = addRule(Rule { date ->
	val time = timeLayout.editText?.text?.toString().orEmpty()
	date.isBlank() || time.isBlank() || !prepare(date.toString(), time).before(Calendar.getInstance())
})
