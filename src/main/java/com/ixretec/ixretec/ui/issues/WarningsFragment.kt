/*
 * Shows warnings as a pull-to-refresh list and as markers on a Google map, and opens the message
 * screen for a warning picked from either. WarningListViewModel supplies the issues, observed with
 * resourceObserver, and a filter state that is copied into a Bundle. renderData fills
 * WarningsAdapter, and each successful load then redraws the map from the adapter's items, so the
 * list and the markers show the same issues. The map is obtained asynchronously from a child
 * SupportMapFragment, and marker drawing waits until onMapReady has stored it.
 */
package com.ixretec.ixretec.ui.issues

import dev.chrisbanes.insetter.applyInsetter
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.WarningsBinding
import javax.inject.Inject
import navigation.NavigationActions
import app.repository.WarningsFilters
import options.NavOptionsFactory
import views.EndlessScrollListener
import views.setupToolbar

@AndroidEntryPoint
class WarningsFragment : Hilt_WarningsFragment<WarningsAdapter, WarningsBinding, List<Issue>>(R.layout.warnings),
        IssueListener {
    private var mapOpen = false
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: com.google.android.gms.maps.GoogleMap? = null
    private var filterArgs = Bundle()
    override fun createAdapter() = WarningsAdapter(requireContext(), this)
    val viewModel: WarningListViewModel by viewModels()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("mapOpen", mapOpen)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WarningsBinding {
        return WarningsBinding.inflate(inflater!!)
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView
    override val refreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar)
        binding.appBar.appBarLayout.setStatusBarForeground(com.google.android.material.shape.MaterialShapeDrawable.createWithElevationOverlay(context))
        binding.root.applyInsetter {
            type(false, true, false, false, false, false, false, false) {
                padding(false, false, false, true, true, false, false)
            }
        }
        recyclerView.addOnScrollListener(PagingScrollListener(recyclerView.layoutManager))
        if (savedInstanceState != null) {
            mapOpen = savedInstanceState.getBoolean("mapOpen")
        }
        initMap()
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        val margin = (12 * resources.displayMetrics.density).toInt()
        lp.setMargins(margin, margin, margin, margin)
        // True only on a fresh start; after recreation from saved state the view model is told not
        // to reload.
        viewModel.setReload(savedInstanceState == null)
        viewModel.issues.observe(viewLifecycleOwner, resourceObserver)
        // Every emitted filter is copied into filterArgs while the view is alive.
        viewModel.filterState.asLiveData().observe(viewLifecycleOwner) { filter ->
            saveFilterArgs(filter)
        }
    }

    private fun initMap() {
        // After recreation the child fragment manager already holds the map fragment, so it is
        // reused instead of adding a second one into map_container.
        mapFragment = childFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction().add(R.id.map_container, mapFragment!!).commit()
        }
        // The GoogleMap arrives later; until then googleMap stays null and refreshMarkers does
        // nothing.
        mapFragment!!.getMapAsync { googleMap -> onMapReady(googleMap) }
    }

    private fun onMapReady(googleMap: com.google.android.gms.maps.GoogleMap) {
        this.googleMap = googleMap
        googleMap.setMapType(1)
        refreshMarkers()
    }

    /**
     * Rebuilds every marker from adapter.items. It runs from onMapReady and after each successful
     * load, so the marker drawing happens once both the map and the data are present.
     */
    private fun refreshMarkers() {
        if (googleMap != null) {
            googleMap!!.clear()
            val latLngBoundsBuilder = LatLngBounds.Builder()
            val dateFormat = DateFormat.getDateFormat(context)
            // Maps each marker id to its issue, so a marker tap can be traced back to its warning.
            val issueMarkerMap = HashMap<String, Issue>()
            for (issue in adapter.items) {
                if (issue.location != null) {
                    // Index 1 of coordinates is read as latitude and index 0 as longitude, so
                    // [13.4, 52.5] places the marker at latitude 52.5, longitude 13.4.
                    val pointLatLng = LatLng(issue.location!!.coordinates[1], issue.location!!.coordinates[0])
                    val marker = googleMap!!.addMarker(com.google.android.gms.maps.model.MarkerOptions()
                        .position(pointLatLng)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                        .title(issue.title)
                        .snippet(if (issue.issueTime == null) "" else dateFormat.format(issue.issueTime)))
                    latLngBoundsBuilder.include(pointLatLng)
                    issueMarkerMap[marker!!.id] = issue
                }
            }
            // Both callbacks are replaced on each refresh and capture this call's marker map and
            // bounds.
            googleMap!!.setOnMapLoadedCallback { zoomToIssues(issueMarkerMap, latLngBoundsBuilder) }
            // Returning true consumes the tap, so the map's default info window and camera move do
            // not run.
            googleMap!!.setOnMarkerClickListener { marker -> onMarkerClick(issueMarkerMap, marker); true }
        }
    }

    private fun zoomToIssues(issueMarkerMap: HashMap<String, Issue>, llbb: LatLngBounds.Builder) {
        // LatLngBounds.Builder.build() throws when no point was included, so the camera moves only
        // when at least one issue had a location.
        if (!issueMarkerMap.isEmpty()) {
            // 50dp converted to pixels, e.g. 100 px at density 2.0, kept as padding around the
            // bounds.
            val mPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f,
                resources.displayMetrics
            )
            googleMap!!.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(
                llbb.build(),
                mPadding.toInt()
            ))
        }
    }

    private fun onMarkerClick(issueMarkerMap: HashMap<String, Issue>, marker: com.google.android.gms.maps.model.Marker) {
        val issue = issueMarkerMap[marker.id]
        if (issue != null) {
            // Marker taps take the same navigation path as list taps.
            onIssueSelected(issue)
        }
    }

    override fun onSuccess(resource: Resource<out List<Issue>?>?) {
        super.onSuccess(resource)
        // Markers are redrawn from adapter.items once the base class has handled the successful
        // result.
        refreshMarkers()
    }

    override fun onRefresh() {
        viewModel.requestReload()
    }

    override fun onIssueSelected(issue: Issue) {
        // Serves both list rows and map markers; the message screen receives the issue id with
        // WARNING as its origin.
        findNavController().navigate(
                NavigationActions.toMessage(MessageArgs(issue.id, MessageFragment.Origin.WARNING)),
                NavOptionsFactory.defaultOptions()) }

    override fun renderData(data: List<Issue>?) {
        // A null result leaves the current list unchanged.
        data?.let {
            adapter.setItems(it)
        }
    }

    /**
     * The given layout manager must be a LinearLayoutManager, otherwise the cast throws when the
     * listener is created.
     */
    private inner class PagingScrollListener(layoutManager: RecyclerView.LayoutManager?) :
            EndlessScrollListener(layoutManager as LinearLayoutManager) {
        override fun onLoadMore() {
            // Each onLoadMore from the scroll listener is forwarded to the view model's
            // updateFirstIssueScore.
            viewModel.updateFirstIssueScore()
        }
    }

    companion object

    private fun saveFilterArgs(filter: WarningsFilters) {
        filterArgs.putString("cat", filter.category)
        filterArgs.putSerializable("type", filter.type)
        filterArgs.putSerializable("status", filter.status)
        // The rme and ame keys exist only while the matching filter value is non-null, and any
        // non-null value is stored as true; otherwise the key is removed so an earlier value does
        // not linger in the reused Bundle.
        if (filter.reportedByMe != null) filterArgs.putBoolean("rme", true) else filterArgs.remove("rme")
        if (filter.assignedToMe != null) filterArgs.putBoolean("ame", true) else filterArgs.remove("ame")
    }
}
