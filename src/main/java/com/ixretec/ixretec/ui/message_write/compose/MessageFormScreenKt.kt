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
import formdata.EntityMessageFormData
import formdata.IssueFormData
import formdata.MessageFormData
import formdata.RequestFormData
import formdata.TaskFormData
import kotlinx.coroutines.launch
import messageforms.ChannelSelection
import messageforms.EntityMessageForm
import messageforms.IssueForm
import messageforms.MessageForm
import messageforms.MsgTypeSelection
import messageforms.RequestForm
import messageforms.TaskForm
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
    val uiState by viewModel.state.collectAsState()
    val company by viewModel.company.collectAsState()
    val account by viewModel.account.collectAsState(initial = null)
    val navigateToNextPage by viewModel.navigateToNextPage.collectAsState()
    val selectedChannel by viewModel.selectedChannel.collectAsState()
    val communityEntity by viewModel.communityEntity.collectAsState(initial = null)
    val issueTypes by viewModel.issueTypes.collectAsState()
    val sendResult by viewModel.sendResult.collectAsState()
    val locationState by viewModel.locationState.collectAsState()
    val summaryLineText by targetingViewModel.summaryLineText.collectAsState(initial = "")
    val writeTargetText by targetingViewModel.writeTargetText.collectAsState(initial = "")
    val quickList by targetingViewModel.quickList.collectAsState(initial = null)
    val targets by targetingViewModel.targets.collectAsState(initial = emptyList())

    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Pages: 0 = channel, 1 = message type, 2 = message form
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 3 })
    val scrollState = rememberScrollState()

    // The page advance runs in the remembered scope, not the effect's own, so resetting the flag
    // in onNavigatedToNextPage restarts this effect without cancelling the scroll. The flag is
    // reset only after the animation has finished.
    LaunchedEffect(navigateToNextPage) {
        if (navigateToNextPage) {
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                viewModel.onNavigatedToNextPage()
            }
            // Targeting is pointed at the chosen channel right away, without waiting for the page
            // animation to end.
            selectedChannel?.let { targetingViewModel.setTarget(it.id, it.type, it.name) }
        }
    }

    // Only quickList is read, but targets and uiState are keys too, so the quick list is applied
    // again whenever either of them changes.
    LaunchedEffect(quickList, targets, uiState) {
        quickList?.let { viewModel.applyQuickList(it) }
    }

    // True only once a message type has been chosen and its form data is an issue form.
    val isIssueForm = if (uiState is MessageFormUiState.HasSelectedMsgType) {
        (uiState as MessageFormUiState.HasSelectedMsgType).formState.formData is IssueFormData
    } else {
        false
    }
    // Reruns when the form switches to or from an issue form. Nothing is loaded while the
    // community entity is still null.
    LaunchedEffect(isIssueForm) {
        if (communityEntity != null) {
            viewModel.loadIssueTypes(communityEntity!!.id)
        }
    }

    // On success the result is handed to the result view model, targeting is cleared and the
    // screen closes. On error a snackbar is shown. Loading, other statuses and a null result are
    // ignored.
    LaunchedEffect(sendResult) {
        when (sendResult?.status) {
            Resource.Status.SUCCESS -> {
                sendResult?.data?.let { resultViewModel.messageSent(it) }
                targetingViewModel.clearTargeting()
                onNavigateBack()
            }
            Resource.Status.ERROR -> {
                sendResult?.let {
                    snackbarHostState.showSnackbar(
                        context.getString(viewModel.getErrorMessageRes(it.error!!.errorType))
                    )
                }
            }
            else -> {}
        }
    }

    // showSnackbar suspends until the snackbar is dismissed, so the message is cleared only after
    // the user has seen it.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    // Coarse and fine location are requested together as one group.
    val locationPermissionsState = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    )
    // On the form page of an issue, ask for location permissions and then for the location to be enabled
    LaunchedEffect(locationPermissionsState.revokedPermissions, pagerState.currentPage) {
        // Page 2 is the form page. Because revokedPermissions is a key, granting the permissions
        // reruns this effect, which then asks for location to be enabled.
        if (pagerState.currentPage == 2 && uiState is MessageFormUiState.HasSelectedMsgType) {
            if ((uiState as MessageFormUiState.HasSelectedMsgType).formState.formData is IssueFormData) {
                if (locationPermissionsState.allPermissionsGranted) {
                    onRequestLocationEnabled()
                } else {
                    locationPermissionsState.launchMultiplePermissionRequest()
                }
            }
        }
    }

    // System back behaves like the close button: targeting is cleared before leaving.
    BackHandler {
        targetingViewModel.clearTargeting()
        onNavigateBack()
    }

    // isSending also stays true on SUCCESS, while the screen is closing, not only while the send
    // is in progress.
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
                // Pages 0 and 1 report a failed check with a snackbar. Page 2 relies on the form's
                // own validation, and any other page number is invalid.
                0 -> if (!viewModel.validateChannelPage()) {
                    scope.launch { snackbarHostState.showSnackbar(context.getString(2132017520)) }
                    false
                } else {
                    true
                }
                1 -> if (!viewModel.validateMsgTypePage()) {
                    scope.launch { snackbarHostState.showSnackbar(context.getString(2132017520)) }
                    false
                } else {
                    true
                }
                2 -> viewModel.validateFormPage()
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
        onSend = { viewModel.sendMessage() },
        onSetValidationCheck = { validationCheck -> viewModel.setValidationCheck(validationCheck) },
        onSelectMsgType = { msgType -> viewModel.selectMsgType(msgType) },
        onRequestLocationEnabled = onRequestLocationEnabled,
        onLocationStateChange = { state -> viewModel.setLocationState(state) },
        onLocationSelected = { location -> viewModel.setLocation(location) },
        onLocationStringChange = { locationString -> viewModel.setLocationString(locationString) },
        onClose = {
            targetingViewModel.clearTargeting()
            onNavigateBack()
        },
        onFormDataChange = { viewModel.updateFormData(it) }
    )
}

/**
 * Stateless overload: all state and callbacks come from the caller.
 */
@Composable
private fun MessageFormScreen(
    uiState: MessageFormUiState,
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
    onFormDataChange: (FormData) -> Unit
) {
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Shared with the active form. It becomes true only after the current page has passed
    // validation.
    val submitRequested = remember { mutableStateOf(false) }

    // Before a type is chosen the title falls back to MESSAGE, so it always has a label.
    val msgType = (uiState as? MessageFormUiState.HasSelectedMsgType)?.formState?.msgType?.type
        ?: MsgTypeEnum.MESSAGE
    // The label is lowercased to fit into the title text, and then only the title's first
    // character is raised. If the format puts the label first, "issue" becomes "Issue".
    // Locale.ROOT keeps the case mapping the same in every device locale.
    val title = context.getString(
        2132018247,
        MessageTypes.getLabel(context, msgType).lowercase(Locale.ROOT)
    ).replaceFirstChar { it.uppercase(Locale.ROOT) }

    // The button does not send by itself. It clears focus, validates the current page, and then
    // raises submitRequested for the form to act on.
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
                    // The channel page always renders. Pages 1 and 2 render nothing until the
                    // state has reached the matching step.
                    0 -> ChannelSelection(channels = uiState.channels, onSelectChannel = onSelectChannel)
                    1 -> {
                        (uiState as? MessageFormUiState.HasSelectedChannel)?.let { state ->
                            MsgTypeSelection(
                                state.msgTypes,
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
                    2 -> {
                        (uiState as? MessageFormUiState.HasSelectedMsgType)?.let { state ->
                            val formState = state.formState
                            // The form shown follows the runtime type of the form data. Any other
                            // type shows a plain fallback text.
                            when (formState.formData) {
                                is MessageFormData -> MessageForm(
                                    formState,
                                    formState.formData as MessageFormData,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onFormDataChange,
                                    onClickSummaryLine
                                )
                                is EntityMessageFormData -> EntityMessageForm(
                                    formState,
                                    communityEntity,
                                    formState.formData as EntityMessageFormData,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onClickSummaryLine
                                )
                                is RequestFormData -> RequestForm(
                                    formState,
                                    formState.formData as RequestFormData,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onClickSummaryLine
                                )
                                is TaskFormData -> TaskForm(
                                    formState,
                                    formState.formData as TaskFormData,
                                    account?.visibility == Account.Visibility.PRIVATE,
                                    onFormDataChange,
                                    onSetValidationCheck,
                                    submitRequested,
                                    onSend,
                                    onClickSummaryLine
                                )
                                is IssueFormData -> IssueForm(
                                    formState,
                                    formState.formData as IssueFormData,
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
