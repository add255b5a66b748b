/*
 * Drives a three-page message composition flow: channel, then target group and message type, then
 * a form chosen by message type. The public MessageFormScreen collects flows from the form and
 * targeting view models into Compose state. It runs side effects keyed on that state: moving
 * pages, loading issue types, handling send results, showing errors and asking for location
 * permissions. It then hands plain values and lambdas to a private overload of the same name. That
 * overload builds the scaffold, top bar and send button, and shows one step view per pager page,
 * picking the form view by the runtime type of the message fields.
 */
package com.ixretec.ixretec.ui.message_write.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.util.MessageTypes
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.model.LatLng
import app.ui.warning.EventFormFields
import app.ui.warning.WarningFormFields
import app.ui.warning.UpdateMsgFormFields
import app.ui.warning.SupplyFormFields
import app.ui.warning.SurveyFormFields
import kotlinx.coroutines.launch
import eventwrite.ChannelSelectStepView
import eventwrite.EventWriteView
import eventwrite.WarningWriteView
import eventwrite.NewMessageWriteView
import eventwrite.GroupSelectStepView
import eventwrite.SupplyWriteView
import eventwrite.SurveyWriteView
import pagedform.PagedFormScaffold
import java.util.Locale

/**
 * Main screen for composing a message.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MessageFormScreen(
    viewModel: MessageFormViewModel,
    targetingViewModel: TargetingViewModel,
    resultViewModel: MessageWriteViewModel,
    onClickEntityInfo: (Company) -> Unit,
    onClickSummaryLine: () -> Unit,
    onClickWriteTarget: (Channel?) -> Unit,
    onRequestLocationEnabled: () -> Unit,
    onNavigateBack: () -> Unit
) {
    // Flows read without an initial value use their current value. Flows given an initial value
    // start from it until they first emit.
    val uiState by viewModel.getFormState().collectAsState()
    val company by viewModel.companyFlow.collectAsState()
    // account and communityEntity start as null, so every use of them below has to cope with null
    // until they emit.
    val account by viewModel.accountFlow.collectAsState(initial = null)
    val navigateToNextPage by viewModel.channelSelectedFlow.collectAsState()
    val selectedChannel by viewModel.selectedChannelFlow.collectAsState()
    val communityEntity by viewModel.communityFlow.collectAsState(initial = null)
    val issueTypes by viewModel.issueTypes.collectAsState()
    val sendResult by viewModel.submitResultFlow.collectAsState()
    val locationState by viewModel.locationState.collectAsState()
    // Both target sentences start as empty strings. quickList starts as null, which the quick-list
    // effect skips.
    val summaryLineText by targetingViewModel.querySentenceIncluding.collectAsState(initial = "")
    val writeTargetText by targetingViewModel.querySentenceExcluding.collectAsState(initial = "")
    val quickList by targetingViewModel.queryResult.collectAsState(initial = null)
    val targets by targetingViewModel.listToShow.collectAsState(initial = emptyList())

    // One remembered host is shared by the result effect, the error effect and the page
    // validators, so all snackbars queue in the same place.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // The scope belongs to the composition, which lets plain callbacks such as onValidatePage
    // start suspend work like showSnackbar.
    val scope = rememberCoroutineScope()
    // Pages: 0 = channel, 1 = message type, 2 = message form
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 3 })
    // This scroll state is shared with the paged form and the top bar, whose elevation depends on
    // it.
    val scrollState = rememberScrollState()

    // When the channel-selected flag turns true, this effect moves one page forward and then
    // resets the flag. For example, picking a channel on page 0 animates to page 1 and sets the
    // flag back to false, so the next selection can fire again. The animation runs in the
    // composition scope instead of the effect's own, so flipping the key to false does not cancel
    // it midway.
    LaunchedEffect(navigateToNextPage) {
        if (navigateToNextPage) {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                viewModel.resetChannelSelected()
            }
            // This runs right away and does not wait for the page animation. It gives the
            // targeting model the selected channel's community id, id and limit target.
            selectedChannel?.let { targetingViewModel.setBaseContext(it.communityId, it.id, it.limitTargetId) }
        }
    }

    // The effect reruns when quickList, targets or uiState changes, yet it only forwards
    // quickList. A null quickList does nothing.
    LaunchedEffect(quickList, targets, uiState) {
        quickList?.let { viewModel.selectQuickList(it) }
    }

    // True only in the message-write state when the message fields are WarningFormFields. It
    // serves only as the key of the effect below.
    val isIssueForm = if (uiState is ComposeState.MessageWriteState) {
        (uiState as ComposeState.MessageWriteState).messageWriteStep.message is WarningFormFields
    } else {
        false
    }
    // Runs on first composition and every time isIssueForm flips, loading issue types for the
    // community in either case. communityEntity is read when the effect runs and is not a key, so
    // a null value at that moment means no load.
    LaunchedEffect(isIssueForm) {
        if (communityEntity != null) {
            viewModel.loadIssueTypes(communityEntity!!.id)
        }
    }

    // Reacts to the submit result. SUCCESS passes the data to the result model, clears the
    // targeting selection and leaves the screen. ERROR shows a snackbar built from the error type.
    // LOADING and null do nothing.
    LaunchedEffect(sendResult) {
        when (sendResult?.status) {
            Resource.Status.SUCCESS -> {
                sendResult?.data?.let { resultViewModel.setMessage(it) }
                targetingViewModel.clearSelection()
                onNavigateBack()
            }
            Resource.Status.ERROR -> {
                sendResult?.let {
                    // An ERROR result must carry a non-null error; the !! throws otherwise.
                    snackbarHostState.showSnackbar(
                        context.getString(viewModel.getErrorMessageResId(it.error!!.errorType))
                    )
                }
            }
            else -> {}
        }
    }

    // showSnackbar suspends until the snackbar is dismissed, so clearError runs only after that.
    // Clearing changes the key, so a later message shows again.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }

    // Coarse and fine location are requested together.
    val locationPermissionsState = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    )
    // On the form page of an issue, ask for location permissions and then for the location to be enabled
    LaunchedEffect(locationPermissionsState.revokedPermissions, pagerState.currentPage) {
        // Runs when the page changes or when the set of revoked permissions changes. If no
        // permission has been granted yet, it launches the request. Once the user grants them, the
        // revoked set changes, the effect reruns, and this time it asks for location to be
        // enabled. uiState is read as it stands and is not a key.
        if (pagerState.currentPage == 2 && uiState is ComposeState.MessageWriteState) {
            if ((uiState as ComposeState.MessageWriteState).messageWriteStep.message is WarningFormFields) {
                if (locationPermissionsState.allPermissionsGranted) {
                    onRequestLocationEnabled()
                } else {
                    locationPermissionsState.launchMultiplePermissionRequest()
                }
            }
        }
    }

    // System back does the same as the close button: it clears the targeting selection first, then
    // navigates back.
    BackHandler {
        targetingViewModel.clearSelection()
        onNavigateBack()
    }

    // isSending stays true after SUCCESS as well as during LOADING, so sending stays blocked while
    // the screen closes. Issue types fall back to an empty list when the resource has no data.
    MessageFormScreen(
        uiState = uiState,
        company = company,
        communityEntity = communityEntity,
        account = account,
        issueTypes = issueTypes.data ?: emptyList(),
        summaryLineText = summaryLineText,
        writeTargetText = writeTargetText,
        isSending = sendResult?.status == Resource.Status.LOADING ||
            sendResult?.status == Resource.Status.SUCCESS,
        locationState = locationState,
        onValidatePage = { page ->
            when (page) {
                // Page 0 passes only once a channel is selected. It reads the flow's value
                // directly, so it checks the latest selection rather than the last recomposed one.
                // On failure it shows the same string resource as page 1.
                0 -> if (viewModel.selectedChannelFlow.value == null) {
                    scope.launch { snackbarHostState.showSnackbar(context.getString(2132017520)) }
                    false
                } else {
                    true
                }
                // Page 1 passes only when the view model reports the target as configured.
                1 -> if (!viewModel.isTargetConfigured()) {
                    scope.launch { snackbarHostState.showSnackbar(context.getString(2132017520)) }
                    false
                } else {
                    true
                }
                // Page 2 returns whatever runValidation returns. Any other page index fails.
                2 -> viewModel.runValidation()
                else -> false
            }
        },
        pagerState = pagerState,
        scrollState = scrollState,
        snackbarHostState = snackbarHostState,
        onSelectChannel = { channel -> viewModel.selectChannel(channel) },
        onClickEntityInfo = onClickEntityInfo,
        onClickSummaryLine = onClickSummaryLine,
        onClickWriteTarget = onClickWriteTarget,
        onSend = { viewModel.submitMessage() },
        onSetValidationCheck = { validationCheck -> viewModel.setValidationCheck(validationCheck) },
        onSelectMsgType = { msgType -> viewModel.setMessageType(msgType) },
        onRequestLocationEnabled = onRequestLocationEnabled,
        onLocationStateChange = { state -> viewModel.updateLocationState(state) },
        onLocationSelected = { location -> viewModel.fetchAddress(location) },
        onLocationStringChange = { locationString -> viewModel.updateLocationAddress(locationString) },
        onClose = {
            targetingViewModel.clearSelection()
            onNavigateBack()
        },
        onFormDataChange = { viewModel.updateFormValue(it) }
    )
}

/**
 * A stateless overload: every piece of data and every action comes in through parameters, so it
 * holds no view-model references.
 */
@Composable
private fun MessageFormScreen(
    uiState: ComposeState,
    company: Company?,
    account: Account?,
    communityEntity: CommunityEntity?,
    issueTypes: List<IssueType>,
    summaryLineText: CharSequence,
    writeTargetText: CharSequence,
    onValidatePage: (Int) -> Boolean,
    pagerState: PagerState,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
    isSending: Boolean,
    onSelectChannel: (Channel) -> Unit,
    onClickEntityInfo: (Company) -> Unit,
    onClickSummaryLine: () -> Unit,
    onClickWriteTarget: (Channel?) -> Unit,
    onSend: () -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    onSelectMsgType: (MsgTypeEnum) -> Unit,
    locationState: SelectionState,
    onRequestLocationEnabled: () -> Unit,
    onLocationStateChange: (SelectionState) -> Unit,
    onLocationSelected: (LatLng) -> Unit,
    onLocationStringChange: (String) -> Unit,
    onClose: () -> Unit,
    onFormDataChange: (ScheduleInfo) -> Unit
) {
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Set to true by the send button after validation passes, then handed to each form view
    // together with onSend. Nothing in this file sets it back to false.
    val submitRequested = remember { mutableStateOf(false) }

    // Before the message-write state exists, the title uses MsgTypeEnum.MESSAGE.
    val msgType = (uiState as? ComposeState.MessageWriteState)?.messageWriteStep?.config?.messageType
        ?: MsgTypeEnum.MESSAGE
    // The type label is lowercased before it is put into the format string, and then only the
    // first character of the whole title is uppercased. For example, a label "Survey" appears as
    // "survey" inside the text. Locale.ROOT keeps case mapping the same on every device locale.
    val title = context.getString(
        2132018247,
        MessageTypes.messageTypeLabel(context, msgType).lowercase(Locale.ROOT)
    ).replaceFirstChar { it.uppercase(Locale.ROOT) }

    // Clearing focus first ends text editing before validation runs. The button checks only the
    // current page and, on success, sets submitRequested. It never calls onSend itself.
    val sendButton: @Composable (Modifier) -> Unit = { msgBtnModifier ->
        ActionButton(
            onClick = {
                focusManager.clearFocus()
                if (onValidatePage(pagerState.currentPage)) {
                    submitRequested.value = true
                }
            },
            modifier = msgBtnModifier
        ) {
            Icon(imageVector = Icons.Default.Send, contentDescription = null)
        }
    }

    // The close button calls onClose. The top bar gets 4 dp of elevation once the content has
    // scrolled and 0 dp at the top.
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        topBar = {
            TopAppBar(
                title = {},
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
                elevation = (if (scrollState.value > 0) 4 else 0).dp
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        PagedFormScaffold(
            modifier = Modifier.padding(paddingValues).nestedScroll(nestedScrollInterop),
            onValidatePage = onValidatePage,
            onSend = onSend,
            title = title,
            pagerState = pagerState,
            scrollState = scrollState,
            pageContent = { page ->
                when (page) {
                    // Page 0 reads channelSelectStep straight from uiState without a cast, so it
                    // renders whatever the state type.
                    0 -> ChannelSelectStepView(state = uiState.channelSelectStep, onChannelSelected = onSelectChannel)
                    // Page 1 shows content only while the state is GroupSelectState; in any other
                    // state the page stays empty.
                    1 -> {
                        (uiState as? ComposeState.GroupSelectState)?.let { state ->
                            GroupSelectStepView(
                                state.groupSelectStep,
                                company,
                                summaryLineText,
                                writeTargetText,
                                onClickEntityInfo,
                                onClickSummaryLine,
                                onClickWriteTarget,
                                onSelectMsgType
                            )
                        }
                    }
                    // Page 2 shows content only in MessageWriteState. Every form view gets a
                    // private flag from the account's visibility, and a null account counts as not
                    // private. Only the warning view also gets issue types and the location state
                    // and callbacks. A message type with no matching branch shows a plain text
                    // notice.
                    2 -> {
                        (uiState as? ComposeState.MessageWriteState)?.let { state ->
                            val formState = state.messageWriteStep
                            when (formState.message) {
                                is UpdateMsgFormFields -> NewMessageWriteView(
                                    formState,
                                    formState.message as UpdateMsgFormFields,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onFormDataChange,
                                    onClickSummaryLine
                                )
                                is EventFormFields -> EventWriteView(
                                    state,
                                    communityEntity,
                                    formState.message as EventFormFields,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onClickSummaryLine
                                )
                                is SupplyFormFields -> SupplyWriteView(
                                    formState,
                                    formState.message as SupplyFormFields,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onClickSummaryLine
                                )
                                is SurveyFormFields -> SurveyWriteView(
                                    formState,
                                    formState.message as SurveyFormFields,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onClickSummaryLine
                                )
                                is WarningFormFields -> WarningWriteView(
                                    formState,
                                    formState.message as WarningFormFields,
                                    issueTypes,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    submitRequested,
                                    onSetValidationCheck,
                                    onSend,
                                    onClickSummaryLine,
                                    locationState,
                                    onRequestLocationEnabled,
                                    onLocationStateChange,
                                    onLocationSelected,
                                    onLocationStringChange
                                )
                                else -> Text("Unsupported message type")
                            }
                        }
                    }
                }
            },
            isSending = isSending,
            sendButton = sendButton
        )
    }
}
