/*
 * A bottom sheet dialog listing a turnover report's field changes against the previous period,
 * plus its deadline. newInstance stores the report as a Serializable argument and onCreate reads
 * it back. onCreateView inflates the binding, and onViewCreated fills in the delta rows and the
 * deadline text. The dismiss button closes the dialog.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DeltaRowBinding
import databinding.TurnoverReportSheetBinding
import views.ViewUtils

/** Bottom sheet showing a turnover report's changes against the previous period and its deadline */
class TurnoverReportSheet : BottomSheetDialogFragment() {
    private var binding: TurnoverReportSheetBinding? = null
    private lateinit var report: TurnoverReport

    private val requireBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            // report is only assigned when arguments exist. onViewCreated reads it without a
            // check, so the sheet has to be created through newInstance.
            report = arguments.getSerializable(REPORT) as TurnoverReport
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = TurnoverReportSheetBinding.inflate(inflater, container, false)


        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container starts empty before delta rows are added.
        requireBinding.deltas.removeAllViews()

        // Only deltas with a previous period are kept, and a null delta list becomes empty. For
        // example, three deltas where one has a null previousPeriod give two rows.
        val rows = report.turnoverDeltas?.filter { it.previousPeriod != null } ?: listOf()

        // With no rows to show, the line1 and line2 views are hidden.
        if (rows.isEmpty()) {
            ViewUtils.hide(requireBinding.line1)
            ViewUtils.hide(requireBinding.line2)
        }

        for (delta in rows) {
            val row = DeltaRowBinding.inflate(layoutInflater)

            // field!! throws if the scheme has no field with this id. previousPeriod!! cannot fail
            // here, because the filter above removed null periods.
            val field = report.scheme.getTurnoverField(delta.turnoverFieldId)

            row.fieldDelta.text = TurnoverDeadlineLine.formatFieldDelta(
                    requireContext(),
                    field!!,
                    delta.previousPeriod!!
            )
            row.deltaValue.text = TurnoverDeadlineLine.formatDelta(requireContext(), delta.previousPeriod)

            requireBinding.deltas.addView(row.root)
        }

        // The deadline is shown at NOTE size only while it has not passed. Otherwise the text view
        // is hidden.
        if (report.isDeadlinePassed.not()) {
            requireBinding.deadlineText.text = TurnoverDeadlineLine.formatDeadline(requireContext(),
                    report.deadline,
                    report.status,
                    TurnoverDeadlineLine.Size.NOTE)

        } else {
            ViewUtils.hide(requireBinding.deadlineText)
        }

        // Dismissing goes through the fragment's dialog, which may be null, hence the safe call.
        requireBinding.dismiss.setOnClickListener(View.OnClickListener { view1: View? -> dialog?.dismiss() })
    }

    companion object {
        private const val REPORT = "report"

        fun newInstance(report: TurnoverReport): TurnoverReportSheet {
            val arguments = bundleOf(
                    REPORT to report
            )
            val fragment = TurnoverReportSheet().apply {
                this.arguments = arguments
            }
            return fragment
        }
    }
}
