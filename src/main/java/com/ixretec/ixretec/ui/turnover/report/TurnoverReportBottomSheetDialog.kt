/*
 * Shows one turnover report in an expanded bottom sheet. onViewCreated passes the reportId
 * navigation argument to the view model, which is shared with the nav_turnover_report graph, and
 * then observes its report. Each emission that carries data redraws the sheet: the period, the
 * deadline, field answers, company, filler, scheme, the revisions row and one question row per
 * scheme question. The revisions row opens the revisions list, which reads revisions from the same
 * graph-scoped view model. binding is only valid between onCreateView and onDestroyView.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.QuestionRowBinding
import databinding.TurnoverReportBinding
import app.datetime.DateTimeHelper
import filelist.FileListBuilder
import filelist.fileListLine
import views.ViewUtils
import java.text.NumberFormat

class TurnoverReportBottomSheetDialog : TurnoverReportSheetHiltBase(), Observer<Resource<TurnoverReport>> {

    /**
     * Despite its name this holds the navigation arguments; only reportId is read.
     */
    val sharedViewModel by navArgs<TurnoverReportBottomSheetDialogArgs>()
    /**
     * Scoped to the nav_turnover_report graph, so the revisions sheet gets this same instance.
     */
    val viewModel: TurnoverReportViewModel by navGraphViewModels(R.id.nav_turnover_report) { provideViewModelFactory() }
    private var binding: TurnoverReportBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Expansion waits until the dialog is shown so that design_bottom_sheet can be found in
        // the dialog.
        dialog.setOnShowListener { dialogInterface -> expandBottomSheet(dialog, dialogInterface) }

        return dialog
    }

    private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.setSkipCollapsed(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TurnoverReportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id from the navigation arguments goes to the view model before report is observed.
        viewModel.setReportId(sharedViewModel.reportId)
        viewModel.report.observe(viewLifecycleOwner, this)
    }

    @Suppress("LongMethod")
    override fun onChanged(reportResource: Resource<TurnoverReport>) {
        // A resource with no data leaves the sheet showing whatever it showed before.
        val report = reportResource.data ?: return

        binding!!.periodShort.text = report.period.nameShort.capitalize()
        binding!!.periodMedium.text = report.period.nameMedium.capitalize()
        // Marquee text only scrolls while the view is selected.
        binding!!.marqueeText.isSelected = true

        // The edit controls and the deadline line are only visible while the deadline has not
        // passed.
        if (report.isDeadlinePassed.not()) {
            ViewUtils.show(binding!!.canEditGroup)
            binding!!.deadline.text = TurnoverDeadlineLine.formatDeadline(requireContext(), report.deadline, report.status, TurnoverDeadlineLine.Size.MEDIUM)
        } else {
            ViewUtils.hide(binding!!.canEditGroup)
        }

        // Field answers
        val adapter = TurnoverAnswerAdapter(report.scheme)
        // A new adapter built from the report's scheme is attached on every emission.
        binding!!.fieldAnswers.adapter = adapter
        adapter.submitList(report.turnoverFieldAnswers)

        // Date
        binding!!.createdAt.text = DateTimeHelper.createDateFormat("dd-MM-yyyy HH:mm").format(report.createdAt)

        // Company
        binding!!.companyName.text = HtmlUtils.htmlWithBullets(report.company.name)

        // Filled in by
        val filledInByAccount = report.filledInByAccount ?: report.account!!
        val filledInByCompany = report.filledInByCompany ?: report.company
        // TextUtils.concat keeps the spans of both HTML parts in the joined text.
        binding!!.filledInBy.text = TextUtils.concat(HtmlUtils.htmlWithBullets(filledInByAccount.name), " | ", HtmlUtils.htmlWithBullets(filledInByCompany.name))

        // Scheme
        binding!!.schemeName.text = HtmlUtils.htmlWithBullets(report.scheme.name)

        // Revisions link
        if (report.revisions.isNullOrEmpty().not()) {
            ViewUtils.show(binding!!.revisionRow)
            // Only the first revision's account is shown by name and picture; the rest are
            // counted, so three revisions give "name + 2".
            val revision = report.revisions[0]
            Profile.load(requireContext(), revision.account, binding!!.profileImage, Profile.Size.SMALL)

            var revisionText = revision.account.name
            val revisionsCount = report.revisions.size
            if (revisionsCount > 1) {
                revisionText += " + " + (revisionsCount - 1)
            }
            binding!!.revisionName.text = HtmlUtils.htmlWithBullets(revisionText)

            binding!!.revisionLink.setOnClickListener {
                // The revisions sheet receives no arguments; it reads its list from the shared
                // view model.
                val action = ReportNavDirections.actionToRevisions()
                findNavController().navigate(action)
            }
        } else {
            ViewUtils.hide(binding!!.revisionRow)
        }

        // Answers
        val inflater = LayoutInflater.from(requireContext())
        // Rows from an earlier emission carry this tag and are removed first, so a second emission
        // does not repeat the questions.
        for (view in ViewUtils.childrenWithTag(binding!!.reportTable, "turnover_question_row")) {
            binding!!.reportTable.removeView(view)
        }
        for (question in report.scheme.turnoverQuestions) {
            val rowBinding = QuestionRowBinding.inflate(inflater)
            rowBinding.question.text = HtmlUtils.htmlWithBullets(question.question)

            // Formats numbers with the device locale's grouping and decimal separators.
            val floatFormat = NumberFormat.getInstance()
            // The first answer whose questionId matches is used; with no match the row keeps the
            // answer text it was inflated with.
            val answer = report.turnoverQuestionAnswers?.firstOrNull { ans -> ans.questionId == question.id }
            if (answer != null) {
                if (answer is OpenSurveyAnswer) {
                    val answerText: CharSequence?
                    if ((question as OpenSurveyQuestion).format == OpenSurveyQuestion.Format.NUMERIC) {
                        val ans = answer.answer
                        if (ans == null) {
                            answerText = null
                        } else if (ans.isBlank()) {
                            // A blank numeric answer is shown as an empty string instead of being
                            // parsed.
                            answerText = ""
                        } else {
                            // Parsed as a plain decimal number, then shown with grouping in the
                            // device locale, e.g. "1234567" gives "1,234,567" in a US locale. Text
                            // that is not a plain number is shown as it was entered.
                            val number = ans.trim().toBigDecimalOrNull()
                            answerText = if (number != null) floatFormat.format(number) else ans
                        }
                    } else {
                        val ans = answer.answer
                        if (ans == null) {
                            answerText = null
                        } else {
                            // Non-numeric open answers may contain HTML and are rendered with
                            // bullets.
                            answerText = HtmlUtils.htmlWithBullets(ans)
                        }
                    }
                    rowBinding.answer.text = answerText
                } else if (answer is UploadSurveyAnswer) {
                    rowBinding.answer.text = fileListLine { buildFileListLine(answer, this) }
                    // Without a link movement method the clickable file entries in the text would
                    // not respond to taps.
                    rowBinding.answer.movementMethod = LinkMovementMethod.getInstance()
                } else if (answer is MoneyAnswer) {
                    val ans = answer.answer
                    // A money answer with no value leaves the row's answer text as it was
                    // inflated.
                    if (ans != null) {
                        rowBinding.answer.text = ans.formattedValue
                    }
                }
            }

            // Rows are added after the table's untagged children, in the scheme's question order.
            binding!!.reportTable.addView(rowBinding.root)
        }
    }

    private fun buildFileListLine(answer: SurveyAnswer, block: FileListBuilder) {
        block.context { requireContext() }
        // Only called from the upload branch of onChanged, so this cast matches the answer's type
        // there.
        block.files { (answer as UploadSurveyAnswer).answers }
        // The outer lambda supplies the handler; the handler itself receives each clicked file.
        block.onFileClick { { file: File -> onFileClicked(file) } }
    }

    // Clicking a file currently triggers no action
    private fun onFileClicked(file: File) {
        val action = {
        }
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        // navGraphViewModels uses this only when the graph's store does not yet hold the view
        // model.
        return defaultViewModelProviderFactory
    }
}
