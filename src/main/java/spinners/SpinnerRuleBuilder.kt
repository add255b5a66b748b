package spinners

import android.content.Context
import android.widget.Spinner
import fields.ValidationField
import fields.ValidationMessage

/** Rules on a Spinner's selected position. A spinner has no error text; messages reach the form's result. */
class SpinnerRuleBuilder(context: Context, view: Spinner, name: String?) :
	ValidationField<SpinnerRuleBuilder, Spinner, Int>(context, view, name) {

	override fun value(): Int = view.selectedItemPosition

	override fun showErrors(messages: List<ValidationMessage>) {}

	override fun makeOptional(builder: SpinnerRuleBuilder.() -> Unit) = conditional({ value() >= 0 }, builder)
}
