/*
 * Shows the request form list inside a parent fragment and feeds BaseListFragment its adapter,
 * recycler view and swipe refresh layout. Forms come from the view model's forms LiveData through
 * the base resourceObserver, and a swipe refresh asks the view model to reload. Tapping a form
 * navigates to form creation, using the tapped row as a shared element.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.feedback.BaseListFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.mvp.Resource
import databinding.RequestFormListBinding
import viewextensions.hide
import viewextensions.show

class RequestFormListFragment :
    BaseListFragment<RequestFormAdapter, RequestFormListBinding, List<RequestForm>>(R.layout.request_form_list) {
  // Shared with the other screens of the request forms navigation graph
  private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(
      R.id.requests_navigation)

  override val recyclerView: RecyclerView
    get() = binding.recyclerView

  override val refreshLayout: SwipeRefreshLayout
    get() = binding.swipeRefreshLayout

  override fun onLoading(result: Resource<out List<RequestForm>?>?) {
    super.onLoading(result)
    // The empty state is hidden only while loading, so an earlier empty message does not sit on
    // screen during a refresh.
    if (result?.status === Resource.Status.LOADING) {
      binding.emptyStateView.hide()
    }
  }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?):
      RequestFormListBinding = RequestFormListBinding.inflate(inflater!!)

  override fun createAdapter(): RequestFormAdapter = RequestFormAdapter(requireContext()) { timeline,
      anchorView -> navigateToRequestForm(timeline, anchorView) }

  override fun renderData(items: List<RequestForm>?) {
    // A null list is treated like an empty one and shows the Compose empty state instead of the
    // list.
    if (items.isNullOrEmpty()) {
      binding.recyclerView.hide()
      binding.emptyStateView.setContent(RequestFormListComposables.scaffoldContent)
      binding.emptyStateView.show()
    } else {
      (adapter as RequestFormAdapter).setItems(items)
      binding.emptyStateView.hide()
      binding.recyclerView.show()
    }
  }

  private fun navigateToRequestForm(form: RequestForm, anchorView: View) {
    // Relies on the transition name set in RequestFormAdapter.bind; the non-null assertion throws
    // if the row has no transition name.
    val extras = FragmentNavigatorExtras(
        Pair(anchorView, ViewCompat.getTransitionName(anchorView)!!)
    )
    findNavController().navigate(RequestFormsHomeFragmentDirections.toCreateSubmission(form.id),
        extras)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (parentFragment)?.postponeEnterTransition()
    OneShotPreDrawListener.add(requireView()) { (parentFragment)?.startPostponedEnterTransition() }

    // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop when
    // the view is destroyed.
    viewModel.forms.observe(viewLifecycleOwner, resourceObserver)
  }

  override fun onRefresh() {
    viewModel.reload()
  }
}
