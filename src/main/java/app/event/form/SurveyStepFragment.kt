/*
 * Builds the survey variant of the message form: a title and a content field checked by a
 * vvalidator form, plus an editable list of answer rows kept by an inner RecyclerView adapter.
 * Each row's text is written back into the adapter's answer list as the user types. That list is
 * saved to and restored from the instance state bundle. When the form validates, the listener is
 * told. populateMessage then copies the title, content and answers into the message, reusing the
 * title as the text of one single-choice question in a company survey.
 */
package app.event.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.afollestad.vvalidator.form
import com.afollestad.vvalidator.form.Form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.databinding.AdvancedSettingsView
import com.ixretec.ixretec.databinding.AnswerItemBinding
import com.ixretec.ixretec.databinding.SummaryLineView
import com.ixretec.ixretec.databinding.SurveyStepBinding
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.mobsandgeeks.saripaar.Validator

class SurveyStepFragment : Hilt_SurveyStepFragment(R.layout.survey_step) {

    companion object {
        /**
         * Number of blank answer rows shown on a fresh start; restored state replaces them.
         */
        private const val INITIAL_ANSWERS = 2
    }

    /**
     * Null until onViewCreated creates it; every method here that dereferences it assumes the view
     * already exists.
     */
    private var answerAdapter: AnswerAdapter? = null

    /**
     * Called inside the vvalidator form builder, so each validate call builds the rules for both
     * text fields again.
     */
    private fun buildForm(form: Form) {
        form.inputLayout(binding.messageForm.editTextMessagTitle) {
            configureTitleField(this)
        }
        form.inputLayout(binding.messageForm.editTextMessagContent) {
            configureContentField(this)
        }
    }

    /**
     * Both rules apply: an empty title fails isNotEmpty, and a 101-character title, for example,
     * fails the 1..100 length range.
     */
    private fun configureTitleField(inputLayout: InputLayoutField) {
        inputLayout.isNotEmpty().description(R.string.error_required)

        inputLayout
            .length()
            .atLeast(1)
            .atMost(100)
            .description(R.string.error_length)
    }

    /**
     * Same rules as the title but with a wider cap, so content of up to 3000 characters passes.
     */
    private fun configureContentField(inputLayout: InputLayoutField) {
        inputLayout.isNotEmpty().description(R.string.error_required)

        inputLayout
            .length()
            .atLeast(1)
            .atMost(3000)
            .description(R.string.error_length)
    }

    private fun onAddAnswerClicked(view: View) {
        addAnswer()
    }

    /**
     * Reads the fields' current text directly, so it reflects whatever is typed at the moment of
     * the call.
     */
    override fun populateMessage() {
        super.populateMessage()

        val title = binding.messageForm.editTextMessagTitle.editText!!.text.toString()
        message.title = title

        val content = binding.messageForm.editTextMessagContent.editText!!.text.toString()
        message.content = content

        val companySurvey = Survey(
            surveyUserType = SurveyUserType.COMPANY,
            canSkip = true
        )
        // The title doubles as the question text, and the answers are the adapter's own list,
        // including any rows left blank.
        val question = SingleChoiceSurveyQuestion(
            questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
            question = title,
            answers = answerAdapter!!.getAnswers()
        )
        // The survey is attached only when at least one answer row exists; with zero rows the
        // message's survey is left as it was.
        if (answerAdapter!!.getItemCount() > 0) {
            (message as Question).survey = companySurvey.copy(questions = listOf(question))
        }
    }

    /**
     * The listener hears only of success; a failed check returns without calling it.
     */
    override fun validate(listener: Validator.ValidationListener) {
        val validator = form { buildForm(this) }
        if (validator.validate().success()) {
            listener.onValidationSucceeded()
        }
    }

    override val advancedSettings: AdvancedSettingsView get() = binding.advancedSettings

    override val summaryLine: SummaryLineView get() = binding.summaryLine

    fun addAnswer() {
        // The count is read before adding, so it is the index of the new row: with 2 rows, the
        // blank row is inserted at position 2.
        val lastPosition: Int = answerAdapter!!.getItemCount()
        answerAdapter!!.addEmptyAnswer()
        answerAdapter!!.notifyItemInserted(lastPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the live answer list under the key that onViewCreated reads back, so typed answers
        // survive recreation.
        outState.putSerializable("answers", answerAdapter!!.getAnswers())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageForm.messageHint.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_info_outline_16px), null, null, null)

        // Setup answers

        answerAdapter = AnswerAdapter()
        binding.messageForm.answers.layoutManager = LinearLayoutManager(context)
        binding.messageForm.answers.adapter = answerAdapter
        // With nested scrolling off and no fixed size, the list's height follows its row count as
        // answers are added.
        binding.messageForm.answers.isNestedScrollingEnabled = false
        binding.messageForm.answers.setHasFixedSize(false)

        if (savedInstanceState != null) {
            // Restored answers replace the initial blank rows instead of being added to them.
            answerAdapter!!.setAnswers(savedInstanceState.getSerializable("answers") as ArrayList<String>)
        } else {
            for (i in 0 until INITIAL_ANSWERS) {
                answerAdapter!!.addEmptyAnswer()
            }
        }
        // One full refresh covers both the restored and the fresh case.
        answerAdapter!!.notifyDataSetChanged()

        binding.messageForm.addAnswer.setOnClickListener { view ->
            onAddAnswerClicked(view)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SurveyStepBinding {
        return SurveyStepBinding.inflate(inflater, container, false)
    }

    class AnswerViewHolder(val binding: AnswerItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AnswerAdapter : RecyclerView.Adapter<AnswerViewHolder>() {
        /**
         * Text of each answer row, indexed by adapter position; an empty string stands for a row
         * nobody has typed in yet.
         */
        private var answers: ArrayList<String> = ArrayList()

        fun getAnswers(): ArrayList<String> = answers
        fun setAnswers(answers: ArrayList<String>) {
            // Keeps the given list itself, with no copy, so later edits land in the caller's list
            // too.
            this.answers = answers
        }

        fun addEmptyAnswer() {
            answers.add("")
        }

        override fun getItemCount(): Int {
            return answers.size
        }

        override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
            val answer = answers[position]
            holder.binding.number.text = letterFor(position + 1)
            (holder.binding.answer.tag as? TextWatcher)?.let { holder.binding.answer.removeTextChangedListener(it) }
            // A recycled row's tag still holds the watcher from its previous bind, which is
            // removed just before this. The text is set before the new watcher is attached, so
            // binding does not write back into the list or into another row's entry.
            holder.binding.answer.setText(answer)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Uses the holder's current adapter position instead of the bound one, so the
                    // write reaches the right entry if rows have shifted since binding.
                    getAnswers().set(holder.getAdapterPosition(), s.toString())
                }
            }
            holder.binding.answer.addTextChangedListener(watcher)
            // Kept in the tag so the next bind of this view can find the watcher and remove it.
            holder.binding.answer.tag = watcher
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val binding: AnswerItemBinding = AnswerItemBinding.inflate(layoutInflater, parent, false)
            return AnswerViewHolder(binding)
        }

        // Maps 1..26 to the letters A..Z
        private fun letterFor(num: Int): String? {
            // Adds 64 to the 1-based number, so position 0 gives 65, shown as A; rows past the
            // 26th get a null label.
            return if (num in 1..26) "" + (num + 64).toChar() else null
        }
    }
}
