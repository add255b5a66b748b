/*
 * Pages the turnover reporting form: a write step, a questions step only when the scheme has
 * turnover questions, and a confirm step. The page count and the fragment at each position both
 * follow from the scheme passed to setScheme, which also tells the pager to rebuild.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ixretec.ixretec.api.model.TurnoverScheme
import common.StepsPager
import form.FormPagerAdapter
import form.FormStep

class TurnoverStepsAdapter(fragmentManager: FragmentManager, context: Context) : FormPagerAdapter(fragmentManager, context), StepsPager {

    private var turnover: TurnoverScheme? = null
    private val hasTurnoverQuestions: Boolean
        get() = turnover?.turnoverQuestions?.isNotEmpty() == true

    // Fixed id per kind of step, independent of its position
    override fun getItemId(position: Int): Long {
        // Positions past the last step fall back to the write step's id, and the confirm step
        // keeps one id whether it sits at position 2 or 1.
        return when {
            hasTurnoverQuestions -> when (position) {
                0 -> 1031353078
                1 -> -97586616
                2 -> 1006796283
                else -> 1031353078
            }
            else -> when (position) {
                0 -> 1031353078
                1 -> 1006796283
                else -> 1031353078
            }
        }
    }

    override fun getCount(): Int {
        return when {
            // With no scheme the pager has no pages; the turnover!! calls in createStep rely on
            // that.
            turnover == null -> 0
            hasTurnoverQuestions -> 3
            else -> 2
        }
    }

    override fun getPageItem(pageNumber: Int): Any? {
        return getItem(pageNumber)
    }

    override fun createStep(pageNumber: Int): FormStep {
        return when {
            hasTurnoverQuestions -> when (pageNumber) {
                0 -> TurnoverWriteStepFragment.newInstance()
                1 -> TurnoverWriteStepQuestionsFragment.create()
                2 -> TurnoverConfirmStep.newInstance(turnover!!)
                else -> TurnoverWriteStepFragment.newInstance()
            }
            else -> when (pageNumber) {
                0 -> TurnoverWriteStepFragment.newInstance()
                1 -> TurnoverConfirmStep.newInstance(turnover!!)
                else -> TurnoverWriteStepFragment.newInstance()
            }
        }
    }

    fun setScheme(scheme: TurnoverScheme?) {
        turnover = scheme
        notifyDataSetChanged()
    }

}
