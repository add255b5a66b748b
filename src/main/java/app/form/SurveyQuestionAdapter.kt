/*
 * Binds a list of FormQuestion items to RecyclerView rows and forwards every edit to the
 * SurveyInputHandler passed in. There is one holder class for each SurveyQuestionType.
 * getItemViewType returns the question type's ordinal, and onCreateViewHolder maps that ordinal
 * back to the enum to pick a layout and a holder; most types use a flat layout when showAsSurvey
 * is false. Each holder's bind first runs the shared SurveyViewHolder.bind for the prefix, title,
 * explanation and error. It then builds its own inputs and calls setAnswer to push the stored
 * answer into them. Later changes can arrive as Bundle payloads that call setAnswer or showError
 * directly, so several setAnswer versions compare the widget's current value first and write only
 * when it differs.
 */
package app.form

import app.attachments.BaseListAdapter
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.*
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.util.CurrencyFormatter
import com.ixretec.ixretec.view.datetime.DateTimePickerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import viewextensions.hide
import extensions.markRequired
import viewextensions.show
import java.text.ParseException
import java.util.Date
import app.files.SelectedFile
import widget.StyledRadioButton

/**
 * The holders are inner classes, so they use this adapter's getItem, context, answerListener,
 * showAsSurvey and onDataChanged. fragmentManager is also passed to UploadViewHolder as its own
 * constructor argument.
 */
class SurveyQuestionAdapter(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val answerListener: SurveyInputHandler,
    private val showAsSurvey: Boolean = true
) :
    BaseListAdapter<FormQuestion, SurveyQuestionAdapter.SurveyViewHolder>(context) {

    /**
     * Optional callback. Only UploadViewHolder invokes it, right after it forwards a changed file
     * list, and it is invoked even when no item is found at the holder's position.
     */
    var onDataChanged: (() -> Unit)? = null

    override fun onBindViewHolder(holder: SurveyViewHolder, position: Int) {
        // The item is asserted non-null, so a null item at this position throws instead of binding
        // an empty row.
        val question = getItem(position)!!
        holder.bind(question)
    }

    override fun onBindViewHolder(
        holder: SurveyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload this does a full rebind. Otherwise only the latest payload is read, and
        // it must be a Bundle. This path updates the answer or error in place without rebuilding
        // the row's views.
        if (payloads.isEmpty()) {
            return onBindViewHolder(holder, position)
        }
        // If a Bundle has both keys, the answer is applied first and then the error. An error
        // value of 0 reaches showError and clears any shown error.
        val payload = payloads.last() as Bundle
        if (payload.containsKey("answer")) {
            holder.setAnswer(payload.getSerializable("answer") as SurveyAnswer)
        }
        if (payload.containsKey("error")) {
            holder.showError(payload.getInt("error"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder {
        // viewType is the ordinal produced by getItemViewType, so indexing values() recovers the
        // same enum constant; each branch below inflates without attaching to parent and returns
        // its holder.
        val type = SurveyQuestionType.values()[viewType]

        when (type) {
            SurveyQuestionType.OPENSURVEYQUESTION -> {

                val layout: Int = if (showAsSurvey) {
                    R.layout.question_text_field
                } else {
                    R.layout.question_text_field_flat
                }


                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return OpenTextViewHolder(view)
            }
            SurveyQuestionType.SINGLECHOICESURVEYQUESTION -> {
                val layout: Int = if (showAsSurvey) {
                    R.layout.question_radiobutton
                } else {
                    R.layout.question_radiobutton_flat
                }


                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return SingleChoiceViewHolder(view)
            }
            SurveyQuestionType.MULTICHOICESURVEYQUESTION -> {
                val layout: Int = if (showAsSurvey) {
                    R.layout.question_multiple_choice
                } else {
                    R.layout.question_multiple_choice_flat
                }


                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return MultiChoiceViewHolder(view)
            }
            SurveyQuestionType.UPLOADSURVEYQUESTION -> {
                val layout: Int = if (showAsSurvey) {
                    R.layout.question_upload_question
                } else {
                    R.layout.question_upload_question_flat
                }


                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return UploadViewHolder(view, fragmentManager)
            }
            SurveyQuestionType.STARSURVEYQUESTION -> {
                val layout: Int = if (showAsSurvey) {
                    R.layout.question_star_question
                } else {
                    R.layout.question_star_question_flat
                }


                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return RatingViewHolder(view)
            }
            SurveyQuestionType.MONEYQUESTION -> {
                // Money rows use the flat text-field layout whatever showAsSurvey is.
                val layout: Int = R.layout.question_text_field_flat

                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return MoneyViewHolder(view)
            }
            SurveyQuestionType.TURNOVERFIELD -> {
                // Here the survey style gets the flat text-field layout and the non-survey style
                // gets the turnover layout, the reverse pairing of the other types.
                val layout: Int = if (showAsSurvey) {
                    R.layout.question_text_field_flat
                } else {
                    R.layout.question_text_field_of_turnover
                }


                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return TurnoverViewHolder(view)
            }
            SurveyQuestionType.DATE_TIME_QUESTION -> {
                // Date-time rows have a single layout regardless of showAsSurvey.
                val layout: Int = R.layout.question_date_time

                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return DateTimeViewHolder(view)
            }

            SurveyQuestionType.DATE_RANGE_QUESTION -> {
                // Date-range rows also have a single layout regardless of showAsSurvey.
                val layout: Int = R.layout.question_date_range

                val view =
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return DateRangeViewHolder(view)
            }

        }
    }

    override fun onViewRecycled(holder: SurveyViewHolder) {
        super.onViewRecycled(holder)
        // Gives the holder a chance to release per-row state; the base recycle is empty and no
        // holder in this adapter overrides it.
        holder.recycle()
    }


    /**
     * Base of every row. bind fills the shared header views. setAnswer is the per-type hook used
     * by both full binds and payload updates. showError renders a string resource id, where 0
     * means no error.
     */
    abstract inner class SurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun bind(question: FormQuestion) {
            // The prefix number is the adapter position plus one, so the first row is formatted
            // into question_prefix as 1.
            itemView.findViewById<TextView>(R.id.question_pre_view)?.let { view ->
                view.text = view.context.getString(R.string.question_prefix, bindingAdapterPosition + 1)
            };

            itemView.findViewById<TextView>(R.id.question_title)?.let { t ->
                t.text = question.question.question;
                // Required questions get a trailing asterisk, e.g. a title "Age" is shown as
                // "Age*".
                if (question.question.isRequired()) {
                    t.text = question.question.question + "*";
                }
            }

            // A null explanation sets the view to GONE so it takes no space; a present one makes
            // it visible with the text.
            itemView.findViewById<TextView>(R.id.question_explanation)?.let { t ->
                question.question.explanation?.let { exp ->
                    t.visibility = View.VISIBLE;
                    t.text = exp;
                } ?: run {
                    t.visibility = View.GONE
                }
            }

            // Setup error.
            itemView.findViewById<TextView>(R.id.errors)?.let { errorView ->
                val warningIcon = AppCompatResources.getDrawable(errorView.context, R.drawable.ic_warning)!!
                errorView.setCompoundDrawablesWithIntrinsicBounds(warningIcon, null, null, null);
                // errorResFor gives a type-specific hint string; when it returns null, the errors
                // view keeps whatever text and visibility it already had.
                errorResFor(question)?.let {
                    errorView.setText(errorView.context.getString(it));
                    errorView.show()
                }
            };

            // The row's question id is stored as the plain tag of the questionId view. The lookup
            // is not null-checked, so a layout without that view throws here.
            itemView.findViewById<View>(R.id.questionId).tag = question.id

            // A null error counts as 0, which showError treats as no error.
            val error = question.error ?: 0;
            showError(error)
        }

        open fun recycle() {

        }

        abstract fun setAnswer(answer: SurveyAnswer)

        /**
         * Default rendering treats the questionId view as a TextView. For 0 it clears and hides
         * it, and otherwise it shows the resolved string; OpenTextViewHolder overrides this.
         */
        open fun showError(error: Int) {
            val text = itemView.findViewById<TextView>(R.id.questionId)
            if (error == 0) {


                text.setText(null);
                text.hide();
                return;
            }
            text.show();

            text.setText(text.context.getString(error))
        }
    }

    /**
     * Builds one MaterialCheckBox per regular option into checkboxes. The other option goes
     * through the fixed otherCheckBox and otherAnswer views from the layout instead. Every change
     * sends the whole selected id set plus the other text to handleMultiChoiceAnswer.
     */
    inner class MultiChoiceViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val container: LinearLayout = itemView.findViewById(R.id.container)
        private val checkboxes: LinearLayout = itemView.findViewById(R.id.checkboxes)
        private val otherAnswerLayout: LinearLayout = itemView.findViewById(R.id.otherAnswerLayout)
        private val otherCheckBox: CheckBox = itemView.findViewById(R.id.otherCheckBox)
        private val otherAnswer: EditText = itemView.findViewById(R.id.otherAnswerText)

        init {
            // The container is made focusable so the checkbox handlers can pull focus onto it,
            // away from the other-answer field.
            container.isFocusable = true
            container.isFocusableInTouchMode = true
            otherAnswer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on any text change, including one made by setAnswer. It checks the view
                // tagged OTHER_OPTION_ID and sends a set that always contains OTHER_OPTION_ID. If
                // no view in the container carries that tag, the isChecked assignment throws.
                override fun afterTextChanged(editable: Editable?) {
                    // Select the "other" checkbox.
                    val otherCheckbox = container.findViewWithTag<CheckBox>(SurveyOption.OTHER_OPTION_ID)
                    otherCheckbox.isChecked = true;

                    val question = getItem(bindingAdapterPosition)

                    question?.let {
                        val answer = (question.answer as MultiChoiceSurveyAnswer);
                        val answers = (question.answer as MultiChoiceSurveyAnswer).getAnswers();

                        // toMutableSet makes a new set, so the stored answer's set is not changed
                        // by the add.
                        val updated = answers.toMutableSet()
                        updated.add(SurveyOption.OTHER_OPTION_ID);
                        answerListener.handleMultiChoiceAnswer(
                            question,
                            MultiChoiceInput(updated, editable.toString())
                        );
                    }
                }
            })

            // bind gives otherCheckBox the other option's id as its tag, and onOtherChecked reads
            // that tag as the id to add or remove.
            otherCheckBox.setOnCheckedChangeListener { button, isChecked -> onOtherChecked(button, isChecked) }
        }

        /**
         * Same set update as onCheckboxChecked, except that focus is not cleared from otherAnswer,
         * so the user can keep typing the other text.
         */
        private fun onOtherChecked(button: CompoundButton, isChecked: Boolean) {
            container.requestFocus();

            val question = getItem(bindingAdapterPosition);
            question?.let {
                val answer = (question.answer as MultiChoiceSurveyAnswer);
                val answers = (question.answer as MultiChoiceSurveyAnswer).getAnswers();

                val updated = answers.toMutableSet()
                // The cast throws if the button's tag is not an Int option id.
                val id = button.getTag() as Int
                if (isChecked) {
                    updated.add(id);
                } else {
                    updated.remove(id);
                }

                answerListener.handleMultiChoiceAnswer(
                    question,
                    MultiChoiceInput(updated, otherAnswer.text.toString())
                );
            }
        }

        /**
         * Clears focus from the other text field, then adds or removes this checkbox's tag from a
         * copy of the stored set. For example, {2, 5} with option 5 unchecked becomes {2}. The
         * result is sent together with the current other text.
         */
        private fun onCheckboxChecked(button: CompoundButton, isChecked: Boolean) {
            otherAnswer.clearFocus();
            container.requestFocus();

            val question = getItem(bindingAdapterPosition);
            question?.let {
                val answer = (question.answer as MultiChoiceSurveyAnswer);
                val answers = (question.answer as MultiChoiceSurveyAnswer).getAnswers();

                val updated = answers.toMutableSet()
                val id = button.getTag() as Int
                if (isChecked) {
                    updated.add(id);
                } else {
                    updated.remove(id);
                }

                answerListener.handleMultiChoiceAnswer(
                    question,
                    MultiChoiceInput(updated, otherAnswer.text.toString())
                );
            }

        }

        override fun bind(question: FormQuestion) {
            super.bind(question)

            val answer = question.answer as MultiChoiceSurveyAnswer

            // Checkboxes are rebuilt on every bind, so views left from a recycled row's previous
            // question are dropped before new ones are added.
            checkboxes.removeAllViews()


            val surveyQuestion = question.question as MultiChoiceSurveyQuestion
            container.setTag(R.id.questionId, surveyQuestion.getId())
            // The container carries the question id under two keys: the survey question's id under
            // questionId and the form question's id under answerGroup.
            container.setTag(R.id.answerGroup, question.id)

            val surveyOptions = surveyQuestion.getOptionObjects()

            // Ensure that we always have an "Other" option if we allow it.
            val otherOption = surveyOptions.firstOrNull { it.isOtherOption }

            // When no option is flagged as other but the question enables it, one is appended to
            // the list getOptionObjects returned. It is the question's own other option, or else a
            // fallback with OTHER_OPTION_ID and the label "Other: ".
            if (otherOption == null && surveyQuestion.getOtherOptionEnabled()) {
                val option =
                    surveyQuestion.getOtherOption() ?: SurveyOption(SurveyOption.OTHER_OPTION_ID, "Other: ")
                surveyOptions.add(option)
            }

            val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.rubikregular)

            // The other layout starts hidden and is shown only if the loop meets an option flagged
            // as other.
            otherAnswerLayout.hide()

            surveyOptions.forEachIndexed { i, item ->

                if (!item.isOtherOption) {
                    val view = MaterialCheckBox(context);
                    view.typeface = typeface
                    // View id is the question id's hash plus the option id times 1000; e.g. a hash
                    // of 100 and option 3 give 3100, so options of one question land 1000 apart.
                    val id = question.id.hashCode() + (item.getId() * 1000);
                    view.id = id;
                    view.tag = item.getId();
                    view.text = item.getValue()
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    // Listeners are attached after the tag is set, because onCheckboxChecked reads
                    // the tag as the option id.
                    view.setOnCheckedChangeListener { button, isChecked ->
                        onCheckboxChecked(
                            button, isChecked
                        )
                    }
                    checkboxes.addView(view, lp)
                } else {
                    otherAnswerLayout.show()
                    item.getId()?.let { id ->

                        // Check to see if the view already exist, if so it's getting updated.
                        val v = container.findViewWithTag<View>(id);
                        // isVisible is true only when the view tagged with this option id already
                        // holds this question's id under answerGroup.
                        val isVisible = v?.getTag(R.id.answerGroup) == question.id;

                        // Only update the "other" views when they don't belong to this question yet.
                        if (!isVisible) {
                            // Only when isVisible is false does the other checkbox get the
                            // typeface, the option id as tag and the option label as the text
                            // hint.
                            otherCheckBox.typeface = typeface;
                            otherCheckBox.tag = id;
                            otherAnswer.hint = item.getValue()
                        }
                    }
                }
            }

            // Force an updated of the answer.
            setAnswer(question.answer)
        }

        /**
         * The other checkbox follows whether the set contains OTHER_OPTION_ID. The other text is
         * rewritten only when it differs, and each dynamic checkbox is checked when its tag is in
         * the set. A checkbox whose state actually changes runs its listener and sends the set
         * back to answerListener.
         */
        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is MultiChoiceSurveyAnswer) {
                otherCheckBox.setChecked(answer.answers.contains(SurveyOption.OTHER_OPTION_ID))
                val value = answer.otherOptionValue ?: ""
                if (value != otherAnswer.text.toString()) {
                    // setText runs otherAnswer's TextWatcher, which checks the other option and
                    // reports an answer; a null value is written as empty text.
                    otherAnswer.setText(answer.otherOptionValue)
                }
                checkboxes.children.forEach { child ->
                    if (child is CheckBox) {
                        child.setChecked(answer.answers.contains(child.getTag()))
                    }
                }
            }

        }
    }

    /**
     * A single text field. Every edit sends the full text as an OpenTextValue, and losing focus
     * hides the soft keyboard.
     */
    inner class OpenTextViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val inputLayout: TextInputLayout = itemView.findViewById(R.id.text_field)
        private val input: TextInputEditText = itemView.findViewById(R.id.text_input)

        init {
            input.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }

            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {

                    // The item is looked up at the holder's current position when the text
                    // changes; nothing is sent when getItem returns null.
                    val question: FormQuestion? = getItem(bindingAdapterPosition)

                    question?.let {
                        answerListener.handleOpenAnswer(
                            question,
                            OpenTextValue(editable.toString())
                        );
                    }
                }
            })
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }

        private fun hideKeyboard(view: View) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        override fun bind(question: FormQuestion) {
            super.bind(question);


            val answer = question.answer as OpenSurveyAnswer
            val surveyQuestion = question.question as OpenSurveyQuestion;


            input.setTag(R.id.questionId, question.id)

            // The format sets the input type and counter. NUMERIC uses the number keyboard without
            // a counter, and both text formats allow several lines and show the counter.
            when (surveyQuestion.getFormat()) {
                OpenSurveyQuestion.Format.NUMERIC -> {
                    input.inputType = (InputType.TYPE_CLASS_NUMBER)
                    inputLayout.isCounterEnabled = (false)
                }
                OpenSurveyQuestion.Format.LONG_TEXT -> {
                    input.inputType = (InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                    input.setSingleLine(false)
                    inputLayout.isCounterEnabled = (true)
                }
                OpenSurveyQuestion.Format.SHORT_TEXT -> {
                    input.inputType = (InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE)
                    input.setSingleLine(false)
                    inputLayout.isCounterEnabled = (true)
                }
            }

            setAnswer(question.answer)



            // In the flat style the title and explanation views are hidden. Their text moves into
            // the field's hint and helper text, and required questions are marked on the layout
            // instead.
            if (!showAsSurvey) {
                itemView.findViewById<View>(R.id.question_title).hide()
                itemView.findViewById<View>(R.id.question_explanation).hide()

                inputLayout.hint = question.question.getQuestion()
                inputLayout.helperText = question.question.getExplanation()
                if (question.question.isRequired()) {
                    inputLayout.markRequired()
                }
            }
        }

        /**
         * A null answer counts as empty text. Comparing first avoids a setText with identical
         * text, which would run the watcher again and reset the cursor.
         */
        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is OpenSurveyAnswer) {
                val value = answer.getAnswer() ?: "";
                if (value != input.text.toString()) {
                    input.setText(answer.getAnswer())
                }

            }
        }

        /**
         * Shows the error on the TextInputLayout instead of in the base questionId view; 0 clears
         * it with null.
         */
        override fun showError(error: Int) {
            if (error != 0) {
                inputLayout.setError(inputLayout.context.getString(error))
            } else {
                inputLayout.setError(null)
            }
        }
    }

    /**
     * Builds a radio button for each option inside radioGroup. View ids come from makeViewId, so
     * setAnswer can check a stored option id by view id. A free text field holds the other
     * option's value.
     */
    inner class SingleChoiceViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val radioGroup: RadioGroup = itemView.findViewById(R.id.radio_group)
        private val otherAnswer: EditText = itemView.findViewById(R.id.otherAnswerText)

        init {
            radioGroup.setFocusable(true);
            radioGroup.setFocusableInTouchMode(true);

            radioGroup.setOnCheckedChangeListener { group, checkedId -> onOptionChecked(group, checkedId) }

            otherAnswer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Non-blank text checks the button tagged OTHER_OPTION_ID. If that changes the
                // selection, onOptionChecked reports the other option with null text.
                // afterTextChanged then reports it again with the typed text.
                override fun onTextChanged(char: CharSequence?, start: Int, before: Int, len: Int) {
                    if (char != null && !char.isBlank()) {
                        // Update radiobutton.
                        val uncheckedRadioButton = radioGroup.findViewWithTag<RadioButton>(SurveyOption.OTHER_OPTION_ID);
                        radioGroup.check(uncheckedRadioButton.id);
                    }
                }

                // Blank text sends nothing, so clearing the field leaves the last reported choice
                // in place.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null && !editable.isBlank()) {
                        val question = getItem(bindingAdapterPosition)
                        question?.let {
                            answerListener.handleSingleChoiceAnswer(
                                question,
                                SingleChoiceInput(SurveyOption.OTHER_OPTION_ID, editable.toString())
                            );
                        }
                    }
                }
            })
        }

        private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
            group.requestFocus();
            // The button is found by checkedId and its tag is the option id. The lookup throws for
            // an id with no child, such as -1 from a cleared group, so bind detaches this listener
            // around clearCheck.
            val btn = group.findViewById<RadioButton>(checkedId);
            val tag = btn.tag;

            // Choosing any option other than the other option takes focus off the text field.
            // Every report from here carries null other text.
            if (tag != SurveyOption.OTHER_OPTION_ID) {
                otherAnswer.clearFocus();
            }


            val question = getItem(bindingAdapterPosition)
            question?.let {
                answerListener.handleSingleChoiceAnswer(question, SingleChoiceInput(tag as Int, null))
            }

        }

        /**
         * Hash of the question id plus optionId times 1000, the same formula as the multi-choice
         * checkboxes; e.g. a hash of 100 and option 2 give 2100.
         */
        private fun makeViewId(questionid: String, optionId: Int): Int {
            return questionid.hashCode() + (optionId * 1000);
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)

            // Reset the group's checked id so the stored choice can be checked again below.
            radioGroup.setOnCheckedChangeListener(null)
            radioGroup.clearCheck()
            radioGroup.setOnCheckedChangeListener { group, checkedId -> onOptionChecked(group, checkedId) }
            // All buttons are removed and rebuilt for the current question after the group's
            // checked state has been reset.
            radioGroup.removeAllViews()
            val answer = question.answer as SingleChoiceSurveyAnswer;
            val surveyQuestion = question.question as SingleChoiceSurveyQuestion

            // Record the ids that we set.
            radioGroup.setTag(R.id.questionId, question.id)
            radioGroup.setTag(R.id.answerGroup, question.id)

            // The option list is asserted non-null, so a question without options throws here.
            val surveyOptions = surveyQuestion.getOptionObjects()!!;

            // Ensure that we always have an "Other" option if we allow it.
            val otherOption = surveyOptions.firstOrNull { it.isOtherOption }
            if (otherOption == null && surveyQuestion.getOtherOptionEnabled()) {
                val option =
                    surveyQuestion.getOtherOption() ?: SurveyOption(SurveyOption.OTHER_OPTION_ID, "Other: ")
                surveyOptions.add(option)
            }

            val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.rubikregular)

            // Every option becomes a button, including the other option, whose label also becomes
            // the text field's hint.
            surveyOptions.forEachIndexed { i, item ->
                val view: StyledRadioButton = StyledRadioButton(context)
                view.setTypeface(typeface);
                view.tag = item.getId();
                view.id = makeViewId(question.id, item.getId())
                view.text = item.getValue();
                view.isFocusable = true;
                val lp = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                radioGroup.addView(view, lp)

                if (item.isOtherOption) {
                    otherAnswer.setHint(item.getValue());
                }
            }


            setAnswer(question.answer);


            // The text field is shown or hidden only by the question's other-option flag, not by
            // which option is checked.
            if (surveyQuestion.getOtherOptionEnabled()) {
                otherAnswer.show();
            } else {
                otherAnswer.hide();
            }
        }

        /**
         * A null stored choice leaves the group as bind cleared it. Checking a derived id that
         * changes the selection runs onOptionChecked, which reports the option back with null
         * other text.
         */
        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is SingleChoiceSurveyAnswer) {
                val value = answer.answer;
                if (value != null) {
                    // The button is found only when the answer's question id equals the
                    // question.id that bind passed to makeViewId, since both ids go into the same
                    // formula.
                    radioGroup.check(makeViewId((answer as SurveyAnswer).getQuestionId(), value))
                }
                val otherValue = answer.otherOptionValue ?: "";
                if (otherValue != otherAnswer.text.toString()) {
                    // setText runs the TextWatcher; non-blank text checks the other button and
                    // reports it, while a null value is written as empty text.
                    otherAnswer.setText(answer.otherOptionValue);
                }
            }
        }
    }

    /**
     * Adds one label and one five-star RatingBar for each row of the star question to
     * ratingContainer, in pairs. Each bar's tag is its row id. A user change sends a map that
     * holds every row's rating.
     */
    inner class RatingViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val ratingContainer: LinearLayout = itemView.findViewById(R.id.rating)

        private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            // Changes made from code, including those made by setAnswer, arrive with fromUser
            // false and are not reported.
            if (fromUser) {
                val question = getItem(bindingAdapterPosition)
                question?.let {

                    // We need to lookup and set a new answersmap
                    val rowAnswers = mutableMapOf<Int, RowAnswer>();
                    // Update the existing values.
                    val answers = (question.answer as RatingSurveyAnswer)

                    // Stored row answers are copied into a map keyed by row and the touched row is
                    // then replaced. For example, {1:4, 2:3} with row 2 set to 5 gives {1:4, 2:5}.
                    // The Float rating is truncated to Int.
                    answers.answers.forEach { e ->
                        rowAnswers.put(e.row, e);
                    }
                    // Add a new one.
                    val tag: Int = ratingBar.tag as Int
                    val row = ratingBar.tag as Int

                    rowAnswers.put(tag, RowAnswer(row, rating.toInt()))
                    answerListener.handleStarAnswer(
                        question,
                        RatingValue(
                            rowAnswers
                        )
                    )
                }
            }
        }

        /**
         * Same id formula as the choice holders; here the result goes to the row's label TextView,
         * not to the RatingBar.
         */
        private fun makeViewId(questionid: String, optionId: Int): Int {
            return questionid.hashCode() + (optionId * 1000);
        }

        override fun bind(question: FormQuestion) {
            super.bind(question);

            // Labels and bars are rebuilt on every bind, so rows from a recycled question are
            // removed first.
            ratingContainer.removeAllViews();

            val answer = question.answer as RatingSurveyAnswer
            val surveyQuestion = question.question as StarSurveyQuestion;

            ratingContainer.setTag(R.id.questionId, surveyQuestion.getId())

            val rowObjects = surveyQuestion.getRowObjects();

            rowObjects.forEach { rows ->
                val view: TextView = TextView(context);
                view.text = rows.getValue();
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                ratingContainer.addView(view, lp)
                val ratingView: RatingBar = RatingBar(context)
                // Five stars with a step of 1 keep ratings to whole values from 0 to 5, matching
                // the Int truncation in onRatingChanged.
                ratingView.numStars = 5;
                ratingView.stepSize = 1.0f;
                ratingView.tag = rows.getId();
                view.id = makeViewId(question.id, rows.getId())
                ratingContainer.addView(ratingView, lp);


                ratingView.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    onRatingChanged(
                        ratingBar, rating, fromUser
                    )
                }
            }
            setAnswer(question.answer);
        }

        /**
         * Each bar looks up the row answer whose row equals its tag. A found Int rating equal to
         * the bar's current value skips the write. A missing row yields 0f, a Float, so the bar is
         * always set to 0.
         */
        override fun setAnswer(answer: SurveyAnswer) {

            if (answer is RatingSurveyAnswer) {
                ratingContainer.children.filterIsInstance<RatingBar>().forEach { view ->
                    val tag = view.tag
                    val rowAnswer = answer.answers.firstOrNull { tag is Int && it.row == tag }
                    val rating: Number = rowAnswer?.rating ?: 0f
                    val current = view.rating.toInt()


                    if (rating is Int && current == rating) {
                        return@forEach
                    }

                    view.rating = rating.toFloat()
                }

            }
        }

    }

    /**
     * Hosts a FilePickerFragment inside the row. The fragment is kept in fragmentManager under
     * "file_picker" plus the question id. File changes from it go to handleUploadAnswer and then
     * onDataChanged.
     */
    inner class UploadViewHolder(itemView: View, private val fragmentManager: FragmentManager) :
        SurveyViewHolder(itemView) {
        override fun bind(question: FormQuestion) {
            super.bind(question);

            val fragmentContainer = itemView.findViewById<FrameLayout>(R.id.fragmentContainer);

            val surveyQuestion = question.question as UploadSurveyQuestion;
            fragmentContainer.setTag(R.id.questionId, surveyQuestion.getId());

            // The placeholder in fragmentContainer is found by its "file_picker" tag. It then gets
            // the absolute hash of the question id as its id, or 0 when the id is null, so the
            // fragment transaction can target it.
            val container = fragmentContainer.findViewWithTag<View>("file_picker");

            val id = (surveyQuestion.getId()?.hashCode() ?: 0)
            container.id = kotlin.math.abs(id);

            // An existing fragment under this tag is reused. Otherwise a new grid, vertical picker
            // is created with a copy of the stored files as its starting list.
            var filePicker =
                fragmentManager.findFragmentByTag("file_picker" + surveyQuestion.getId()) as FilePickerFragment?;
            if (filePicker == null) {
                val fragment = FilePickerFragment.create(
                    FilePickerFragment.LayoutManager.GRID,
                    FilePickerFragment.PickerOrientation.VERTICAL,
                    surveyQuestion.isImagesOnly,
                    surveyQuestion.isAllowMultiple,
                    initialFiles = java.util.ArrayList((question.answer as UploadSurveyAnswer).getFilesToUpload())
                );
                filePicker = fragment

                // The listener resolves the question from this holder's position at callback time
                // and then always invokes onDataChanged.
                fragment.setListener(object : FilePickerFragment.OnFilesChangedListener {
                    override fun onFilesChanged(files: List<SelectedFile>) {
                        val l = getItem(bindingAdapterPosition);
                        l?.let {
                            answerListener.handleUploadAnswer(l, FilesValue(files))
                        }

                        onDataChanged?.invoke()
                    }
                })
                // The !! throws when no placeholder was found. When the placeholder is already
                // attached, the replace is committed at once with commitNow. Otherwise the same
                // replace runs on the first attach, and the listener then removes itself so it
                // runs only once.
                if (container?.isAttachedToWindow()!!) {
                    fragmentManager.beginTransaction().replace(
                        container.id, filePicker, "file_picker" + surveyQuestion.getId()
                    ).commitNow();
                } else {
                    container.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {
                            container.removeOnAttachStateChangeListener(this);
                            fragmentManager.beginTransaction().replace(
                                container.id, filePicker, "file_picker" + surveyQuestion.getId()
                            ).commitNow();
                        }

                        override fun onViewDetachedFromWindow(view: View) {

                        }

                    });
                }

            } else {
                // For a fragment that already exists, separate detach and attach transactions make
                // the fragment rebuild its view in this row.
                fragmentManager.beginTransaction().detach(filePicker).commit();
                fragmentManager.beginTransaction().attach(filePicker).commit()
            }
        }

        /**
         * Pushes the answer's files into the picker registered for the answer's question id;
         * nothing happens when no FilePickerFragment exists under that tag yet.
         */
        override fun setAnswer(answer: SurveyAnswer) {

            if (answer is UploadSurveyAnswer) {
                val fragment =
                    fragmentManager.findFragmentByTag("file_picker" + answer.getQuestionId())
                fragment?.let { f ->
                    if (f is FilePickerFragment) {
                        f.setFiles(answer.getFilesToUpload())
                    }
                }


            }

        }

    }

    /**
     * A numeric text field whose edits are sent as OpenTextValue, the same call the open-text
     * holder uses, while its shown text comes from the MoneyAnswer's formattedValue.
     */
    open inner class MoneyViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val input: TextInputEditText = itemView.findViewById(R.id.text_input)

        init {
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    val question = getItem(bindingAdapterPosition)
                    question?.let {
                        answerListener.handleOpenAnswer(
                            question,
                            OpenTextValue(editable.toString())
                        );
                    }
                }
            })
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)

            val answer = question.answer as MoneyAnswer;

            val inputLayout: TextInputLayout = itemView.findViewById(R.id.text_field)
            input.setTag(R.id.questionId, question.id);

            input.inputType = InputType.TYPE_CLASS_NUMBER;
            // bind always calls setText, so the watcher runs and sends the shown text back,
            // including the single-space fallback for a missing answer.
            input.setText(
                (question.answer as MoneyAnswer).getAnswer()?.formattedValue ?: " "
            );

            // In the flat style, the question text moves into the hint and helper text; unlike
            // OpenTextViewHolder, no required marker is added.
            if (!showAsSurvey) {
                inputLayout.hint = question.question.getQuestion()
                inputLayout.helperText = question.question.getExplanation()

                itemView.findViewById<TextView>(R.id.question_title)?.hide()
                itemView.findViewById<TextView>(R.id.question_explanation)?.hide()
            }
        }

        /**
         * Rewrites only when the text differs from formattedValue, or from a single space when
         * there is no answer.
         */
        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is MoneyAnswer) {
                val value = input.text.toString();

                if (value != (answer.getAnswer()?.formattedValue ?: " ")) {
                    input.setText(answer.getAnswer()?.formattedValue ?: " ")
                }
            }
        }

    }

    /**
     * A single DateTimePickerView; every change, including a null date, is sent to
     * handleDateTimeAnswer.
     */
    inner class DateTimeViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val picker: DateTimePickerView = itemView.findViewById(R.id.date_picker)

        init {
            picker.onDateChangeListener = { date -> onDateChanged(date) }
        }

        private fun onDateChanged(date: Date?) {
            val question = getItem(bindingAdapterPosition)
            question?.let {
                answerListener.handleDateTimeAnswer(question, DateTimeInput(date))
            }
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as DateTimeAnswer;
            val surveyQuestion = question.question as DateTimeQuestion;

            // The question decides whether the picker includes a time part as well as the date.
            picker.includeTime = surveyQuestion.includeTime
            setAnswer(question.answer)
        }

        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is DateTimeAnswer) {
                picker.date = answer.answer
            }
        }

    }

    /**
     * Two pickers for one range. A change on either side sends a DateRangeInput made from the new
     * date and the other picker's current date, e.g. a new start with an unset end sends (start,
     * null).
     */
    inner class DateRangeViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val startPicker: DateTimePickerView = itemView.findViewById(R.id.start_date_picker)
        private val endPicker: DateTimePickerView = itemView.findViewById(R.id.end_date_picker)

        init {
            startPicker.dateLabel = R.string.from_date_title
            startPicker.onDateChangeListener = { date -> onStartDateChanged(date) }

            endPicker.dateLabel = R.string.end_date
            endPicker.onDateChangeListener = { date -> onEndDateChanged(date) }
        }

        private fun onStartDateChanged(date: Date?) {
            val question = getItem(bindingAdapterPosition)
            question?.let {
                answerListener.handleDateRangeAnswer(
                    question,
                    DateRangeInput(date, endPicker.date)
                )
            }
        }

        private fun onEndDateChanged(date: Date?) {
            val question = getItem(bindingAdapterPosition)
            question?.let {
                answerListener.handleDateRangeAnswer(
                    question,
                    DateRangeInput(startPicker.date, date)
                )
            }

        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as DateRangeAnswer;
            val surveyQuestion = question.question as DateRangeQuestion;

            // Both pickers take the same includeTime setting from the question.
            startPicker.includeTime = surveyQuestion.includeTime
            endPicker.includeTime = surveyQuestion.includeTime
            setAnswer(question.answer)
        }

        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is DateRangeAnswer) {
                // A null range sets both pickers to null.
                startPicker.date = answer.answer?.startDate
                endPicker.date = answer.answer?.endDate
            }
        }

    }

    /**
     * Currency amount field. Each edit is parsed, formatted with the field's currency and sent as
     * a TurnoverValue. Leaving the field rewrites the text as a formatted number. The currency
     * symbol and the VAT label are set from the TurnoverField in bind.
     */
    inner class TurnoverViewHolder(itemView: View) : SurveyViewHolder(itemView) {
        private val input: TextInputEditText = itemView.findViewById(R.id.text_input)

        init {
            // When CurrencyFormatter asks for it, the phone input type replaces the input type
            // from the layout.
            if (CurrencyFormatter.usePhoneInputType()) {
                input.inputType = InputType.TYPE_CLASS_PHONE
            }

            input.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }

            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    var value: Number
                    try {
                        // Parsed without a currency argument, unlike the focus handler below. Text
                        // that fails to parse counts as 0 and is reported as a zero amount with
                        // its formatted string.
                        value = CurrencyFormatter.parseAmount(editable.toString());
                    } catch (e: ParseException) {
                        value = 0;
                    }
                    val question = getItem(bindingAdapterPosition)
                    question?.let {
                        val field = question.question as TurnoverField;
                        answerListener.handleTurnoverAnswer(
                            question, TurnoverValue(
                                CurrencyFormatter.format(
                                    value, (question.question as TurnoverField).getCurrency()
                                ), value
                            )
                        );
                    }
                }
            })
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            // Gaining focus does nothing, and only losing focus normalizes the text.
            if (hasFocus) {
                return;
            }

            val editText = view as TextInputEditText
            val value = editText.text;

            val question = getItem(bindingAdapterPosition);

            question?.let {
                val turnoverField = question.question as TurnoverField;
                var num: Number;
                try {
                    // Parsed with the field's currency, falling back to 0. The setText that
                    // follows runs the watcher above, which reports the normalized amount.
                    num = CurrencyFormatter.parseAmount(value.toString(), (question.question as TurnoverField).currency)
                } catch (e: ParseException) {
                    num = 0;
                }

                input.setText(CurrencyFormatter.formatNumber(num))
            }
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as MoneyAnswer;
            val turnoverField = question.question as TurnoverField;

            itemView.findViewById<ImageView>(R.id.icon)?.let { iconView ->
                iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, (question.question as TurnoverField).getIconRes(context)
                    )
                )
            }
            val priceType = itemView.findViewById<TextView>(R.id.label);
            val includingVat = (question.question as TurnoverField).getIncludingVAT();
            // The label reads including VAT with the amount when getFormattedVAT is non-null,
            // including VAT without an amount when it is null, and excluding VAT when VAT is not
            // included.
            if (includingVat) {
                val vatAmount = (question.question as TurnoverField).getFormattedVAT();
                if (vatAmount != null) {
                    vatAmount.let {
                        priceType.setText(context.getString(R.string.including_vat_amount, it))
                    }

                } else {
                    priceType.setText(context.getString(R.string.including_vat))
                }

            } else {
                priceType.setText(context.getString(R.string.excluding_vat));
            }

            val inputLayout: TextInputLayout = itemView.findViewById(R.id.text_field)

            // A positive symbolPosition puts the symbol after the amount as a suffix with a
            // leading space; zero or below puts it before as a prefix with a trailing space.
            if (CurrencyFormatter.symbolPosition(
                    (question.question as TurnoverField).getCurrency()
                ) > 0
            ) {
                inputLayout.setSuffixText(
                    " " + (question.question as TurnoverField).getCurrency().symbol
                );
            } else {
                inputLayout.setPrefixText(
                    (question.question as TurnoverField).getCurrency().symbol + " "
                );
            }

            input.setTag(R.id.questionId, question.id)
            setAnswer(question.answer)
        }

        /**
         * The current text is parsed, using 0 on failure, and compared with the stored value,
         * which is 0 when missing. The field is rewritten with the formatted stored value only
         * when the two are not equal.
         */
        override fun setAnswer(answer: SurveyAnswer) {
            if (answer is MoneyAnswer) {
                var value: Number
                try {
                    value = CurrencyFormatter.parseAmount(input.text.toString());
                } catch (err: ParseException) {
                    value = 0;
                }

                val formatterValue =
                    CurrencyFormatter.formatNumber(answer.getAnswer()?.value?.toBigDecimal() ?: 0)
                val storedValue = answer.getAnswer()?.value?.toBigDecimal() ?: 0;

                if (storedValue != value) {
                    input.setText(formatterValue)
                }

            }

        }

    }

    /**
     * The question type's ordinal is the view type, which onCreateViewHolder turns back into the
     * enum.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).question.questionType.ordinal
    }

    companion object {

        /**
         * Chooses the hint string bind shows in the errors view. Single-choice and multi-choice
         * questions each get their own string. Upload questions get one of four, chosen by
         * images-only and allow-multiple, e.g. images-only without multiple gives add_image. Open,
         * star and any other type return null.
         */
        private fun errorResFor(question: FormQuestion): Int? {
            val questionType = question.question;
            if (questionType is OpenSurveyQuestion) {
                return null
            }
            if (questionType is SingleChoiceSurveyQuestion) {
                return R.string.select_minimum_one_option
            }
            if (questionType is MultiChoiceSurveyQuestion) {
                return R.string.select_two_options_or_other
            }
            if (questionType is UploadSurveyQuestion) {
                if (questionType.isImagesOnly()) {
                    if (questionType.isAllowMultiple()) {
                        return R.string.add_one_or_more_image
                    }
                    return R.string.add_image
                }

                if (questionType.isAllowMultiple()) {
                    return R.string.add_one_or_more_files
                }
                return R.string.add_file
            }

            if (questionType is StarSurveyQuestion) {
                return null
            }

            return null
        }
    }
}
