package containers

import android.content.Context
import androidx.fragment.app.Fragment

/** What a form belongs to; it gives the form's rules a context to read their messages with. */
abstract class ValidationContainer {
	abstract fun context(): Context?
}

/** A container over a fragment: its context while it is attached. */
class FragmentContainer(private val fragment: Fragment) : ValidationContainer() {
	override fun context(): Context? = fragment.context
}

/** Throws when the container is gone or has no context. */
fun ValidationContainer?.requireContext(): Context =
	this?.context() ?: throw IllegalStateException("The form's container has no context")
