/*
 * Card that lists a company's custom fields through a CustomFieldAdapter, which is attached to the
 * inflated list in the constructor.
 */
package com.ixretec.ixretec.ui.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.api.model.Company
import app.attachments.CustomFieldAdapter
import com.ixretec.ixretec.databinding.AdditionalInfoCardBinding
import viewextensions.hide
import viewextensions.show

class AdditionalInfoCard(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private lateinit var binding: AdditionalInfoCardBinding
    private lateinit var adapter: CustomFieldAdapter

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = AdditionalInfoCardBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = CustomFieldAdapter()
        binding.customFieldList.adapter = adapter
    }

    fun setAdditionalInfo(company: Company?) {
        adapter.submitList(company?.customFields)
        // Only a non-null empty list hides the card; a null company or null customFields does not
        // compare equal to 0, so the card is shown with no rows.
        if (company?.customFields?.size == 0) {
            hide()
        } else {
            show()
        }
    }

}
