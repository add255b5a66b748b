package forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.event.form.ViewModelStepFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.mobsandgeeks.saripaar.Validator

/**
 * The last step of writing a message: it holds the form of the chosen message type
 * ([MessageWriteFragment.create]) and validates through it. The form is replaced when another
 * type is chosen in an earlier step.
 */
class AttachmentStepFragment : ViewModelStepFragment<MessageWriteViewModel2>() {

    companion object {
        fun newInstance(arguments: Bundle?) = AttachmentStepFragment().apply { this.arguments = arguments }
    }

    override val titleResId: Int get() = R.string.message

    override fun getViewModelClass(): Class<MessageWriteViewModel2> = MessageWriteViewModel2::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.message.observe(viewLifecycleOwner, ::showForm)
    }

    private fun currentForm(): MessageWriteFragment<*>? =
        childFragmentManager.findFragmentById(R.id.container) as MessageWriteFragment<*>?

    private fun showForm(message: Message?) {
        val type = message?.msgType ?: return
        if (currentForm()?.msgType == type) return
        val form = MessageWriteFragment.create(type, arguments?.getBundle("shareFile"), viewModel.selectedIssueType.value)
        childFragmentManager.beginTransaction().replace(R.id.container, form).commit()
    }

    /** The step is valid when the form of the message type is. */
    override fun validate(listener: Validator.ValidationListener) {
        val form = currentForm()
        if (form == null) {
            listener.onValidationFailed(emptyList())
            return
        }
        form.setValidationListener(listener)
    }
}
