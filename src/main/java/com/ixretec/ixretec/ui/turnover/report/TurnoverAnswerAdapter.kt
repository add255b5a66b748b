/*
 * Shows a report's money answers as a list, pairing each MoneyAnswer with the TurnoverField that
 * its questionId resolves to in the scheme given at construction. ListAdapter diffs submitted
 * lists on id and equality, and each row shows the answer value, the field's icon and question,
 * and a VAT line.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.util.CurrencyFormatter
import databinding.TurnoverAnswerBinding

class TurnoverAnswerAdapter(private val scheme: TurnoverScheme) : ListAdapter<MoneyAnswer, TurnoverAnswerAdapter.AnswerViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val item = getItem(position)
        // Every answer's questionId must resolve to a field of scheme; a null field makes the !!
        // below throw.
        val field = scheme.getTurnoverField(item.questionId)
        holder.bind(item!!, field!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        return AnswerViewHolder(TurnoverAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent.context)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoneyAnswer>() {
            // Rows are matched by answer id, then redrawn only when the whole answer differs by
            // equals.
            override fun areItemsTheSame(old: MoneyAnswer, new: MoneyAnswer) = old.id == new.id
            override fun areContentsTheSame(old: MoneyAnswer, new: MoneyAnswer) = old == new
        }
    }

    class AnswerViewHolder(private val binding: TurnoverAnswerBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        fun bind(answer: MoneyAnswer, field: TurnoverField) {
            // With no answer the row shows zero formatted in the field's currency instead of a
            // blank.
            binding.value.text = answer.answer?.formattedValue ?: CurrencyFormatter.format(0, field.currency)
            binding.icon.setImageDrawable(context.getDrawable(field.getIconRes(context)))
            binding.question.text = field.question
            // Three VAT labels: including VAT with a formatted rate, including VAT with none
            // known, or without VAT.
            if (field.includingVAT) {
                val value = field.formattedVAT
                if (value != null) {
                    binding.vat.text = context.getString(R.string.turnover_answer_vat, value)
                } else {
                    binding.vat.text = context.getString(R.string.turnover_answer_vat_missing)
                }
            } else {
                binding.vat.text = context.getString(R.string.turnover_answer_without_vat)
            }
        }
    }
}
