/*
 * Shows a list of profiles that the user can add to or remove from an issue's assignees, and saves
 * the result. The adapter is built in onCreate and passes each profile action to viewModel.
 * onViewCreated links the view model to the list. Issue data seeds the assignees, each assigneeMap
 * change is pushed back as the adapter's selection, suggestions fill the paged list, and the
 * adapter's refresh state shows or hides the progress bar. Saving is tracked by
 * AssigneeLoadObserver.
 */
package app.quadero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachments.ProfileItemListener
import views.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.databinding.DialogIssueEditAssigneesBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import kotlinx.coroutines.flow.collectLatest
import viewextensions.hide
import viewextensions.show

class EditAssigneesDialog : Hilt_EditAssigneesDialog() {

    private val binding by viewBinding(DialogIssueEditAssigneesBinding::bind)
    lateinit var adapter: ProfileListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created before any view exists so that onViewCreated can attach it.
        // Reading it before onCreate runs would throw, because it is lateinit.
        adapter = ProfileListAdapter(
            requireContext(),
            object : ProfileItemListener {
                override fun onClick(
                    item: ProfileListItem,
                    sharedElement: View
                ) {

                }

                // An action on a profile adds it to the assignees, and selecting it removes it.
                override fun onProfileAction(item: ProfileListItem) {
                    viewModel.addAssignee(item)
                }

                override fun onProfileSelected(item: ProfileListItem) {
                    viewModel.removeAssignee(item)
                }

            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a themed context styles the inflated views with
        // App_Dialog_Frag without changing the activity's own theme.
        val factory = inflater.cloneInContext(
            ContextThemeWrapper(
                activity, R.style.App_Dialog_Frag
            )
        )
        return factory.inflate(R.layout.dialog_issue_edit_assignees, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.assigneeList.layoutManager = LinearLayoutManager(context)
        binding.assigneeList.adapter = adapter
        binding.saveButton.setOnClickListener {
            // The returned LiveData is tied to the view's lifecycle, so its updates stop reaching
            // the observer once the view is destroyed.
            viewModel.saveAssignees().observe(viewLifecycleOwner, AssigneeLoadObserver())
        }

        viewModel.issueResult.observe(viewLifecycleOwner) { workOrder ->
            workOrder?.data?.let {
                // Null assignees become an empty list, so an issue with no assignees clears the
                // selection instead of leaving it unchanged.
                viewModel.setAssignees(it.assignees ?: emptyList())
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops work on an older map as soon as a newer one arrives.
            viewModel.assigneeMap.collectLatest { savedMap ->
                adapter.setSelectedItems(savedMap.values.toList())
                // The refresh is posted to the list so it runs on a later pass of the main loop,
                // and reloading the pages redraws rows with the new selection.
                binding.assigneeList.post { adapter.refresh() }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.suggestions.collectLatest { staffList ->
                adapter.submitData(staffList)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only the refresh state drives the progress bar, so appending further pages does not
            // show it.
            adapter.loadStateFlow.collectLatest { loadState ->
                when (loadState.refresh) {
                    is LoadState.Loading -> binding.progress.show()
                    else -> binding.progress.hide()
                }
            }
        }
    }

    /**
     * Passes each state on to voidResult when one is set; saving is disabled while loading and
     * enabled again on success or error.
     */
    inner class AssigneeLoadObserver : ResourceObserver<Void>() {
        override fun onSuccess(resource: Resource<Void>?) {
            voidResult?.onSuccess(resource)
            binding.saveButton.isEnabled = true
            binding.progress.hide()
        }

        override fun onLoading(resource: Resource<Void>?) {
            voidResult?.onLoading(resource)
            binding.progress.show()
            binding.saveButton.isEnabled = false
        }

        override fun onError(resource: Resource<Void>?) {
            voidResult?.onError(resource)
            binding.saveButton.isEnabled = true
            binding.progress.hide()
        }
    }

    companion object {
        fun newInstance(issueId: String): EditAssigneesDialog {
            val f = EditAssigneesDialog()
            val args = Bundle()
            // The id is stored under the key issueId, and anything that reads these arguments must
            // use the same key.
            args.putString("issueId", issueId)
            f.arguments = args
            return f
        }
    }
}
