/*
 * Builds an issue report form with four inputs: a spinner of issue types grouped by category, a
 * content field, date and time fields filled from picker dialogs, and a location field tied to a
 * Google map. Location moves both ways. Leaving the where field geocodes its text onto the map,
 * while map clicks and attachment coordinates go through the view model's location, whose observer
 * places a marker and reverse-geocodes the point back into the field. selectedLatLng is the state
 * the map path writes and populateMessage reads. The map is set up only once fine location
 * permission is granted, and pendingType keeps a selected issue type that arrives before the
 * spinner has an adapter.
 */
package app.event.form

import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.afollestad.vvalidator.field.FieldError
import viewextensions.onItemSelected
import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import app.attachments.MappedSpinnerAdapter
import app.databinding.IssueFormBinding
import app.datetime.DateTimeHelper
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mobsandgeeks.saripaar.Validator
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TreeMap
import com.afollestad.vvalidator.form

class IssueFormFragment : Hilt_IssueFormFragment(R.layout.issue_form), OnMapReadyCallback,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Runs only when focus leaves the field and takes at most one match from the geocoder. When
     * nothing matches or the map is not ready, the earlier marker and coordinates stay as they
     * were. On IOException the map is cleared and the coordinates dropped, so populateMessage then
     * sends no location.
     */
    private fun geocodeWhereText(whereText: EditText, hasFocus: Boolean) {
        if (!hasFocus) {
            try {
                val addressList = geocoder.getFromLocationName(whereText.text.toString(), 1)
                if (addressList != null && addressList.size > 0 && googleMap != null) {
                    val latLng = LatLng(addressList[0].latitude, addressList[0].longitude)
                    showLocationOnMap(latLng)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                googleMap?.clear()
                selectedLatLng = null
            }
        }
    }
    /**
     * Stays null until onMapReady, which runs only after location permission is granted.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Must be assigned before the where field loses focus or a location arrives, otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var geocoder : Geocoder
    /**
     * Set by showLocationOnMap, cleared when geocoding fails, and turned into the issue's Point in
     * populateMessage.
     */
    private var selectedLatLng: LatLng? = null
    /**
     * Holds a type chosen in the view model while the spinner adapter is still null;
     * populateIssueTypes applies it once the types load.
     */
    private var pendingType: IssueType? = null

    /**
     * Supplies the label the spinner adapter shows for each issue type.
     */
    private val issueTypeNamer = { type: IssueType -> type.name }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): IssueFormBinding {
        return IssueFormBinding.inflate(inflater, container, false)
    }

    /**
     * Copies the form into the Issue before it is sent, including attachments, targets, content,
     * type, time and location.
     */
    override fun populateMessage() {
        viewModel.members = filePicker.selectedFiles
        message.setTargets(viewModel.quickList.value)
        binding.locationAndTime.editTextMessagWhere.editText!!.setText(
            binding.locationAndTime.editTextMessagWhere.editText!!.text.toString())
        message.content = binding.editTextMessagContent.editText!!.text.toString()
        message.setTitle(getString(R.string.issue_title))

        // For example, if the selection lands on a category label at position 3, the type read is
        // the one at position 4.
        var i = binding.spinnerAlertType.selectedItemPosition
        // A category label is a String; the issue type follows it
        if (binding.spinnerAlertType.getItemAtPosition(i) is String) {
            i++
        }

        (message as Issue).type = binding.spinnerAlertType.getItemAtPosition(i) as IssueType

        // Both fields are parsed with the short formatters and combined in the device's zone. Text
        // that does not match a formatter throws DateTimeParseException.
        val dateTime = ZonedDateTime.of(
            LocalDate.parse(binding.locationAndTime.dateLayout.editText!!.text.toString(), DateTimeHelper.shortDateFormatter),
            LocalTime.parse(binding.locationAndTime.timeLayout.editText!!.text.toString(), DateTimeHelper.shortTimeFormatter),
            ZoneId.systemDefault())
        (message as Issue).issueTime = dateTime.toOffsetDateTime()
        (message as Issue).locationString = binding.locationAndTime.editTextMessagWhere.editText!!.text.toString()
        // The location is left unset when no point was picked or geocoded.
        if (selectedLatLng != null) {
            // Coordinates are stored as longitude, latitude
            (message as Issue).location = Point(coordinates = doubleArrayOf(selectedLatLng!!.longitude, selectedLatLng!!.latitude))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DatePickerDialog counts months from zero, so March (monthValue 3) is passed as 2;
        // onDateSet adds the 1 back.
        binding.locationAndTime.dateLayout.editText!!.setOnClickListener {
            val now = LocalDate.now()
            DatePickerDialog(requireContext(), this,
                now.year, now.monthValue - 1, now.dayOfMonth).show()
        }
        binding.locationAndTime.timeLayout.editText!!.setOnClickListener {
            val time = LocalTime.now()
            // The clock style follows the device's 24-hour setting.
            TimePickerDialog(context, this,
                time.hour, time.minute, DateFormat.is24HourFormat(context)).show()
        }
        // Shows the companies a non-alert type is sent to and passes the chosen type to the view
        // model.
        binding.spinnerAlertType.onItemSelected { pos ->
            if (pos != AdapterView.INVALID_POSITION) {
                var itemPos = pos
                // A category label is a String; the issue type follows it
                if (binding.spinnerAlertType.adapter.getItem(itemPos) is String) {
                    itemPos++
                }
                val issueType = binding.spinnerAlertType.adapter.getItem(itemPos) as? IssueType
                if (issueType != null) {
                    // A null isAlert counts as not an alert, so the company row is shown.
                    if (issueType.isAlert != true) {
                        binding.companyText.text = ""
                        // Throws if a non-alert type has null targets or companies.
                        for (company in issueType.targets!!.companies!!) {
                            // Adds a separator only before the second and later names.
                            if (binding.companyText.text.isNotEmpty()) {
                                binding.companyText.append(", ")
                            }
                            binding.companyText.append(HtmlUtils.htmlWithBullets(company.name))
                        }
                        binding.companyRow.visibility = View.VISIBLE
                    } else {
                        binding.companyRow.visibility = View.GONE
                    }
                    // This feeds the selectedIssueType observer, which sets the spinner selection
                    // to match.
                    viewModel.setIssueType(issueType)
                }
            }
        }
        binding.locationAndTime.editTextMessagWhere.editText!!.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            geocodeWhereText(view as EditText, hasFocus)
        }
        // Returning false leaves the default IME action handling in place.
        binding.locationAndTime.editTextMessagWhere.editText!!.setOnEditorActionListener { v, actionId, event -> false }

        // Only a successful load fills the spinner; error, loading and empty states change
        // nothing.
        viewModel.issueTypes.observe(viewLifecycleOwner, object : ResourceObserver<List<IssueType>>() {
            override fun onError(resource: Resource<List<IssueType>>) {}

            override fun onSuccess(resource: Resource<List<IssueType>>?) = populateIssueTypes(resource!!.data)

            override fun onLoading(resource: Resource<List<IssueType>>) {}

            override fun onEmpty(resource: Resource<List<IssueType>>) {}
        })

        viewModel.selectedIssueType.observe(viewLifecycleOwner) {
            if (it != null) {
                // Issue types may not have loaded yet, so the type is kept for populateIssueTypes.
                if (binding.spinnerAlertType.adapter == null) {
                    pendingType = it
                } else {
                    val adapter = binding.spinnerAlertType.adapter as MappedSpinnerAdapter<*>
                    val pos = adapter.getPosition(it)
                    binding.spinnerAlertType.setSelection(pos)
                }
            }
        }

        // The map is set up here when permission is already granted, or later from
        // onRequestPermissionsResult.
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_ACCESS_FINE_LOCATION)
        } else {
            initMapFragment()
        }
    }

    /**
     * Shows the joined validation messages on the spinner's selected item view. Nothing is shown
     * when no item view is selected.
     */
    private class SpinnerErrorReporter(private val fragment: IssueFormFragment) : Function2<View, List<FieldError>, Unit> {
        override fun invoke(view: View, errors: List<FieldError>) {
            val errorView = (fragment.binding.spinnerAlertType.selectedView as TextView?)
            if (errorView != null) {
                errorView.error = errors.joinToString(", ")
            }
        }
    }

    /**
     * The listener is called only when every rule passes. When a rule fails, the messages appear
     * on the fields and the spinner.
     */
    override fun validate(listener: Validator.ValidationListener) {
        val form = form {
            spinner(binding.spinnerAlertType) {
                // Requires a selected position of 0 or above, so a spinner with no selection (-1)
                // fails.
                selection().atLeast(0).description(R.string.required)
            }.onErrors(SpinnerErrorReporter(this@IssueFormFragment))
            inputLayout(binding.editTextMessagContent) {
                isNotEmpty().description(R.string.required)
                length().atLeast(1).atMost(3000).description(R.string.maximum_300_characters)
            }
            inputLayout(binding.locationAndTime.editTextMessagWhere) {
                isNotEmpty().description(R.string.required)
            }
        }
        if (form.validate().success()) {
            listener.onValidationSucceeded()
        }
    }

    override val advancedSettings
        get() = binding.advancedSettings

    override val summaryLine
        get() = binding.summaryLine

    /**
     * Fills in the current date and time only on first creation, so values restored from saved
     * state are kept.
     */
    override fun restoreMessage(msg: Message, savedInstanceState: Bundle?) {
        super.restoreMessage(msg, savedInstanceState)
        if (savedInstanceState == null) {
            binding.locationAndTime.dateLayout.editText!!.setText(DateTimeHelper.createDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time))
            binding.locationAndTime.timeLayout.editText!!.setText(DateTimeHelper.createDateFormat("HH:mm").format(Calendar.getInstance().time))
        }
    }

    /**
     * Adds 1 to the picker's zero-based month before building the LocalDate.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        binding.locationAndTime.dateLayout.editText!!.setText(
            LocalDate.of(year, month + 1, dayOfMonth).format(DateTimeHelper.shortDateFormatter))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other result, including a denial or an empty result array, leaves the map
        // uninitialized.
        if (requestCode == PERMISSION_ACCESS_FINE_LOCATION &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initMapFragment()
        }
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        binding.locationAndTime.timeLayout.editText!!.setText(LocalTime.of(hourOfDay, minute).format(DateTimeHelper.shortTimeFormatter))
    }

    /**
     * The location and attachment observers are registered only here, so location updates take
     * effect only after the map is ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        viewModel.location.observe(viewLifecycleOwner) {
            if (it != null) {
                applyLocation(it)
            }
        }
        viewModel.attachments.observe(viewLifecycleOwner) {
            if (it != null) {
                val latLng = LatLng(it.latitude, it.longitude)
                // Coordinates from an attachment go through the view model rather than straight to
                // the map, so they reach applyLocation through the location observer.
                viewModel.setLocation(latLng, true)
            }
        }
        // A map tap goes through the same view model path as an attachment location.
        this.googleMap!!.setOnMapClickListener { latLng -> viewModel.setLocation(latLng, false) }
    }

    /**
     * Groups the types by category in a TreeMap, so categories appear in sorted order. The default
     * label comes from R.string.alert_issue_general.
     */
    private fun populateIssueTypes(issueTypes: List<IssueType>?) {
        if (issueTypes != null) {
            val issueTypesByCategory = TreeMap<String, MutableList<IssueType>>()
            val default = getString(R.string.alert_issue_general)
            for (issueType in issueTypes) {
                // Throws if any issue type has a null category.
                issueTypesByCategory.getOrPut(issueType.category!!) { ArrayList() }.add(issueType)
            }
            val adapter = MappedSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_item,
                issueTypesByCategory, IssueType::class.java, issueTypeNamer, default)
            binding.spinnerAlertType.adapter = adapter
            val pos = adapter.getPosition(pendingType)
            // Pushes pendingType through the view model again so its observer, which now has an
            // adapter, moves the spinner to it.
            if (pendingType != null && binding.spinnerAlertType.selectedItemPosition != pos) {
                viewModel.setIssueType(pendingType!!)
            }
        }
    }

    private fun initMapFragment() {
        // Throws if the layout has no map fragment with the id googleMaps.
        val mapFragment = childFragmentManager.findFragmentById(R.id.googleMaps) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    private fun reverseGeocode(location: LatLng) {
        try {
            // Asks for up to five addresses but uses only the first line of the first one. An
            // empty list clears the field, while a null list or an IOException leaves the text as
            // it was.
            val addressList = geocoder.getFromLocation(location.latitude, location.longitude, 5)
            if (addressList != null) {
                val whereLayout = binding.locationAndTime.editTextMessagWhere.editText!!
                if (addressList.size > 0) {
                    val address = addressList[0].getAddressLine(0)
                    whereLayout.setText(address)
                } else {
                    whereLayout.setText("")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun showLocationOnMap(latLng: LatLng) {
        // Clearing first keeps a single marker on the map. Zoom level 17 frames the point closely.
        googleMap?.let { map ->
            map.clear()
            map.addMarker(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
        }
        // Recorded even when the map is null, so the point is still sent with the issue.
        selectedLatLng = latLng
    }

    /**
     * Shows the point first and then fills the where field with its address.
     */
    private fun applyLocation(latLng: LatLng) {
        showLocationOnMap(latLng)
        reverseGeocode(latLng)
    }

    companion object {
        /**
         * onRequestPermissionsResult compares against this request code before setting up the map.
         */
        private const val PERMISSION_ACCESS_FINE_LOCATION = 1
    }
}
