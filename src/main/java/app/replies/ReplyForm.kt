package app.replies

import com.afollestad.vvalidator.form.Form
import com.afollestad.vvalidator.FormLifecycleObserver
import com.afollestad.vvalidator.ValidationContainer

fun ReplyViewHandler.replyForm(
    builder: Form.() -> Unit
): Form {

    val context = this.context
    val container: ValidationContainer = object : ValidationContainer(context) {}
    val form = Form(container).apply(builder)

    // The form is tied to the handler's lifecycle. The caller gets form.start(), not the built
    // instance.
    lifecycle.addObserver(FormLifecycleObserver(form))

    return form.start()
}
