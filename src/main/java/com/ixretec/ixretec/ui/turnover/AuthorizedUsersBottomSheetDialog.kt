/*
 * Shows a bottom sheet that lists the accounts allowed to report turnover, together with the
 * company name. The view model comes from the R.id.nav_main back stack entry, so the sheet reads
 * the same TurnoverListViewModel instance that other destinations in that graph use and does not
 * load its own data. onCreateDialog builds the adapter and hooks sheet expansion to the show
 * event. onViewCreated then attaches that adapter and observes the reporters and company LiveData
 * against the view lifecycle. The fragment is itself the reporters observer, so list updates
 * arrive in onChanged.
 */
package com.ixretec.ixretec.ui.turnover

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ElapsedTimer

@AndroidEntryPoint
class AuthorizedUsersBottomSheetDialog : BottomSheetDialogFragment(), Observer<TurnoverReporters> {
    private var _binding: ElapsedTimer? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Lazy because the nav controller can only be found once the fragment is attached to its host.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_main) }
    val viewModel: TurnoverListViewModel
            by viewModels(ownerProducer = { backStackEntry }, { backStackEntry.defaultViewModelCreationExtras }, { HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) })

    lateinit var adapter: ProfileListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        val listener = ProfileItemClickListener.create(findNavController())
        // DialogFragment calls onCreateDialog before onCreateView, so the adapter already exists
        // when onViewCreated assigns it to the list.
        adapter = ProfileListAdapter(context, listener)
        dialog.setOnShowListener{ di -> setupBottomSheet(dialog, di)}
        return dialog
    }

    private fun setupBottomSheet(dialog: Dialog, di: DialogInterface) {
        // Runs on show because the sheet container view exists by then; expanding it and skipping
        // the collapsed state means a downward drag dismisses the sheet instead of stopping at
        // peek height.
        val behavior = BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setSkipCollapsed(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = ElapsedTimer.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy can be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.turnoverReporters.observe(viewLifecycleOwner, this)
        viewModel.company.observe(viewLifecycleOwner) { showCompanyName(this, it)}
        binding.userList.adapter = adapter
    }

    private fun showCompanyName(dialog: AuthorizedUsersBottomSheetDialog, company: Company?) {
        // Expects a non-null company; its name goes through HtmlUtils.htmlWithBullets before it
        // fills the format string.
        dialog.binding.companyText.text = dialog.getString(R.string.turnover_report_authorized_users_company_name, HtmlUtils.htmlWithBullets(company!!.name))
    }

    override fun onChanged(t: TurnoverReporters) {
        // Replaces the whole list, turning each account into a ProfileListItem with a null second
        // argument.
        adapter.setItems(t.accounts.map { ProfileListItem.fromMemberAccount(it, null) })
    }
}
