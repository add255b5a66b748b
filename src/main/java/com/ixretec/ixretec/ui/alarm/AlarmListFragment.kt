/*
 * Lists the chat channels held by the shared AlarmViewModel, with swipe-to-refresh. The overridden
 * members give the base class the views, binding and adapter it needs. Each Resource emitted by
 * channelList is rendered and then routed by status to the base class's loading, success or error
 * hooks. Tapping a channel opens its chat by id.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.databinding.AlarmFragmentListBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.shape.MaterialShapeDrawable
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar

@AndroidEntryPoint
class AlarmListFragment: HiltAlarmListFragment<ChatChannelListAdapter, AlarmFragmentListBinding, List<ChatChannelListItem>>(R.layout.alarm_fragment_list), ChatChannelItemListener {

    /**
     * Read through the binding on each access, so it always refers to the current view's widgets.
     */
    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * The container is not passed, so the layout is inflated without a parent.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = AlarmFragmentListBinding.inflate(inflater)

    override fun createAdapter() = ChatChannelListAdapter(context, this)

    private val viewModel: AlarmViewModel by hiltNavGraphViewModels(R.id.alarm_nested)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        // Pad the content for the navigation bars.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }
        // True only on first creation, so a restored screen does not force another load.
        viewModel.requestReload(savedInstanceState == null)
        viewModel.channelList.observe(viewLifecycleOwner) {
            onResourceChanged(it)
        }
    }

    /**
     * Data is rendered before the status is checked, so a LOADING or ERROR resource that still
     * carries a list keeps that list on screen. For example, LOADING with a cached list shows the
     * list, turns the spinner on and calls onLoading. Exactly one status hook runs per emission.
     */
    private fun onResourceChanged(resource: Resource<List<ChatChannelListItem>>) {
        resource.data?.also {
            renderData(it)
        }
        refreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
        if (resource.status == Resource.Status.ERROR) {
            onError(resource)
        }
        if (resource.status == Resource.Status.SUCCESS) {
            onSuccess(resource)
        }
        if (resource.status == Resource.Status.LOADING) {
            onLoading(resource)
        }
    }

    override fun renderData(data: List<ChatChannelListItem>?) {
        // A null list clears the adapter instead of leaving old rows.
        adapter.setItems(data.orEmpty())
    }

    override fun onRefresh() {
        // The refreshed data does not come back here; it arrives through the channelList observer,
        // which also turns the spinner off.
        viewModel.refresh()
    }

    override fun onItemSelected(chatChannel: ChatChannelListItem) {
        val args = AlarmListFragmentDirections.actionToAlarmChat(chatChannel.id)

        findNavController().navigate(args)
    }
}
