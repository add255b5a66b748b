package forms

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import validation.FormValidator

/** Builds a form over the views of [fragment]; its fields are dropped when the fragment is destroyed. */
fun form(fragment: Fragment, builder: FormValidator.() -> Unit): FormValidator {
	val form = FormValidator.create(fragment, builder)
	fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
		override fun onDestroy(owner: LifecycleOwner) {
			form.clear()
		}
	})
	return form
}
