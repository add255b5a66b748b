/*
 * Drives the event-registration flow as a Compose screen built on the state flow of
 * EventRegistrationViewModel2. Each new state is collected and handled: an Error becomes a
 * snackbar, a Success passes the event to the result view model and leaves the screen, and
 * entering OngoingCheckout opens the checkout URL. A Form state renders a three-step stepper
 * (attendees, comment, confirmation) with a total-price line. A Failure state renders a retry
 * view. Back presses close the attendee overlay first; otherwise, while unsaved work exists, they
 * open a discard dialog instead of leaving.
 */
package app.messages.compose

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.MonetaryValue
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationForm
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationUIState
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel2
import com.ixretec.ixretec.util.CurrencyFormatter
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.SecondaryTextButton
import app.ixretec.compose.TextButtonIxretec
import app.registration.steps.AddAttendeesView
import app.registration.steps.CheckoutStepView
import app.registration.steps.CommentStepView
import app.registration.steps.ConfirmationStepView
import app.ui.stepper.StepperScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The arrow only calls onBack; deciding whether to leave or to ask for confirmation is up to the
 * caller.
 */
@Composable
internal fun EventRegistrationTopAppBar(
    scrollState: ScrollState,
    onBack: () -> Unit,
) {
    val backgroundColor = MaterialTheme.colors.surface
    // the bar only casts a shadow once the content has been scrolled
    val elevation = (if (scrollState.value > 0) 4 else 0).dp
    TopAppBar(
        title = { Text(text = stringResource(R.string.event_registration)) },
        windowInsets = AppBarDefaults.topAppBarWindowInsets,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}

/**
 * Public entry point: viewModel supplies and changes the state, resultViewModel receives the
 * registered event on success, and onOpenCheckoutUrl is handed the checkout URL.
 */
@Composable
fun EventRegistrationScreen(
    navController: NavController,
    viewModel: EventRegistrationViewModel2,
    resultViewModel: EventRegistrationViewModel,
    onOpenCheckoutUrl: (String?) -> Unit
) {
    // Every branch below reads this value, so each emission from the view model recomposes the
    // whole screen.
    val uiState by viewModel.state.collectAsState()
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope belongs to the composition rather than to an effect, so snackbars launched from
    // it are not cancelled when an effect restarts, and it can be used from plain callbacks such
    // as canMoveToStep.
    val scope = rememberCoroutineScope()

    // Keyed on the whole state, so the effect reruns whenever a state that is not equal to the
    // previous one arrives. An Error whose message is null does nothing here.
    LaunchedEffect(uiState) {
        when (val state = uiState) {
            is EventRegistrationUIState.Error -> {
                state.message?.let { message ->
                    scope.launch { snackbarHostState.showSnackbar(message) }
                    viewModel.clearError()
                }
            }
            is EventRegistrationUIState.Success -> {
                // The event is handed to the result view model before popping, so it is already
                // set when the previous destination resumes.
                resultViewModel.selectEvent(state.event)
                navController.popBackStack()
            }

            else -> {}
        }
    }

    // Keyed on a Boolean, so this runs once when the state becomes OngoingCheckout and once when
    // it stops being one, where the cast yields null and nothing opens. A new URL that arrives
    // while staying in OngoingCheckout does not reopen it.
    LaunchedEffect(uiState is EventRegistrationUIState.OngoingCheckout) {
        (uiState as? EventRegistrationUIState.OngoingCheckout)?.checkoutUrl?.let { url ->
            onOpenCheckoutUrl(url)
        }
    }

    // True only for a Form state whose attendee overlay is open.
    val isAddingAttendees = uiState is EventRegistrationUIState.Form &&
        (uiState as? EventRegistrationUIState.Form)?.isAddingAttendees == true

    // While the overlay is open, Back only closes it; the next handler is disabled in that case,
    // so at most one of the two is active.
    BackHandler(enabled = isAddingAttendees) {
        viewModel.toggleAddAttendees()
    }

    // Back asks for confirmation instead of leaving whenever hasUnsavedChanges is true and the
    // attendee overlay is closed.
    BackHandler(enabled = hasUnsavedChanges(uiState) && !isAddingAttendees) {
        viewModel.toggleDiscardChangesDialog()
    }

    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        topBar = {
            EventRegistrationTopAppBar(
                scrollState = scrollState,
                onBack = {
                    if (hasUnsavedChanges(uiState)) {
                        viewModel.toggleDiscardChangesDialog()
                    } else {
                        navController.popBackStack()
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { paddingValues ->
        when (val state = uiState) {
            is EventRegistrationUIState.Form -> {
                // state and uiState are the same object here; uiState is passed as well because
                // RegistrationFormView casts it again for isLoading.
                RegistrationFormView(
                    state,
                    paddingValues,
                    viewModel,
                    uiState,
                    scope,
                    snackbarHostState,
                    context
                )
            }

            is EventRegistrationUIState.Failure -> {
                // The first callback retries and the second clears the error. States other than
                // Form and Failure leave the body empty, though the discard dialog below can still
                // appear.
                CheckoutStepView(
                    { retry(state, onOpenCheckoutUrl, viewModel) },
                    { viewModel.clearError() }
                )
            }

            else -> {
            }
        }

        // Only Form, OngoingRegistration and OngoingCheckout carry showDiscardChangesDialog; every
        // other state never shows the dialog.
        val showDiscardDialog =
            (uiState is EventRegistrationUIState.Form &&
                (uiState as EventRegistrationUIState.Form).showDiscardChangesDialog) ||
                (uiState is EventRegistrationUIState.OngoingRegistration &&
                    (uiState as EventRegistrationUIState.OngoingRegistration).showDiscardChangesDialog) ||
                (uiState is EventRegistrationUIState.OngoingCheckout &&
                    (uiState as EventRegistrationUIState.OngoingCheckout).showDiscardChangesDialog)

        if (showDiscardDialog) {
            // Cancel or an outside tap only toggles the flag off; Discard toggles it and then pops
            // the back stack.
            DiscardChangesAlertDialog(
                onDismiss = { viewModel.toggleDiscardChangesDialog() },
                onConfirm = { navController.popBackStack() }
            )
        }
    }

    // Drawn after the Scaffold so the overlay sits above the whole screen, scaling in and out.
    // Both callbacks toggle the same flag, so either exit route closes it.
    AnimatedVisibility(
        visible = (uiState as? EventRegistrationUIState.Form)?.isAddingAttendees == true,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        (uiState as? EventRegistrationUIState.Form)?.let { formState ->
            AddAttendeesOverlay(
                viewModel,
                formState,
                scrollState,
                { viewModel.toggleAddAttendees() },
                { viewModel.toggleAddAttendees() }
            )
        }
    }
}

// An ongoing registration or checkout, or a form with attendees, is not left without confirmation
private fun hasUnsavedChanges(uiState: EventRegistrationUIState): Boolean =
    uiState is EventRegistrationUIState.OngoingRegistration ||
        uiState is EventRegistrationUIState.OngoingCheckout ||
        !(uiState as? EventRegistrationUIState.Form)?.form?.attendees.isNullOrEmpty()

/**
 * Reopens the existing checkout URL for an OngoingCheckout state; any other state asks the view
 * model to retry.
 */
private fun retry(
    state: EventRegistrationUIState,
    onOpenCheckoutUrl: (String?) -> Unit,
    viewModel: EventRegistrationViewModel2
) {
    if (state is EventRegistrationUIState.OngoingCheckout) {
        onOpenCheckoutUrl(state.checkoutUrl)
    } else {
        viewModel.retry()
    }
}

/**
 * Builds the stepper for a Form state; the pager starts at the state's currentStep and has three
 * pages.
 */
@Composable
private fun RegistrationFormView(
    state: EventRegistrationUIState.Form,
    paddingValues: PaddingValues,
    viewModel: EventRegistrationViewModel2,
    uiState: EventRegistrationUIState,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // three steps: attendees, comment and confirmation
    val pagerState = rememberPagerState(initialPage = state.currentStep) { 3 }
    val event = state.event
    // A null price means the total line reads as a free event.
    val price = event.pricing?.pricePerUnit
    // Falls back to false only when uiState is not a Form.
    val isLoading = (uiState as? EventRegistrationUIState.Form)?.isLoading ?: false

    EventRegistrationScreen(
        event = event,
        showNotice = state.showNotice,
        form = state.form,
        pagerState = pagerState,
        modifier = Modifier.padding(paddingValues),
        attendees = state.attendees,
        price = price,
        onCommentChanged = { comment -> viewModel.setComment(comment) },
        onSubmit = { viewModel.submitEventRegistration() },
        isLoading = isLoading,
        canMoveToStep = { step ->
            when (step) {
                // The stepper asks this callback with a step index. For step 0 the answer is true
                // only if attendees exist; otherwise a snackbar explains why and false is
                // returned.
                0 -> {
                    if (viewModel.hasAttendees()) true else {
                        // The callback must return a Boolean at once, so the snackbar is launched
                        // rather than awaited.
                        scope.launch {
                            snackbarHostState.showSnackbar(context.getString(R.string.no_attendee_selected))
                        }
                        false
                    }
                }
                // The comment step never blocks.
                1 -> true
                // The confirmation step defers to the view model's canSubmit; any index beyond 2
                // is refused.
                2 -> viewModel.canSubmit()
                else -> false
            }
        },
        onAttendeeAddClick = { viewModel.toggleAddAttendees() },
    )

    // Shown over the form while the state flag is set; dismissing asks the view model to clear it.
    if (state.showCheckoutCanceled) {
        CheckoutCanceledAlertDialog(
            onDismiss = { viewModel.dismissCheckoutCanceled() }
        )
    }
}

@Composable
private fun CheckoutCanceledAlertDialog(
    onDismiss: () -> Unit,
) {
    // Both the OK button and a dismiss request clear the dialog through the same callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButtonIxretec(onClick = onDismiss) {
                Text(text = stringResource(R.string.ok))
            }
        },
        title = {
            Text(text = stringResource(R.string.checkout_canceled))
        },
        text = {
            Text(text = stringResource(R.string.checkout_canceled_message))
        }
    )
}

@Composable
private fun CheckoutSection() {
    // Footer used only for paid events: a centred row with the "powered by" text next to the
    // Stripe wordmark, tinted with the same onSurface color as the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.powered_by),
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier.padding(end = 4.dp),
                style = MaterialTheme.typography.body2
            )
            Icon(
                painter = painterResource(R.drawable.ic_powered_by_stripe_wordmark),
                contentDescription = "stripe logo",
                modifier = Modifier.padding(top = 4.dp),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

@Composable
private fun DiscardChangesAlertDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Discard calls onDismiss before onConfirm, so the dialog flag is already cleared when the
    // caller navigates away.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButtonIxretec(
                onClick = {
                    onDismiss()
                    onConfirm()
                },
            ) {
                Text(text = stringResource(R.string.discard))
            }
        },
        dismissButton = {
            SecondaryTextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        text = {
            Text(text = stringResource(R.string.discard_changes_message))
        },
    )
}

/**
 * Maps an Event and form data onto StepperScreen's arguments; its parameter list differs from the
 * public overload, so the two calls resolve separately.
 */
@Composable
private fun EventRegistrationScreen(
    event: Event,
    showNotice: Boolean,
    form: EventRegistrationForm,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    attendees: Set<ProfileListItem>,
    price: MonetaryValue?,
    onCommentChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    isLoading: Boolean,
    canMoveToStep: (Int) -> Boolean,
    onAttendeeAddClick: () -> Unit,
) {
    // A paid event gets a lock icon, the pre-payment title and the checkout footer; a free event
    // gets none of these and the plain title.
    val icon = if (event.isPaid) painterResource(R.drawable.ic_locked) else null
    val title = if (!event.isPaid) {
        stringResource(R.string.title)
    } else {
        stringResource(R.string.pre_payment_confirmation_title)
    }
    val footer: (@Composable () -> Unit)? = if (!event.isPaid) null else (@Composable { CheckoutSection() })
    // The notice header appears only while showNotice is true.
    val header: (@Composable () -> Unit)? = if (showNotice) (@Composable {
        Text(text = stringResource(R.string.registration_notice))
    }) else null

    // StepperScreen's arguments are passed positionally, so their order must match its signature.
    // The interop connection lets this scrolling content take part in nested scrolling with an
    // enclosing Android View.
    StepperScreen(
        modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        canMoveToStep,
        onSubmit,
        title,
        icon,
        getFormattedTotalAmountText(price, attendees.size),
        pagerState,
        content = { step ->
            when (step) {
                0 -> AddAttendeesView(attendees, onAttendeeAddClick)
                1 -> CommentStepView(form, onCommentChanged)
                2 -> ConfirmationStepView(event, attendees, form.comment)
            }
        },
        header = header,
        footer = footer,
        showStepIndicator = true,
        isLoading = isLoading,
    )
}

/**
 * Builds the total line as a label, a bullet, then price per unit multiplied by attendee count.
 */
@Composable
fun getFormattedTotalAmountText(
    price: MonetaryValue?,
    attendees: Int
): String {
    if (price == null) {
        return stringResource(R.string.free_event)
    }
    // A missing or unparsable value counts as 0.0; for example "12.50" with 3 attendees gives
    // 37.5, while "abc" gives 0.0.
    val priceValue = price.value?.toDoubleOrNull() ?: 0.0
    val totalAmount = attendees * priceValue
    // With a currency the total is formatted as money in that currency; without one it is
    // formatted as a plain number.
    val formattedAmount = price.currency?.let { CurrencyFormatter.format(totalAmount, it) } ?: CurrencyFormatter.formatNumber(totalAmount)
    return stringResource(R.string.registration_total) + " • " + formattedAmount
}
