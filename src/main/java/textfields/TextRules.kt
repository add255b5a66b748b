package textfields

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import fields.LengthRule
import fields.NumberRule
import fields.Rule
import fields.ValidationField
import fields.ValidationMessage

/** The rules a text field can declare. */
abstract class TextField<F : TextField<F, V>, V : View>(context: Context, view: V, name: String?) :
	ValidationField<F, V, CharSequence>(context, view, name) {

	fun required(): Rule<CharSequence> = addRule(Rule { it.isNotBlank() })

	fun isNotEmpty(): Rule<CharSequence> = addRule(Rule { it.isNotEmpty() })

	fun isUrl(): Rule<CharSequence> = addRule(Rule { Patterns.WEB_URL.matcher(it).matches() })

	fun length(): LengthRule = addRule(LengthRule())

	fun isNumber(): NumberRule = addRule(NumberRule())

	/** The rules in [builder] apply only when the field is not empty. */
	fun isEmptyOr(builder: F.() -> Unit) = conditional({ value().isNotEmpty() }, builder)

	override fun makeOptional(builder: F.() -> Unit) = isEmptyOr(builder)
}

/** Rules on an EditText's text; the first message shows as its error. */
class EditTextBuilder(context: Context, view: EditText, name: String?) :
	TextField<EditTextBuilder, EditText>(context, view, name) {

	override fun value(): CharSequence = view.text?.toString().orEmpty()

	override fun showErrors(messages: List<ValidationMessage>) {
		view.error = messages.firstOrNull()?.message
	}
}

/** Rules on the text of a TextInputLayout's EditText; the first message shows as the layout's error. */
class InputLayoutBuilder(context: Context, view: TextInputLayout, name: String?) :
	TextField<InputLayoutBuilder, TextInputLayout>(context, view, name) {

	override fun value(): CharSequence = view.editText?.text?.toString().orEmpty()

	override fun showErrors(messages: List<ValidationMessage>) {
		view.error = messages.firstOrNull()?.message
	}

	/** The rules on the layout's text. */
	fun textLayout(): InputLayoutBuilder = this

	/** The text may hold at most [max] characters. */
	fun setMaxLength(max: Int): LengthRule = length().atMost(max)
}
