/*
 * Writes one survey answer into a TextView as display text. The answer's concrete type picks the
 * branch. Most branches cast the question to the matching question type to read its options or
 * formats, so the question passed must be the one this answer belongs to.
 */
package com.ixretec.ixretec.ui.survey

import files.fileListLine
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.datetime.DateTimeHelper
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.util.HtmlUtils
import java.text.NumberFormat

object SurveyAnswerFormatter {
    fun displayAnswer(context: Context, question: SurveyQuestion, answer: SurveyAnswer, textView: TextView) {
        // The format uses the default locale.
        val decimalFormat = NumberFormat.getInstance()
        when (answer) {
            is OpenSurveyAnswer -> {
                // A null answer sets the text to null in both formats. Formats other than NUMERIC
                // are rendered through HtmlUtils.htmlWithBullets.
                textView.text = when ((question as OpenSurveyQuestion).format) {
                    // Numeric answers are parsed as plain decimal numbers; text that is not one is
                    // shown as entered. A blank answer shows an empty string, and "1234" shows as
                    // "1,234" in an English locale.
                    OpenSurveyQuestion.Format.NUMERIC -> answer.answer?.let { if (it.isBlank()) "" else it.trim().toBigDecimalOrNull()?.let { number -> decimalFormat.format(number) } ?: it }
                    else -> answer.answer?.let { HtmlUtils.htmlWithBullets(it) }
                }
            }
            is SingleChoiceSurveyAnswer -> {
                // A free-text other value takes priority. Otherwise the option whose id equals the
                // answer is used, and no match leaves the text null. optionObjects must be
                // non-null when there is no other value.
                textView.text = answer.otherOptionValue
                    ?: (question as SingleChoiceSurveyQuestion).optionObjects!!.firstOrNull { it.id == answer.answer }?.value
            }
            is MultiChoiceSurveyAnswer -> {
                // Each selected id becomes its option's value in selection order, joined with
                // commas. For example, ids [2, 9999] with other value "Blue" and option 2 "Two"
                // give "Two, Blue".
                textView.text = answer.answers.map { answerId ->
                    when(answerId) {
                        // 9999 stands for the free-text "other" option
                        9999 -> answer.otherOptionValue
                        else -> (question as MultiChoiceSurveyQuestion).optionObjects.firstOrNull { it.id == answerId }?.value
                    }
                }.joinToString(", ")
            }
            is UploadSurveyAnswer -> {
                textView.apply {
                    text = fileListLine {
                        contextSupplier { context }
                        filesSupplier { answer.filesToUpload }
                        emptySupplier { null }
                    }
                    // Lets clickable spans in the file list line respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            is MoneyAnswer -> {
                // When there is no money value, the TextView keeps its earlier text. The open and
                // choice branches always overwrite it.
                answer.answer?.let { moneyValue ->
                    textView.text = moneyValue.formattedValue
                }
            }
            is DateTimeAnswer -> {
                // The pattern comes from the question's own dateFormat, so the same instant can
                // appear differently in different questions.
                answer.answer?.let { dateTime ->
                    textView.text = DateTimeHelper.createDateFormat((question as DateTimeQuestion).dateFormat).format(dateTime)
                }
            }
            is DateRangeAnswer -> {
                answer.answer?.let {
                    // Both ends of the range are formatted together, using the context.
                    textView.text = DateTimeHelper.formatDateRange(context, it.startDate, it.endDate)
                }
            }
        }
    }

}
