/*
 * Drives a booking form in which a bookable id chosen through selectBookable feeds flows for the
 * bookable, its title, its scheme and its survey questions. The id, a paging offset and the
 * selected period range combine into a slot query. Each distinct query reloads the slot selection
 * form from the booking API and keeps the previous form data while loading or after an error.
 * Tapping slots widens or narrows the range, which starts a new query whose returned selection and
 * price are exposed. createBooking needs a bookable and a loaded selection with both period keys.
 */
package com.ixretec.ixretec.ui.booking.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.form.SurveyViewModel
import app.repository.AccountRepository
import app.repository.BookingRepository
import app.file.transfer.FileUploaderV2

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.BookingScheme
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotSelectionForm
import com.ixretec.ixretec.api.model.CreateBooking
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import java.util.Calendar
import java.util.Date

class CreateBookingViewModel(
    fileUploader: FileUploaderV2,
    accountRepository: AccountRepository,
    private val bookingRepository: BookingRepository,
    private val bookingApi: BookingApi,
) : SurveyViewModel(fileUploader) {

    val account = accountRepository.accountFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    private val bookableIdState = MutableStateFlow<String?>(null)
    /**
     * Nulls are dropped, so every flow built on this stays silent until selectBookable has run.
     */
    private val bookableIdFlow = bookableIdState.filterNotNull()

    /**
     * flatMapLatest stops observing the previous bookable when the id changes, and null emissions
     * from the repository are skipped.
     */
    val bookable: Flow<Bookable> = bookableIdFlow.flatMapLatest {
        bookingRepository.observeBookable(it, null)
    }.filterNotNull()

    val bookableTitle: LiveData<TurnoverReportingViewModel.FormattedText> = bookable.map {
        TurnoverReportingViewModel.FormattedText(R.string.create_booking_title_format, it.name)
    }.asLiveData(viewModelScope.coroutineContext)

    val formItems = formQuestions.asLiveData(viewModelScope.coroutineContext)

    val scheme: LiveData<BookingScheme?> = bookable.map { it.scheme }.asLiveData(viewModelScope.coroutineContext)

    /**
     * A bookable without questions yields an empty list rather than null.
     */
    override val questions: Flow<List<SurveyQuestion>>
        get() = bookable.map { it.questions ?: listOf() }

    private val pagingOffset = MutableStateFlow<Int?>(null)
    private val surveyAnswers = answersLiveData.distinctUntilChanged().map { it.values.toMutableList() }

    /**
     * Holds the first and last period of the picked range, and null means nothing is picked.
     */
    private val selectedPeriodRange: MutableStateFlow<Pair<TurnoverPeriod, TurnoverPeriod>?> = MutableStateFlow(null)

    var selectedDate: Date? = null
        private set

    /**
     * Setting the id and clearing the range together yields one new slot query. Without a time,
     * the earlier paging offset is kept.
     */
    fun selectBookable(bookableId: String, time: Calendar?) {
        bookableIdState.value = bookableId
        selectedPeriodRange.value = null
        if (time != null) {
            setDateOffset(time.time)
            selectedDate = time.time
        }
        reset()
    }

    /**
     * Does nothing until a form has loaded or when the form's paging gives no next offset. A new
     * offset changes the slot query and reloads the form.
     */
    fun nextPage() {
        slotFormState.value?.data?.paging?.next?.let { pagingOffset.value = it }
    }

    fun previousPage() {
        slotFormState.value?.data?.paging?.prev?.let { pagingOffset.value = it }
    }

    /**
     * Once setHasChanges(false) is called, hasChanges reports false until setHasChanges(true)
     * clears this flag.
     */
    private var changesDiscarded = false

    /**
     * The form has changes once a question is answered or slots are picked, until they are
     * discarded.
     */
    fun hasChanges(): Boolean =
        !changesDiscarded && (answers.value.isNotEmpty() || selectedPeriodRange.value != null)

    fun setHasChanges(hasChanges: Boolean) {
        changesDiscarded = !hasChanges
    }

    fun clearSelectedRange() {
        selectedPeriodRange.value = null
    }

    // The paging offset is expressed in epoch seconds
    fun setDateOffset(date: Date) {
        // For example, a date of 1700000000500 ms becomes offset 1700000000.
        val timeSeconds = (date.time/1000).toInt()
        pagingOffset.value = timeSeconds
    }

    data class SlotQuery(val bookableId: String, val from: Int?, val startPeriod: String?, val endPeriod: String?)

    /**
     * combine emits once every source has a value; the state flows start with null, so the first
     * query comes right after the id is set. Equal queries in a row are dropped, so they do not
     * trigger a reload.
     */
    private val slotQuery = combine(bookableIdFlow, pagingOffset, selectedPeriodRange) { id, from, range ->
        SlotQuery(id, from, range?.first?.id, range?.second?.id)
    }.distinctUntilChanged()

    /**
     * flatMapLatest cancels a request still in flight when a newer query arrives.
     */
    private val slotForm = slotQuery.flatMapLatest { query ->
        flow<Resource<BookingSlotSelectionForm>> {
            // Passing the old data on keeps the current slots visible while loading and after a
            // failure.
            val oldValue = slotFormState.value?.data
            emit(Resource.loading(oldValue))
            try {
                val apiResponse = bookingApi.getBookingSlotSelectionForm(query.bookableId, query.from, query.startPeriod, query.endPeriod)
                if (apiResponse.isSuccessful)
                    // A successful response with no body throws here, and the catch below turns
                    // that into an error resource.
                    emit(Resource.success(apiResponse.body()!!))
                else
                    emit(Resource.error(ApiError(Resource.ErrorType.SERVER_ERROR, null), oldValue))
            } catch (throwable: Throwable) {
                emit(Resource.error(ApiResponse<BookingSlotSelectionForm>(throwable).error!!, oldValue))
            }
        }
    }

    val slotFormState: LiveData<Resource<BookingSlotSelectionForm>> = slotForm.asLiveData(viewModelScope.coroutineContext)

    /**
     * Both are null until a form with data has loaded.
     */
    val selection = slotFormState.map { r -> r.data?.selection }
    val price = slotFormState.map { r -> r.data?.price }

    fun selectSlot(slotRowSlot: BookingSlotRowSlot) {
        val newPeriod: TurnoverPeriod = slotRowSlot.period
        val oldRange = selectedPeriodRange.value
        var periodStart = oldRange?.first
        var periodEnd = oldRange?.second

        // Widen the range so that it includes the tapped slot
        periodStart = periodStart.takeIf { it == null || newPeriod.startDate >= it.startDate } ?: newPeriod
        periodEnd = periodEnd.takeIf { it == null || newPeriod.startDate <= it.startDate } ?: newPeriod

        // When the tapped period starts where the range starts and ends where the range's last
        // period ends, the whole selection is cleared.
        if (newPeriod.startDate == oldRange?.first?.startDate && newPeriod.endDate == oldRange?.second?.endDate) {
            periodStart = null
            periodEnd = null
        } else {
            // Uses the selected periods the server returned for the current range, so with P3, P4,
            // P5 selected, tapping P3 moves the start to P4 and tapping P5 moves the end to P4.
            val currentSelection = slotFormState.value?.data?.selection?.selectedPeriods ?: listOf()

            // Tapping an edge of the current range removes that edge from it
            if (newPeriod.startDate == oldRange?.first?.startDate)
                periodStart = currentSelection.getOrNull(1)

            if (newPeriod.startDate == oldRange?.second?.startDate)
                periodEnd = currentSelection.dropLast(1).lastOrNull()
        }

        // If either edge is gone, such as after shrinking a range that has too few returned
        // periods, the whole selection is cleared.
        val newRange = if (periodStart != null && periodEnd != null) periodStart to periodEnd else null
        selectedPeriodRange.value = newRange
    }

    /**
     * Each call returns a new LiveData that sends one request. A selected bookable and a selection
     * with both period keys are required, or the non-null assertions throw.
     */
    fun createBooking() = liveData<Resource<Booking>>(viewModelScope.coroutineContext) {
        emit(Resource.loading(null))
        val bookingId = bookableIdState.value!!
        val surveyAnswers = SurveySubmissionRequest(answers.value.values.toMutableList())
        val request = CreateBooking(surveyAnswers, selection.value!!.startPeriodKey!!, selection.value!!.endPeriodKey!!)
        emit(bookingRepository.createBooking(bookingId, request))
    }
}
