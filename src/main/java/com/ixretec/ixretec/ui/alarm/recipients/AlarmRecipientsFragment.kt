/*
 * Shows and edits the alarm recipient companies: one list stacks titled sections of fixed default
 * recipients, checkable personal recipients and a paged list of all companies, while a second list
 * shows paged search results. Checking or unchecking a company in any checkable list goes straight
 * to the shared view model. The view model's selection state drives the toolbar title, whether the
 * done action is enabled and whether leaving asks to discard. Pressing done starts a save and
 * reports its two statuses through a progress bar and snackbars. The adapters must exist in
 * onCreate before onViewCreated attaches them and starts observing.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import app.attachments.DateSeparatorItem
import android.content.DialogInterface
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.databinding.AlarmFragmentRecipientsBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import kotlinx.coroutines.flow.collectLatest
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

class AlarmRecipientsFragment : InjectableAlarmRecipientsFragment(R.layout.alarm_fragment_recipients) {
    // Shared with the other screens of the navigation graph
    private val viewModel: AlarmRecipientsViewModel by navGraphViewModels(R.id.alarmRecipientsFragment) {
        defaultViewModelProviderFactory
    }
    private val binding by viewBinding(AlarmFragmentRecipientsBinding::bind)
    /**
     * Shows the default recipients; it gets the listener that ignores every event, so these rows
     * never change the selection.
     */
    private lateinit var defaultAdapter: CompanyRecipientAdapter
    private lateinit var personalAdapter: CompanyRecipientAdapter
    private lateinit var allAdapter: CompanyListAdapter
    private lateinit var searchResultAdapter: CompanyListAdapter
    /**
     * The order of the adapters passed in sets the order of the sections: each title sits directly
     * above the list it heads.
     */
    private lateinit var mergedAdapter: ConcatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every callback is empty, so rows bound to this listener never add or remove companies.
        val readOnly: CompanyCheckListener = object : CompanyCheckListener {
            override fun onCompanyDeselected(item: Company) {}
            override fun onCompanySelected(item: Company) {}
            
            override fun onCompanyClicked(item: Company) {}
        }

        // Shared by the personal, all-companies and search-result adapters, so a check in any of
        // them updates the same selection; plain clicks are ignored.
        val checkListener: CompanyCheckListener = object : CompanyCheckListener {
            override fun onCompanyDeselected(item: Company) = viewModel.removeCompany(item)
            override fun onCompanySelected(item: Company) = viewModel.addCompany(item)
            override fun onCompanyClicked(item: Company) {}
        }

        defaultAdapter = CompanyRecipientAdapter(requireContext(), readOnly)
        personalAdapter = CompanyRecipientAdapter(requireContext(), checkListener)
        allAdapter = CompanyListAdapter(checkListener)
        mergedAdapter = ConcatAdapter(
            TitleRecipientAdapter(
                requireContext(),
                DateSeparatorItem(R.string.default_recipients)
            ),
            defaultAdapter,
            TitleRecipientAdapter(
                requireContext(),
                DateSeparatorItem(R.string.personal_recipients)
            ),
            personalAdapter,
            TitleRecipientAdapter(requireContext(), DateSeparatorItem(R.string.title_search)),
            allAdapter
        )
        // A separate instance from allAdapter, because the two are bound to different
        // RecyclerViews and receive separate paging data.
        searchResultAdapter = CompanyListAdapter(checkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar)
        setupMenu()
        binding.toolbarLayout.appBar.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        binding.mergedList.layoutManager = LinearLayoutManager(requireContext())
        binding.mergedList.adapter = mergedAdapter
        binding.searchResultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsList.adapter = searchResultAdapter
        // Only a submitted query reaches the view model; onQueryTextChange returns false, so
        // nothing is searched while typing.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.setQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = false

        })
        // The callback is always enabled and bound to the view lifecycle, so every back press
        // while the view exists goes through handleBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        // True only on a fresh creation; after recreation from saved state it passes false.
        viewModel.setReload(savedInstanceState == null)

        viewModel.recipientsLiveData.observe(viewLifecycleOwner, ::applyDefaultList)
        viewModel.allRecipientsLiveData.observe(viewLifecycleOwner, ::applyPersonalList)
        // collectLatest cancels a pending submitData when a newer paging value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.allMembers.collectLatest {
                allAdapter.submitData(it)
            }
        }
        // The count comes from a flow, so it is turned into LiveData scoped to the view lifecycle
        // before it is observed.
        viewModel.companyCount.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, ::updateTitle)
        // Invalidating the menu makes onPrepareMenu run again, which re-checks whether the done
        // item is enabled.
        viewModel.hasSelection.observe(viewLifecycleOwner, ::refreshOptionsMenu)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.members.collectLatest {
                searchResultAdapter.submitData(it)
            }
        }
        // The same list is set on both the search results and the all-companies adapter.
        viewModel.companyRecipientsLiveData.observe(viewLifecycleOwner, ::updateSearchResults)
    }

    private fun handleBack() {
        // Only an exact true asks for confirmation; false or a not-yet-set null leaves at once.
        if (viewModel.hasSelection.value == true) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.discard_confirm_message)
                .setPositiveButton(R.string.discard) { dialog, which -> onDiscardConfirmed(dialog, which) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * The dialog and button arguments go unused; the view model is cancelled before leaving the
     * screen.
     */
    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.cancel()
        findNavController().navigateUp()
    }

    /**
     * A null resource or null data leaves the adapter unchanged; the data is cast to a recipient
     * list without a check.
     */
    private fun applyDefaultList(resource: Resource<*>?) {
        resource?.data?.let {
            @Suppress("UNCHECKED_CAST")
            defaultAdapter.setItems(it as List<AlarmRecipientCompany>?)
        }
    }

    private fun applyPersonalList(resource: Resource<*>?) {
        resource?.data?.let {
            @Suppress("UNCHECKED_CAST")
            personalAdapter.setItems(it as List<AlarmRecipientCompany>?)
        }
    }

    /**
     * A null count leaves the title as it is; for a count of 3, 3 picks the plural form and also
     * fills the number in the text.
     */
    private fun updateTitle(count: Int?) {
        count?.let {
            (activity as AppCompatActivity?)
                ?.supportActionBar
                ?.title = resources.getQuantityString(R.plurals.n_selected, it, it)
        }
    }

    /**
     * The value is ignored; any change of the selection just triggers a menu refresh.
     */
    private fun refreshOptionsMenu(ignored: Boolean?) {
        (activity as AppCompatActivity?)?.invalidateOptionsMenu()
    }

    private fun updateSearchResults(list: List<AlarmRecipientCompany>?) {
        searchResultAdapter.setItems(list)
        allAdapter.setItems(list)
    }

    /**
     * Each press of done calls saveRecipients again and observes the LiveData it returns for that
     * save.
     */
    private fun observeSaveStatus() {
        viewModel.saveRecipients().observe(viewLifecycleOwner, ::onSaveStatusChanged)
    }

    /**
     * The progress bar shows while either status is LOADING. A snackbar appears only when both
     * statuses agree, so a SUCCESS paired with an ERROR shows no message.
     */
    private fun onSaveStatusChanged(pair: Pair<Resource.Status, Resource.Status>) {
        if (pair.first == Resource.Status.LOADING || pair.second == Resource.Status.LOADING) {
            show(binding.progressBar)
        } else {
            hide(binding.progressBar)
        }
        if (pair.first == Resource.Status.SUCCESS && pair.second == Resource.Status.SUCCESS) {
            Snackbar.make(binding.mergedList, R.string.successfully_updated_recipients, Snackbar.LENGTH_SHORT)
                .show()
        }
        if (pair.first == Resource.Status.ERROR && pair.second == Resource.Status.ERROR) {
            Snackbar.make(binding.mergedList, R.string.request_error, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The provider is tied to the view lifecycle, so it is removed together with the view.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                // The done item is disabled while hasSelection is false or not yet set.
                menu.findItem(R.id.action_done).isEnabled = viewModel.hasSelection.value == true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_done -> {
                        observeSaveStatus()
                        return true
                    }
                    android.R.id.home -> {
                        handleBack()
                        return true
                    }
                }
                // Items other than done and home are left to other handlers.
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_save, menu)
            }
        }, viewLifecycleOwner)
    }
}
