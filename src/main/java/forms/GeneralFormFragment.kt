/*
 * Builds a simple message form in code: it adds a title field and a content field to the inflated
 * form layout, checks the title on validation and copies both texts into the message when the
 * message is filled.
 */
package forms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.AdvancedSettingsView
import com.ixretec.ixretec.databinding.SummaryLineView
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.mobsandgeeks.saripaar.Validator
import databinding.FormBinding

/**
 * The form of every message type without its own form (an update, an alert, a poll): a title and
 * a text under the message's summary line and advanced settings. The title is required.
 */
class GeneralFormFragment : Hilt_GeneralFormFragment(R.layout.form) {

    /**
     * Set in createBinding, so reading them before the binding is made throws.
     */
    private lateinit var titleInput: EditText
    private lateinit var contentInput: EditText

    override val summaryLine: SummaryLineView get() = binding.summaryLine
    override val advancedSettings: AdvancedSettingsView get() = binding.advancedSettings

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding {
        val binding = FormBinding.inflate(inflater, container, false)
        titleInput = EditText(inflater.context).apply { setHint(R.string.title) }
        contentInput = EditText(inflater.context).apply { setHint(R.string.content) }
        // Indexes 0 and 1 put the title first and the content second, above the views the layout
        // already holds.
        binding.root.addView(titleInput, 0)
        binding.root.addView(contentInput, 1)
        return binding
    }

    override fun validate(listener: Validator.ValidationListener) {
        // A title of only spaces counts as missing.
        if (titleInput.text.isBlank()) {
            titleInput.error = getString(R.string.error_required)
            // No saripaar errors are passed; the reason shows as the title field's own error.
            listener.onValidationFailed(emptyList())
        } else {
            listener.onValidationSucceeded()
        }
    }

    override fun populateMessage() {
        super.populateMessage()
        // Written after the base fill, so whatever it set, the title and content end as typed.
        message.title = titleInput.text.toString()
        message.content = contentInput.text.toString()
    }
}
