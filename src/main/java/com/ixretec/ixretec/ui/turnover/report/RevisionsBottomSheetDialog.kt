/*
 * Shows a bottom sheet that lists a turnover report's revisions, one profile row per revision. The
 * view model is scoped to the nav_turnover_report graph, so this sheet shares its revisions with
 * the other screens in that graph. The adapter is created in onCreateDialog, which a dialog
 * fragment runs before onCreateView and onViewCreated, so it exists by the time onViewCreated
 * attaches it. Each list the revisions LiveData emits replaces every row through onChanged.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Revision
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ElapsedTimer
import app.datetime.DateTimeHelper

class RevisionsBottomSheetDialog : RevisionsSheetHiltBase(), Observer<List<Revision>> {

    /**
     * The nav_turnover_report graph scope gives this sheet the same view model instance as the
     * report sheet, which opens it.
     */
    val viewModel: TurnoverReportViewModel by navGraphViewModels(R.id.nav_turnover_report) { provideViewModelFactory() }
    /**
     * Only set between onCreateView and onDestroyView; clearing it stops the sheet from holding
     * the destroyed view hierarchy.
     */
    private var binding: ElapsedTimer? = null
    lateinit var adapter: ProfileListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The click listener is built from this dialog's nav controller, so tapping a row
        // navigates from this sheet.
        val factory = ProfileItemClickListener.create(findNavController())
        adapter = ProfileListAdapter(requireContext(), factory)

        // The sheet is expanded only once the dialog is shown, because the design_bottom_sheet
        // container is looked up in the dialog's view at that point.
        dialog.setOnShowListener { dialogInterface -> expandBottomSheet(dialog, dialogInterface) }
        return dialog
    }

    private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With collapsed skipped, dragging the sheet down hides it instead of stopping at the peek
        // height.
        sheetBehavior.setSkipCollapsed(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ElapsedTimer.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.title.text = getString(R.string.revision_list_title)
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, before
        // onDestroyView clears binding; this fragment is the observer.
        viewModel.revisions.observe(viewLifecycleOwner, this)
        binding!!.recyclerView.adapter = adapter
    }

    override fun onChanged(revisions: List<Revision>) {
        adapter.setItems(
            revisions.map {
                val item = ProfileListItem.fromAccount(it.account, it.company)
                // A new formatter is made per item: abbreviated month, two-digit day, then 24-hour
                // time, added after the account subtitle with " - " between them.
                val revDate = DateTimeHelper.createDateFormat("MMM dd HH:mm").format(it.createdAt)
                item.copy(subtitle = item.subtitle + " - " + revDate)
            },
        )
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        // Used by navGraphViewModels only when the graph's store does not yet hold the view model.
        return defaultViewModelProviderFactory
    }
}
