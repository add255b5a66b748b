package app.replies

import G4.c_2
import z4.a_2
import z4.b_2

fun ReplyViewHandler.replyForm(
    builder: c_2.() -> Unit
): c_2 {

    val context = this.context
    val container: b_2 = object : b_2(context) {}
    val form = c_2(container).apply(builder)

    // The form is tied to the handler's lifecycle. The caller gets form.j(), not the built
    // instance.
    lifecycle.addObserver(a_2(form))

    return form.j()
}
