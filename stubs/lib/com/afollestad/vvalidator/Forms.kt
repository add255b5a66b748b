// Stand-in for vvalidator (not served): the form {} builder for fragments, and the observer that ends a form with its owner.
package com.afollestad.vvalidator

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.afollestad.vvalidator.form.Form

/** Builds a form over this fragment's views; it lives as long as the fragment. */
fun Fragment.form(builder: Form.() -> Unit): Form {
    val form = Form(object : ValidationContainer(requireContext()) {}).apply(builder)
    lifecycle.addObserver(FormLifecycleObserver(form))
    return form.start()
}

/** Drops the form's fields when its owner is destroyed. */
class FormLifecycleObserver(private val form: Form) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        form.destroy()
    }
}
