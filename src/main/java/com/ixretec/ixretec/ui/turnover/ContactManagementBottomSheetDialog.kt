/*
 * Shows a bottom sheet with the company names and service name taken from navigation arguments,
 * plus an optional management contact. When a contact argument is present, its email, phone and
 * remark appear under the recommended heading. Otherwise the general heading is shown and the
 * contact table is hidden. The sheet always opens fully expanded.
 */
package com.ixretec.ixretec.ui.turnover

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.ContactManagementBinding
import com.ixretec.ixretec.util.htmlWithBullets
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixretec.ixretec.util.HtmlUtils
import views.ViewUtils

class ContactManagementBottomSheetDialog : BottomSheetDialogFragment() {
    val args: ContactManagementBottomSheetDialogArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding is valid only between those two
     * calls and throws outside them.
     */
    private var _binding: ContactManagementBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialog2 ->
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Skipping the collapsed state means dragging down hides the sheet rather than
            // stopping at a peek height.
            behavior.setSkipCollapsed(true)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ContactManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.companyNameMedium.text = HtmlUtils.htmlWithBullets(args.period.nameMedium)
        binding.companyNameShort.text = HtmlUtils.htmlWithBullets(args.period.nameShort)
        binding.serviceName.text = args.scheme.name.htmlWithBullets()

        val contact = args.contact
        if (contact != null) {
            binding.contactTitle.text = getString(R.string.contact_management_label_recommended)
            binding.contactNameLabel.text =
                HtmlUtils.htmlWithBullets(getString(R.string.label_contact_name))
            binding.contactEmail.text = contact.email
            binding.contactPhone.text = contact.phone
            // A null remark sets null text, leaving the remark view empty.
            binding.contactRemark.text = contact.remark?.htmlWithBullets()
        } else {
            binding.contactTitle.text = getString(R.string.contact_management_label_general)
            // Without a contact, the whole contact table is hidden instead of showing blank email
            // and phone fields.
            ViewUtils.hide(binding.contactTable)
        }
    }
}
