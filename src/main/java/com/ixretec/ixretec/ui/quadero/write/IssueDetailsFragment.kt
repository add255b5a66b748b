/*
 * Runs the details step of writing an issue. It holds a description field, a child file picker for
 * attachments, a category selector, a privacy notice, and a map with a location-mode toggle. Once
 * the map is ready, the checked toggle button picks GPS, company or other mode. Each mode writes
 * its type into the view model and swaps which view-model LiveData this fragment observes. Map
 * taps, company addresses and received Locations all go through viewModel.setLocation, while the
 * observed viewModel.location drives the marker and the address text. On successful validation the
 * description and the selected files are copied back into the view model.
 */
package com.ixretec.ixretec.ui.quadero.write

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Address
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import databinding.IssueWriteStepDetailsBinding
import views.ViewUtils
import views.viewBinding
import java.io.IOException

class IssueDetailsFragment: IssueDetailsHiltFragment<IssueWriteViewModel>(),
    OnMapReadyCallback {

    companion object {
        /**
         * Request code passed by showGpsLocationMode and matched in onRequestPermissionsResult, so
         * that other permission results are ignored.
         */
        private const val PERMISSION_FINE_LOCATION_REQUEST = 1

        fun newInstance(): IssueDetailsFragment {
            return IssueDetailsFragment()
        }
    }

    private val binding: IssueWriteStepDetailsBinding by viewBinding(IssueWriteStepDetailsBinding::bind)

    override val titleResId = 2132017699

    /**
     * Assigned in onViewCreated, either as a new picker or as the one the child fragment manager
     * restored; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var filePicker : FilePickerFragment

    /**
     * Stays null until onMapReady, and updateMapMarker draws nothing while it is null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Holds the watcher added by showOtherLocationMode, so re-entering that mode can detach the
     * previous watcher first and only one calls setName.
     */
    private var whereTextWatcher: TextWatcher? = null

    /**
     * Used only by the GPS branch of updateAddressText to turn coordinates into an address line.
     */
    lateinit var geocoder: Geocoder

    /**
     * Checked by the Saripaar validator, which reports the annotated message when the field is
     * empty; onValidationSucceeded runs only after this check passes.
     */
    @NotEmpty(messageResId = 2132017520)
    lateinit var issueContentTextView: TextInputLayout

    override val viewModelClass: Class<IssueWriteViewModel>
        get() = IssueWriteViewModel::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.issue_write_step_details, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PERMISSION_FINE_LOCATION_REQUEST == requestCode) {
            // A denied request, or an empty grantResults from a cancelled dialog, leaves the
            // location mode and views unchanged.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showGpsLocationMode()
            }
        }
    }
    
    override fun onValidationSucceeded() {
        // The !! throws if the description layout has no inner EditText.
        viewModel.description = issueContentTextView.editText!!.text.toString()
        viewModel.selectedPhotos = filePicker.selectedFiles
    }

    override fun didGainFocus() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        issueContentTextView = binding.issueContentLayout
        // Each emitted title replaces the field's current text, and the observer is dropped when
        // the view's lifecycle ends.
        issueContentTextView.editText?.let { editText ->
            viewModel.title.observe(viewLifecycleOwner) {
                setEditTextText(editText, it)
            }
        }
        // 2131364087 is the file picker container
        if (childFragmentManager.findFragmentById(2131364087) == null) {
            // On first creation the picker is added under its class name; after recreation the
            // child fragment manager restores it, so it is looked up instead of being added a
            // second time.
            filePicker = FilePickerFragment.create(
                FilePickerFragment.LayoutManager.GRID,
                FilePickerFragment.PickerOrientation.VERTICAL,
                imagesOnly = false,
                allowMultiple = true
            )
            childFragmentManager.beginTransaction()
                .add(
                    2131364087,
                    filePicker,
                    FilePickerFragment::class.java.simpleName
                )
                .commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(2131364087) as FilePickerFragment
        }
        if(savedInstanceState == null) {
            // The view model's image URIs are pushed only on a fresh start, not when the state is
            // being restored.
            loadFiles(viewModel.imageUris)
        }
        setupMapFragment()

        viewModel.categories.observe(viewLifecycleOwner) { list ->
            updateCategories(list)
        }

        viewModel.privacyWarning.observe(viewLifecycleOwner){ privacyWarning ->
            updateNoticeVisibility(privacyWarning)
        }
    }

    private fun loadFiles(uris: List<Uri>) {
        // Sets the URIs at once if the picker's lifecycle is exactly CREATED. Otherwise it waits
        // for onCreate, which a newly added lifecycle observer also receives right away if the
        // picker is already past that state.
        if (filePicker.lifecycle.currentState == Lifecycle.State.CREATED) {
            filePicker.setUris(uris)
        } else {
            filePicker.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                    filePicker.setUris(uris)
                    // Removing the observer keeps the URIs from being set more than once.
                    filePicker.lifecycle.removeObserver(this)
                }
            })
        }
    }

    private fun setEditTextText(editText: EditText, title: String) {
        editText.setText(title)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL

        // Applies the mode for the button already checked, because the listener added below only
        // reports later changes; with no checked button the else branch does nothing.
        selectLocationMode(binding.locationModeToggle.checkedButtonId)
        binding.locationModeToggle.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onLocationModeChecked(
                group,
                checkedId,
                isChecked,
            )
        }

        // Every location value, null included, redraws the marker and rewrites the address field.
        viewModel.location.observe(this) { latLng: LatLng? -> onLatLngSelected(latLng) }

        this.googleMap?.setOnMapClickListener {
            onMapClick(it)
        }
    }


    private fun setupMapFragment() {
        // The cast needs R.id.map to be a SupportMapFragment in the layout; onMapReady is called
        // back later, not during this call.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun updateCategories(categories : List<IssueCategory>?) {
        if(categories != null){
            binding.categorySelector.categories = categories
        }
    }

    private fun updateNoticeVisibility(showNotice: Boolean) {
        binding.noticePrivacy.visibility = if(showNotice)  View.VISIBLE else View.GONE

    }

    private fun onLocationModeChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean,
    ) {

        //listen only for selected buttons
        if (isChecked) {
            // clearChecked in onMapClick produces unchecked events that end here, so a map tap
            // keeps the current locationType.
            selectLocationMode(checkedId)
        }
    }

    private fun selectLocationMode(checkedId: Int) {
        when (checkedId) {
            R.id.btn_currentLocation -> showGpsLocationMode()
            R.id.btn_associate_company -> showCompanyLocationMode()
            R.id.btn_not_at_address -> showOtherLocationMode()
            else -> {
            }
        }
    }

    private fun showCompanyLocationMode() {
        // show map and set location mode
        ViewUtils.show(binding.mapFrame)
        ViewUtils.show(binding.tvChangeMapPin)
        ViewUtils.hide(binding.editTextMessageWhere)
        // Only one location source feeds setLocation at a time, so the GPS source is detached
        // before the company address is observed.
        viewModel.locationType = IssueLocationType.COMPANY
        viewModel.messageWriter.removeObservers(this)

        viewModel.companyAddress.observe(this) { address ->
            onCompanyAddressChanged(address)
        }
    }

    private fun onCompanyAddressChanged(address: Address?) {
        if(address != null){
            // Both coordinates are force-unwrapped, so an address that lacks either one throws.
            val mapValue = LatLng(address.latitude!!, address.longitude!!)
            viewModel.setLocation(mapValue)
        }
    }

    private fun showGpsLocationMode() {
        // get permission or show map
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // If permission is missing, the mode is not switched yet; a granted result calls this
            // method again, and this time it takes the else branch.
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_FINE_LOCATION_REQUEST
            )
        } else {
            // Show map and set location mode
            ViewUtils.show(binding.mapFrame)
            ViewUtils.show(binding.tvChangeMapPin)
            ViewUtils.hide(binding.editTextMessageWhere)
            viewModel.locationType = IssueLocationType.GPS
            // Detaches the company source so that only received Locations move the pin.
            viewModel.companyAddress.removeObservers(this)

            viewModel.messageWriter.observe(this){ location ->
                onLocationReceived(location)
            }
        }
    }

    private fun onLocationReceived(location: Location) {
        val mapValue = LatLng(
            location.latitude,
            location.longitude
        )
        viewModel.setLocation(mapValue)
    }

    private fun showOtherLocationMode() {
        viewModel.locationType = IssueLocationType.OTHER
        // Detaches both LatLng sources, so in this mode only map taps and the typed text change
        // the location and the name.
        viewModel.messageWriter.removeObservers(this)
        viewModel.companyAddress.removeObservers(this)

        viewModel.resetNameAndLocation()

        // hide map and show the address field
        ViewUtils.hide(binding.mapFrame)
        ViewUtils.hide(binding.tvChangeMapPin)
        ViewUtils.show(binding.editTextMessageWhere)
        // Detaches the watcher from any earlier visit before a new one is added.
        whereTextWatcher?.let { binding.editTextMessageWhere.editText?.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the whole current text to the view model as the name.
                viewModel.setName(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        whereTextWatcher = watcher
        binding.editTextMessageWhere.editText?.addTextChangedListener(watcher)
    }

    private fun onMapClick(latLng: LatLng) {
        // Clears the toggle but keeps locationType, so updateAddressText still uses the branch of
        // the previous mode for the tapped point.
        binding.locationModeToggle.clearChecked()
        viewModel.setLocation(latLng)
    }

    private fun onLatLngSelected(latLng: LatLng?) {
        updateMapMarker(latLng)
        updateAddressText(latLng)
    }




    private fun updateMapMarker(latLng: LatLng?) {
        if (googleMap != null) {
            // Clears everything on the map, so at most one marker is left; a null latLng leaves
            // the map empty.
            googleMap!!.clear()
            if (latLng != null) {
                googleMap!!.addMarker(
                    MarkerOptions().position(latLng).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pin))
                        .draggable(true))
                // Jumps to the point without animation at zoom 17, which is a street-level view.
                googleMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        17.0f
                    )
                )
            }
        }
    }

    private fun updateAddressText(location: LatLng?) {
        // Null clears the field. COMPANY shows the company's stored address line instead of
        // geocoding. GPS reverse-geocodes the point. OTHER changes nothing, so text typed by the
        // user stays.
        when {
            location == null -> {
                binding.editTextMessageWhere.editText!!.setText("")
                return
            }
            viewModel.locationType == IssueLocationType.COMPANY -> {
                // If the company or its address line is null, the field and the name keep their
                // previous values.
                val company: FullCompany? = viewModel.company.value
                val addressLine = company?.addressLine
                if(addressLine != null){
                    binding.editTextMessageWhere.editText!!.setText(addressLine)
                    viewModel.setName(addressLine)
                }
            }
            viewModel.locationType == IssueLocationType.GPS -> {
                try {
                    // Asks for up to 5 results; an IOException from the geocoder is caught below.
                    val address =
                        geocoder.getFromLocation(location.latitude, location.longitude, 5)

                    if (address != null) {
                        if (address.size > 0) {
                            run {
                                for (adr: android.location.Address in address) {
                                    if (adr.locality == null) {
                                        continue
                                    }
                                    val city: String = adr.locality
                                    if (city.length > 0) {
                                        break
                                    }
                                }
                            }
                            // Only the first result's first address line is used, for both the
                            // field and the name.
                            binding.editTextMessageWhere.editText!!.setText(address[0].getAddressLine(0))
                            viewModel.setName(address[0].getAddressLine(0))
                        } else {
                            // With no results the field is cleared, but the name in the view model
                            // is left as it was.
                            binding.editTextMessageWhere.editText!!.setText("")
                        }
                    }
                } catch (e: IOException) {
                    // On a geocoder failure the field and the name keep their previous values.
                    e.printStackTrace()
                }
            }
        }
    }
}
