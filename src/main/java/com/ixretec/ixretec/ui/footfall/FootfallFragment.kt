/*
 * Shows a footfall screen as one RecyclerView that stacks a description row, a chart row with
 * filter controls, and a paged list of reports. The ViewModel is observed in onViewCreated: each
 * LiveData feeds one adapter or the toolbar title, and the chart resource's status drives the
 * progress bar and error snackbar. Filter choices made in the chart go back to the ViewModel.
 * Adapters are built in onCreate, so they already exist when the view's observers start pushing
 * data.
 */
package com.ixretec.ixretec.ui.footfall

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.databinding.FragmentFootfallBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.feedback.StringListAdapter
import app.ui.feedback.showResourceErrorSnackbar
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import views.setupToolbar
import views.viewBinding
import viewextensions.hide
import viewextensions.show
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FootfallFragment : HiltFootfallFragment(R.layout.fragment_footfall) {

    companion object

    private val viewModel: FootfallViewModel by viewModels()
    private val binding by viewBinding(FragmentFootfallBinding::bind)

    private lateinit var reportAdapter: FootfallReportAdapter
    private lateinit var descriptionAdapter: StringListAdapter
    private lateinit var chartAdapter: FootfallChartAdapter
    private lateinit var fullAdapter: ConcatAdapter

    /**
     * Called back by the report adapter. Does nothing when the report or its id is null; otherwise
     * opens a bottom sheet for that id on the child fragment manager under the "dialog" tag.
     */
    private fun onReportLoaded(report: FootfallReport?) {
        report?.id?.let {
            FootfallReportBottomSheetDialog.newInstance(it).show(childFragmentManager, "dialog")
        }
    }

    private fun onPagingDataLoaded(data: PagingData<FootfallReport>) {
        // submitData is a suspend call, so it runs in a coroutine tied to the fragment's
        // lifecycle.
        lifecycleScope.launch {
            reportAdapter.submitData(data)
        }
    }

    /**
     * Sets the same title on the activity's action bar and on the binding's toolbar. Throws if the
     * host is not an AppCompatActivity or has no support action bar.
     */
    private fun updateTitle(title: String) = with(activity as AppCompatActivity) {
        supportActionBar!!.title = title
        binding.toolbarLayout.toolbar.title = title
    }

    /**
     * A null description leaves the last shown list in place; otherwise the adapter shows exactly
     * one row.
     */
    private fun updateDescription(description: String?) =
        description?.let { descriptionAdapter.submitList(listOf(it)) }

    /**
     * As with the description, a null chart keeps the previous chart row.
     */
    private fun updateChart(chart: FootfallChartViewData?) = chart?.let {
        chartAdapter.submitList(listOf(chart))
    }

    /**
     * The progress bar is visible only while LOADING; ERROR also shows a snackbar, and every other
     * status just hides the progress.
     */
    private fun updateLoadingState(resource: Resource<*>) {
        val status = resource.status

        if (status == Resource.Status.LOADING) binding.progress.show() else binding.progress.hide()

        if (status == Resource.Status.ERROR) showResourceErrorSnackbar(resource)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reportAdapter = FootfallReportAdapter(::onReportLoaded)
        descriptionAdapter = StringListAdapter()
        // Each filter choice, which may be null, is passed straight to the matching ViewModel
        // handler.
        chartAdapter = FootfallChartAdapter(object :
            FootfallChartAdapter.FilterListener {
            override fun onIntervalSelected(interval: Interval?) = viewModel.onIntervalSelected(interval)
            override fun onRangeFilterSelected(rangeFilter: RangeFilter?) =
                viewModel.onRangeSelected(rangeFilter)

            override fun onZoneSelected(zone: Zone?) = viewModel.onZoneSelected(zone)
        })
        // The order of the adapters fixes the row order: description, then chart, then reports.
        fullAdapter = ConcatAdapter(
            descriptionAdapter,
            chartAdapter,
            reportAdapter
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbarLayout.toolbar)

        binding.toolbarLayout.appBar.setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(context)
        )

        // Applies the navigation bar insets to the root view
        binding.root.applyInsetter {
            type(false, true) {
                padding(false, false, false, true, true)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = fullAdapter

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // while the adapters created in onCreate live as long as the fragment.
        viewModel.serviceName.observe(viewLifecycleOwner) { updateTitle(it) }
        viewModel.description.observe(viewLifecycleOwner) { updateDescription(it) }
        viewModel.chartViewData.observe(viewLifecycleOwner) { updateChart(it) }
        viewModel.chartResource.observe(viewLifecycleOwner) { updateLoadingState(it) }
        viewModel.reports.observe(viewLifecycleOwner) { onPagingDataLoaded(it) }
    }
}
