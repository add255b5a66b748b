/*
 * Provides the base for non-list screens that refresh by swipe and report `Resource` errors. The
 * view binding follows the view lifecycle, and an `AccountViewModel` is shared with the host
 * activity. `handleError` picks how to respond: a FORBIDDEN error opens a dialog that cannot be
 * cancelled, and any other error shows a snackbar whose retry action calls `onRefresh`. When the
 * error lists allowed companies, the dialog offers them. Picking one switches company through the
 * view model, then closes the dialog and refreshes on success. Confirming the dialog leaves the
 * screen.
 */
package app.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemClickListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.viewbinding.ViewBinding
import ui.account.AccountViewModel

abstract class BaseRefreshFragment<V : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), SwipeRefreshLayout.OnRefreshListener {
    private var _binding: V? = null
    /**
     * Scoped to the activity, so every fragment in the same activity gets the same view model
     * instance.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    protected abstract val refreshLayout: SwipeRefreshLayout

    protected val binding: V
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = inflateBinding(inflater, container)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment outlives its view, so the binding is dropped once the view is gone.
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setOnRefreshListener(this)
    }

    /**
     * SERVER_ERROR maps to `error_server`, and any other value, null included, maps to
     * `error_network`. Nothing is shown once the view is gone.
     */
    fun showErrorSnackbar(errorType: Resource.ErrorType?) {
        @StringRes val messageRes = if (errorType === Resource.ErrorType.SERVER_ERROR) R.string.error_server else R.string.error_network
        view?.let {
            Snackbar.make(it, messageRes, Snackbar.LENGTH_LONG)
                .setAction("Opnieuw") { onRetryClicked() }
                .show()
        }
    }

    private fun onRetryClicked() {
        onRefresh()
    }

    /**
     * Requires `resource.error` to be non-null, otherwise this throws before any UI is shown.
     */
    fun handleError(resource: Resource<*>) {
        if (resource.error!!.errorType === Resource.ErrorType.FORBIDDEN) {
            // Show a dialog, click the positive action to close the screen
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> onForbiddenDialogConfirmed() }
                .create()

            // If the user is allowed to switch live data, give them the choice
            val allowedCompanies = resource.error!!.errorBody?.allowedCompanies
            // A null or empty list falls back to a plain "not authorized" message with no company
            // list.
            if (allowedCompanies != null && allowedCompanies.isNotEmpty()) {
                val dialogView =
                    LayoutInflater.from(requireContext()).inflate(R.layout.dialog_profile_list, null)

                // Prepare UI for loading data
                val loadingView = dialogView.findViewById<ProgressBar>(R.id.progress)
                val adapter = ProfileListAdapter(requireContext(),
                    object : ProfileItemClickListener {
                        override fun onClick(item: ProfileListItem, sharedElement: View) {
                            // Each tap starts a new switch and observes it for the view's
                            // lifetime. The progress bar is visible only while LOADING, and
                            // SUCCESS closes the dialog and reloads this screen.
                            viewModel.switchCompanyLiveData(item.id)
                                .observe(viewLifecycleOwner, { switchCompany: Resource<*> ->
                                    if (switchCompany.status === Resource.Status.LOADING) {
                                        loadingView.visibility = View.VISIBLE
                                    } else {
                                        loadingView.visibility = View.GONE
                                    }
                                    if (switchCompany.status === Resource.Status.SUCCESS) {
                                        dialog.dismiss()
                                        onRefresh()
                                    }
                                })
                        }
                    })
                val titleView = dialogView.findViewById<TextView>(R.id.titleText)
                // The progress bar stays hidden until a company is tapped.
                loadingView.visibility = View.GONE
                titleView.setText(R.string.choose_another_live_data_message)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerview)
                recyclerView.setAdapter(adapter)

                // Transform allowed companies list to profile item list
                val items = ArrayList<ProfileListItem>()
                // Each allowed company becomes one row, in the order received.
                for (company in allowedCompanies) {
                    items.add(ProfileListItem.fromCompany(company))
                }
                adapter.setItems(items)

                // Populate into the dialog
                dialog.setView(dialogView)
                // The title is set only in the company-list case; the fallback case shows a
                // message without a title.
                dialog.setTitle(R.string.not_authorized_title)
            } else {
                val message = getString(R.string.not_authorized_message)
                dialog.setMessage(message)
            }
            dialog.show()
        } else {
            // Every error type except FORBIDDEN ends up here as a snackbar.
            showErrorSnackbar(resource.error!!.errorType)
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V

    private fun onForbiddenDialogConfirmed() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }
}
