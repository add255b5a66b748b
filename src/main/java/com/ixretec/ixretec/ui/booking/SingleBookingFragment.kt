/*
 * Shows one booking, chosen by the id in the navigation arguments, and lets the user approve,
 * decline or cancel it or add it to the device calendar. The enter transition is postponed in
 * onCreate and only resumes once bindBooking receives a non-null booking from BookingViewModel. A
 * change to the permissions LiveData invalidates the options menu, so onPrepareMenu reads the
 * permissions again to decide whether cancel is offered. onRefresh asks BookingViewModel to reload
 * and turns the Resource status into the spinner state or an error. bindBooking also asks the
 * graph-scoped BookingViewModel2 for the booking's service, and it starts a refresh when the
 * booking is null or no service query was loaded yet.
 */
package com.ixretec.ixretec.ui.booking

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.services.ServiceQuery
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StatusStyles
import com.ixretec.ixretec.util.resolveColor
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialContainerTransform
import databinding.FragmentSingleBookingBinding
import databinding.QuestionRowBinding
import app.datetime.DateTimeHelper
import dev.chrisbanes.insetter.applyInsetter
import java.util.Calendar
import extensions.findViewsByTag
import viewextensions.hide
import views.setupToolbar
import viewextensions.show

class SingleBookingFragment :
    BindingSingleBookingFragment<FragmentSingleBookingBinding>(R.layout.fragment_single_booking) {

    /**
     * Read by updateRefreshState, which shows the spinner only while a refresh is LOADING.
     */
    override val refreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * Scoped to the navigation_booking graph, so its serviceQuery outlives this fragment within
     * that graph; here it is only observed and asked to load.
     */
    private val serviceViewModel: BookingViewModel2 by hiltNavGraphViewModels(R.id.navigation_booking)
    /**
     * Scoped to this fragment; it supplies the booking, the menu permissions and refreshBooking.
     */
    private val bookingViewModel: BookingViewModel by viewModels()
    private val navArgs: SingleBookingFragmentArgs by navArgs()
    /**
     * Set by bindBooking before it requests the service; true means the shared service query had
     * no value yet, which makes bindBooking start a refresh.
     */
    private var serviceQueryMissing = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSingleBookingBinding =
        FragmentSingleBookingBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held until bindBooking has real data, so the container transform does not animate an
        // empty layout.
        postponeEnterTransition()
        val transform = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            scrimColor = Color.TRANSPARENT
            containerColor = resolveColor(requireContext(), R.attr.colorSurface)
        }
        sharedElementEnterTransition = transform
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutInflater = LayoutInflater.from(requireContext())

        setupToolbar(binding.topBar.toolbar)
        setupMenu()

        binding.topBar.appBar.statusBarForeground = MaterialShapeDrawable.createWithElevationOverlay(context)

        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        // The shared element transform pairs views by name, e.g. booking id 42 gives "booking42".
        ViewCompat.setTransitionName(binding.swipeRefreshLayout, "booking${navArgs.bookingId}")

        // Observed only so the query stays active; onServicesLoaded ignores the value.
        serviceViewModel.serviceQuery.observe(viewLifecycleOwner, ::onServicesLoaded)
        // Every emission, null included, goes to bindBooking, which either binds the views or
        // starts a refresh.
        bookingViewModel.booking.observe(viewLifecycleOwner) { booking ->
            bindBooking(layoutInflater, booking)
        }
        // The list itself is ignored; invalidating makes onPrepareMenu read the current
        // permissions again.
        bookingViewModel.permissions.observe(viewLifecycleOwner) {
            invalidateMenu(it)
        }
    }

    override fun onRefresh() {
        // The work waits until the view is at least STARTED. Each call observes a new LiveData
        // from refreshBooking, and earlier ones stay observed until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val refresh = bookingViewModel.refreshBooking(navArgs.bookingId)
            refresh.observe(viewLifecycleOwner) { updateRefreshState(it) }
        }
    }

    private fun updateRefreshState(resources: Resource<*>) {
        // Any status other than LOADING clears the spinner; only ERROR is also passed to
        // handleError.
        refreshLayout.isRefreshing = resources.status == Resource.Status.LOADING
        if (resources.status == Resource.Status.ERROR) {
            handleError(resources)
        }
    }

    private fun setupMenu() {
        val menuHost = requireActivity() as MenuHost
        // Bound to viewLifecycleOwner, so the provider is removed together with the view.
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.booking_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val cancelMenuItem = menu.findItem(R.id.menu_booking_cancel)
                val permissions = bookingViewModel.permissions.value

                // Cancel is shown and enabled only when the permissions include this exact string;
                // permissions that have not loaded yet (null) hide it.
                if (permissions?.contains("booking.booking.state.cancel") == true) {
                    cancelMenuItem.isVisible = true
                    cancelMenuItem.isEnabled = true
                } else {
                    cancelMenuItem.isVisible = false
                    cancelMenuItem.isEnabled = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returns true for the two items handled here and false otherwise, so other menu
                // handlers can take the rest.
                return when (menuItem.itemId) {
                    R.id.menu_booking_cancel -> {
                        val direction =
                            SingleBookingNavDirections.actionToConfirmStatus(
                                Booking.ApprovalState.CANCELLED,
                                navArgs.bookingId,
                            )
                        findNavController().navigate(direction)
                        true
                    }

                    R.id.menu_booking_calendar -> {
                        addToCalendar()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    private fun invalidateMenu(permissions: List<String>?) {
        (activity as AppCompatActivity?)?.invalidateOptionsMenu()
    }

    // The value is not used; the query is only kept observed.
    private fun onServicesLoaded(query: ServiceQuery?) {
    }

    private fun bindBooking(inflater: LayoutInflater, booking: Booking?) {
        if (booking != null) {
            startPostponedEnterTransition()

            val startCalendar = Calendar.getInstance().apply { time = booking.startDate }
            val endCalendar = Calendar.getInstance().apply { time = booking.endDate }
            // A booking counts as all-day when both start and end fall on 00:00 in the device's
            // time zone, so 00:00 to 00:00 the next day qualifies, while 00:30 to 00:45 does not.
            val isAllDay = startCalendar[Calendar.HOUR_OF_DAY] == 0 &&
                startCalendar[Calendar.MINUTE] == 0 &&
                endCalendar[Calendar.HOUR_OF_DAY] == 0 &&
                endCalendar[Calendar.MINUTE] == 0

            // The two patterns swap roles. A timed booking at 14:30 on June 3 shows "14:30" in the
            // date label and "June 3" in the day label, while an all-day booking shows "June 3"
            // and "00:00".
            val dateFormatter = if (isAllDay) "MMMM d" else "HH:mm"
            val dayFormatter = if (isAllDay) "HH:mm" else "MMMM d"
            val date = DateTimeHelper.createDateFormat(dateFormatter)
            val day = DateTimeHelper.createDateFormat(dayFormatter)

            binding.bookingDateLabel.text = date.format(booking.startDate)
            binding.bookingDayLabel.text = day.format(booking.startDate)

            // All-day end labels read endDateInclusive, because endDate at 00:00 would print the
            // following day, e.g. June 4 for a booking that covers only June 3.
            if (isAllDay) {
                binding.bookingEndDateLabel.text = date.format(booking.endDateInclusive)
                binding.bookingEndDayLabel.text = day.format(booking.endDateInclusive)
            } else {
                binding.bookingEndDateLabel.text = date.format(booking.endDate)
                binding.bookingEndDayLabel.text = day.format(booking.endDate)
            }

            binding.headerTitleLabel.text = HtmlUtils.htmlWithBullets(booking.bookable.name)
            binding.bookingId.text = booking.bookingPrefixNumber
            binding.bookingDay.text = booking.formattedDate
            binding.bookingDuration.text = booking.duration

            val account = booking.account
            val company = booking.company

            // TextUtils.concat keeps the styling of both HTML-built parts around the " | "
            // separator.
            binding.accountNameTextView.text = TextUtils.concat(
                HtmlUtils.htmlWithBullets(account.name),
                " | ",
                HtmlUtils.htmlWithBullets(company.name),
            )

            // Each optional row is shown or hidden explicitly on every bind, so a row from an
            // earlier emission never stays visible by mistake.
            if (booking.shouldShowApprovalState()) {
                binding.statusRow.show()
                StatusStyles.bindApprovalState(binding.status, booking.approvalState)
            } else {
                binding.statusRow.hide()
            }

            if (booking.price != null) {
                binding.priceRow.show()
                binding.bookableDetailsPrice.text = booking.price.formattedValue
            } else {
                binding.priceRow.hide()
            }

            // Both a null and an empty policy hide the notice; the same rule applies to the note
            // below.
            if (booking.bookable.policy.isNullOrEmpty().not()) {
                binding.noticePolicy.show()
                binding.policyLabel.text =
                    HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(booking.bookable.policy))
            } else {
                binding.noticePolicy.hide()
            }

            if (booking.bookable.note.isNullOrEmpty().not()) {
                binding.noticeNote.show()
                binding.noteLabel.text =
                    HtmlUtils.trimTrailingWhitespace(HtmlUtils.htmlWithBullets(booking.bookable.note))
            } else {
                binding.noticeNote.hide()
            }

            val bookable = booking.bookable
            ViewCompat.setTransitionName(binding.bookableDetails.root, "bookable_${bookable.id}")
            val activity = activity as AppCompatActivity
            val supportActionBar = activity.supportActionBar!!
            // The action bar title shows the bookable's name, not the booking number.
            supportActionBar.title = HtmlUtils.htmlWithBullets(bookable.name)

            // The shared bookable card is reused here without its slot and info sections.
            binding.bookableDetails.slotGroup.hide()
            binding.bookableDetails.bookableInfo.hide()

            binding.bookableDetails.bookableDetailsTitle.text = HtmlUtils.htmlWithBullets(bookable.name)
            binding.bookableDetails.bookableDetailsCategory.text =
                HtmlUtils.htmlWithBullets(bookable.category.name)
            binding.bookableDetails.bookableDetailsCategoryIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), bookable.category.getIconRes(requireContext())),
            )
            Glide.with(requireContext())
                .load(bookable.coverImage)
                .placeholder(R.drawable.shape_loading)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.shape_loading)
                .into(binding.bookableDetails.bookableImage)

            // Opens the bookable with "booking" as the second argument and pairs the card with the
            // bookable screen through the name "bookable_<id>".
            binding.bookableDetails.root.setOnClickListener {
                val extras = FragmentNavigatorExtras(
                    binding.bookableDetails.root to "bookable_${bookable.id}",
                )
                val direction =
                    SingleBookingNavDirections.actionToBookable(booking.bookable.id, "booking")
                findNavController().navigate(direction, extras)
            }

            // Rows added for a previous booking are removed before adding the current ones.
            for (row in binding.reportTable.findViewsByTag("turnover_question_row")) {
                binding.reportTable.removeView(row)
            }

            // A null question list adds no rows. For each question the first answer with a
            // matching questionId is shown; a question with no answer keeps the inflated row's
            // empty field.
            booking.bookable.questions?.forEach { question ->
                val questionBinding = QuestionRowBinding.inflate(inflater)
                questionBinding.question.text = HtmlUtils.htmlWithBullets(question.question)

                val answer = booking.bookingAnswers?.firstOrNull { it.questionId == question.id }
                if (answer != null) {
                    SurveyAnswerFormatter.displayAnswer(
                        requireContext(),
                        question,
                        answer,
                        questionBinding.fieldValue,
                    )
                }

                binding.reportTable.addView(questionBinding.root)
            }

            // Approve and reject depend on the booking's own permissions, not on the permissions
            // LiveData that drives the cancel menu item.
            if (booking.permissions.contains("booking.booking.state.edit")) {
                binding.approvalButtons.show()

                binding.approveActionMaterialButton.setOnClickListener { onApproveClick(booking, it) }
                binding.rejectActionMaterialButton.setOnClickListener { onDeclineClick(booking, it) }
            } else {
                binding.approvalButtons.hide()
            }

            // Recorded before requestService runs, since the request may fill serviceQuery. Reload
            // is asked for only when no query is held yet.
            serviceQueryMissing = serviceViewModel.serviceQuery.value == null
            serviceViewModel.requestService(
                booking.communityId,
                booking.serviceId,
                reload = serviceViewModel.serviceQuery.value == null,
            )
        }

        // A null booking means there is nothing to show yet, so it is fetched; a missing service
        // query also triggers a fresh booking fetch.
        if (booking == null || serviceQueryMissing) {
            onRefresh()
        }
    }

    /**
     * Goes to the confirmation screen with APPROVED for this booking's id; the clicked view is not
     * used, as in onDeclineClick.
     */
    private fun onApproveClick(booking: Booking, view: View) {
        val direction = SingleBookingNavDirections.actionToConfirmStatus(
            Booking.ApprovalState.APPROVED,
            booking.id,
        )
        findNavController().navigate(direction)
    }

    private fun onDeclineClick(booking: Booking, view: View) {
        val direction = SingleBookingNavDirections.actionToConfirmStatus(
            Booking.ApprovalState.DECLINED,
            booking.id,
        )
        findNavController().navigate(direction)
    }

    /**
     * Does nothing while no booking is loaded. It uses the same all-day rule as bindBooking but
     * passes the raw endDate as the end time.
     */
    private fun addToCalendar() {
        val booking = bookingViewModel.booking.value
        if (booking != null) {
            val startCalendar = Calendar.getInstance().apply { time = booking.startDate }
            val endCalendar = Calendar.getInstance().apply { time = booking.endDate }
            val isAllDay = startCalendar[Calendar.HOUR_OF_DAY] == 0 &&
                startCalendar[Calendar.MINUTE] == 0 &&
                endCalendar[Calendar.HOUR_OF_DAY] == 0 &&
                endCalendar[Calendar.MINUTE] == 0

            // Prefills a new calendar event. The description is a link built from base_url, the
            // community, the service and the booking id, e.g. "<base>/7/booking/3/bookings/42".
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCalendar.timeInMillis)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.timeInMillis)
                putExtra(CalendarContract.Events.TITLE, booking.bookable.name)
                putExtra(
                    CalendarContract.Events.DESCRIPTION,
                    "${getString(R.string.base_url)}/${booking.communityId}/booking/${booking.serviceId}/bookings/${booking.id}",
                )
                // A null or empty location leaves the field out rather than sending an empty
                // value.
                if (booking.bookable.location.isNullOrEmpty().not()) {
                    putExtra(CalendarContract.Events.EVENT_LOCATION, booking.bookable.location)
                }
                if (isAllDay) {
                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                }
                // The event is marked free, so the calendar does not treat that time as busy.
                putExtra(
                    CalendarContract.Events.AVAILABILITY,
                    CalendarContract.Events.AVAILABILITY_FREE,
                )
            }
            startActivity(intent)
        }
    }
}
