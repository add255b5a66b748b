/*
 * Provides the shared base for list screens that show `Resource` data in a RecyclerView with
 * swipe-to-refresh. Subclasses supply the binding inflation, the adapter, the recycler and refresh
 * views, and `renderData`. The fragment then wires them together in `onViewCreated`.
 * `resourceObserver` is the single entry point for results: it renders the data, drives the
 * refresh spinner, and then calls the error, success and loading hooks. Swipe gestures and the
 * snackbar's retry action both end in `onRefresh`, so one method reloads the data either way.
 */
package app.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attachments.BaseListAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import androidx.viewbinding.ViewBinding

/**
 * `Adapter` is the concrete adapter type returned by `createAdapter`, `V` is the view binding, and
 * `DataType` is the payload carried by each observed `Resource`.
 */
abstract class BaseListFragment<Adapter : RecyclerView.Adapter<*>?, V : ViewBinding, DataType>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId), SwipeRefreshLayout.OnRefreshListener {
    private var _binding: V? = null
    /**
     * The adapter is created on first access and then kept for the fragment's lifetime, so the
     * same instance is attached again each time the view is recreated.
     */
    protected val adapter: Adapter by lazy { createAdapter() }
    /**
     * Steps run in a fixed order: data is rendered before any status hook fires, so `onSuccess`
     * and `onError` already see the rendered list. A null resource renders nothing, stops the
     * spinner and calls no hook.
     */
    protected val resourceObserver: Observer<Resource<DataType>> =
        Observer { resource: Resource<DataType>? ->
            if (resource?.data != null) {
                renderData(resource.data)
                // Only adapters that are not a `BaseListAdapter` are forced to redraw every row
                // here.
                if (adapter !is BaseListAdapter<*, *>) {
                    adapter!!.notifyDataSetChanged()
                }
            }
            // Any status other than LOADING stops the spinner, including ERROR, SUCCESS and a null
            // resource.
            if (resource?.status === Resource.Status.LOADING) {
                refreshLayout.isRefreshing = true
            } else {
                refreshLayout.setRefreshing(false)
            }

            // If this resource failed to fetch, show a snack bar
            if (resource != null) {
                if (resource.status === Resource.Status.ERROR) {
                    onError(resource)
                }
            }

            // If this resource had completed, propagate to the fragment so it can react
            if (resource != null) {
                if (resource.status === Resource.Status.SUCCESS) {
                    onSuccess(resource)
                }
            }

            // If this resource had started loading the data, propagate to the fragment so it can react
            if (resource != null) {
                if (resource.status === Resource.Status.LOADING) {
                    onLoading(resource)
                }
            }
        }

    /**
     * Returns null outside the view's lifetime instead of throwing, for callers that may run after
     * `onDestroyView`.
     */
    protected val bindingOrNull: V?
        get() = _binding

    protected abstract val recyclerView: RecyclerView

    protected abstract val refreshLayout: SwipeRefreshLayout

    /**
     * The default shows the error snackbar; an override that does not call super shows nothing.
     */
    protected open fun onError(resource: Resource<out DataType?>) {
        showResourceError(resource)
    }

    protected open fun onSuccess(resource: Resource<out DataType?>?) {}
    protected open fun onLoading(resource: Resource<out DataType?>?) {}
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, because `_binding` is null
     * then.
     */
    protected val binding: V
        get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V

    protected abstract fun createAdapter(): Adapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = inflateBinding(inflater, container)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment outlives its view, so the binding is cleared to drop references to the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new RecyclerView comes with each created view, so the layout manager, adapter and
        // refresh listener are set again every time.
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
        refreshLayout.setOnRefreshListener(this)
    }

    /**
     * For example, a SERVER_ERROR shows `error_server`, while any other type or a null error shows
     * `error_network`. Nothing is shown when the fragment is detached or the activity has no
     * content view. The snackbar is anchored above the bottom navigation when the activity has
     * one.
     */
    fun showResourceError(resource: Resource<*>) {
        val error = resource.error?.errorType === Resource.ErrorType.SERVER_ERROR
        @StringRes val message = if (error) R.string.error_server else R.string.error_network
        val actionActivity = activity
        if (actionActivity != null) {
            val rootView = actionActivity.findViewById<View>(android.R.id.content)
            if (rootView != null) {
                val snackbar: Snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry) { onRetryClicked() }
                if (activity != null) {
                    val bnv = activity!!.findViewById<View>(R.id.bottom_navigation)
                    if (bnv != null) {
                        snackbar.setAnchorView(bnv)
                    }
                }
                snackbar.show()
            }
        }
    }

    /**
     * Retry reloads through the same path as a swipe gesture.
     */
    private fun onRetryClicked() {
        onRefresh()
    }

    protected abstract fun renderData(data: DataType?)
    /**
     * Unlike `showResourceError`, the snackbar is attached to `recyclerView` and is short-lived;
     * it is still anchored above the bottom navigation when that exists.
     */
    open fun showMessage(@StringRes message: Int) {
        val snackbar = Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT)
        if (activity != null) {
            val bnv = activity!!.findViewById<View>(R.id.bottom_navigation)
            if (bnv != null) {
                snackbar.setAnchorView(bnv)
            }
        }
        snackbar.show()
    }

    open fun showMessageText(message: CharSequence?) {
        // A null message throws here.
        val snackbar = Snackbar.make(recyclerView, message!!, Snackbar.LENGTH_SHORT)
        if (activity != null) {
            val bnv = activity!!.findViewById<View>(R.id.bottom_navigation)
            if (bnv != null) {
                snackbar.setAnchorView(bnv)
            }
        }
        snackbar.show()
    }
}
