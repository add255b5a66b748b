/*
 * Shows one or more files in a swipeable viewer. Images, video and audio get a preview, and other
 * types get a download prompt. The public FileViewerScreen that takes the view model collects its
 * flows and a saved focus flag, and wraps each callback with an analytics event. It then hands off
 * to a private overload that picks loading, error, showSwitchCompanyDialog or viewer UI from the
 * load state. The viewer overload keeps the current page index, decides whether the top bar is
 * shown and feeds the carousel, which reports page changes back; tapping an image or media preview
 * flips the focus flag, which hides the bar and can turn the backdrop black.
 */
package fileviewer

import android.content.Context
import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.ellipsize
import common.showSwitchCompanyDialog
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.files.FileDownloadState
import com.ixretec.ixretec.ui.files.FileLoadState
import com.ixretec.ixretec.ui.files.FileViewState
import com.ixretec.ixretec.ui.files.FileViewerViewModel
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize
import com.google.firebase.analytics.FirebaseAnalytics
import common.getCurrentScreenSize

/**
 * Loading state when file is being initialized
 */
@Composable
fun FileViewLoadingState() {
    // Centred spinner filling the screen, shown while the load state is Unloaded.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun FilePreviewContent(
    file: File,
    screenSize: ScreenSize,
    onDownloadClick: () -> Unit,
    isSheetVisible: Boolean,
    onToggleFocus: (String) -> Unit,
) {
    // Checks run in order: an SVG that also passes isImage is excluded here, so it falls through
    // to UnsupportedPreview along with any file that is neither image, video nor audio.
    when {
        file.isImage() && !file.isSvgFile() -> {
            // Tapping the preview passes this file's id up to onToggleFocus, which in the public
            // overload flips the focus flag.
            ImageContent(
                url = file,
                isSheetVisible = isSheetVisible,
                onClick = { onToggleFocus(file.id) }
            )
        }

        file.isVideo() || file.isAudio() -> {
            PlayableMediaContent(
                file = file,
                screenSize = screenSize,
                isSheetVisible = isSheetVisible,
                onClick = { onToggleFocus(file.id) }
            )
        }

        else -> {
            // Only a download action is offered; the carousel binds its click when it builds this
            // page.
            UnsupportedPreview(
                onDownloadClick = onDownloadClick
            )
        }
    }
}

@Composable
fun FileViewerCarousel(
    files: List<File>,
    showControls: Boolean,
    screenSize: ScreenSize,
    isSheetVisible: Boolean,
    initialPage: Int = 0,
    onToggleFocus: (String) -> Unit,
    onDownload: (File) -> Unit,
    onPageChanged: (Int) -> Unit,
) {
    // pageCount is a lambda, so the pager reads files.size afresh when the list changes;
    // initialPage only matters when the pager state is first created.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { files.size })
    // Keyed on the current page, this runs once on first composition and again after every page
    // change, so the caller's index follows swipes.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged.invoke(pagerState.currentPage)
    }

    // Fullscreen viewing (sheet visible, controls hidden) uses a fixed backdrop colour
    val bgColor = when {
        isSheetVisible && !showControls -> Color.Black
        else -> IxretecTheme.colors.background
    }

    // The pager takes all height left by weight(1f), and the dot row sits beneath it with medium
    // stack spacing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor),
        verticalArrangement = Arrangement.spacedBy(
            IxretecTheme.spacing.stack.medium
        )
    ) {
        // Pages are keyed by file id, so ids must be unique across files, as pager keys must be; a
        // page keeps its state if the list is reordered.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            key = { index -> files[index].id }
        ) { page ->
            val file = files[page]
            FilePreviewContent(
                file = file,
                screenSize = screenSize,
                isSheetVisible = isSheetVisible,
                onToggleFocus = onToggleFocus,
                onDownloadClick = { onDownload(file) }
            )
        }
        // A single file, as in the Loaded path, gets no dot row.
        if (files.size > 1) {
            FileViewerCarouselIndicators(files, pagerState, isSheetVisible, showControls, bgColor)
        }
    }
}

@Composable
private fun FileViewerCarouselIndicators(
    files: List<File>,
    pagerState: PagerState,
    isSheetVisible: Boolean,
    showControls: Boolean,
    bgColor: Color,
) {
    val lazyListState = rememberLazyListState()
    LazyRow(
        state = lazyListState,
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .background(bgColor),
        horizontalArrangement = Arrangement.Center
    ) {
        // One dot per file, keyed by position. The current page's dot grows from 8dp to 12dp and
        // takes the active colour, while the others go grey, all animated over 300 ms.
        items(
            files.size,
            key = {
                "item$it"
            }) { index ->
            val isSelected = pagerState.currentPage == index
            // White on the black fullscreen backdrop and black otherwise, matching the bgColor
            // rule in the carousel.
            val activeIndicatorColor =
                if (isSheetVisible && !showControls) Color.White else Color.Black
            val color by animateColorAsState(
                targetValue = if (isSelected) activeIndicatorColor else Color.Gray,
                animationSpec = tween(300)
            )
            val size by animateDpAsState(
                targetValue = if (isSelected) 12.dp else 8.dp,
                animationSpec = tween(300)
            )
            // Padding comes before background, so the gap stays outside the circle; half the small
            // inline spacing on each side adds up to one full spacing between neighbouring dots.
            Box(
                modifier = Modifier
                    .padding(horizontal = IxretecTheme.spacing.inline.small / 2)
                    .background(color, CircleShape)
                    .size(size)
            )
        }
    }
}

@Composable
fun FileViewerErrorState(
    navigateBack: () -> Unit,
) {
    // Used for the Empty load state: a scaffold with only a back button in the top bar and no
    // content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                windowInsets = AppBarDefaults.topAppBarWindowInsets,
                navigationIcon = {
                    IconButton(onClick = navigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { }
}

@Composable
private fun FileViewerScreen(
    state: FileLoadState,
    isSheetVisible: Boolean,
    downloadState: FileDownloadState,
    viewState: FileViewState,
    onFileSelected: (String) -> Unit,
    onDownload: (File, Boolean) -> Unit,
    onShare: (File) -> Unit,
    onToggleFocus: (String) -> Unit,
    navigateBack: () -> Unit,
) {
    // Loaded wraps its single file in a list and passes null as fileId, so the viewer starts at
    // index 0.
    when (state) {
        is FileLoadState.Unloaded -> {
            FileViewLoadingState()
        }
        is FileLoadState.Loaded -> {
            FileViewerScreen(
                listOf(state.file),
                isSheetVisible,
                downloadState,
                onDownload,
                null,
                onShare,
                onToggleFocus,
                navigateBack
            )
        }
        is FileLoadState.ForbiddenError -> {
            // A forbidden file defers to showSwitchCompanyDialog with the allowed companies; the
            // id it reports goes to onFileSelected, which the public overload maps to
            // switchCompany.
            showSwitchCompanyDialog(
                state.allowedCompanies,
                onFileSelected,
                navigateBack,
                viewState
            )
        }
        is FileLoadState.Empty -> FileViewerErrorState(navigateBack)
    }
}

@Composable
fun FileViewerScreen(
    viewModel: FileViewerViewModel,
    analytics: FirebaseAnalytics,
    navController: NavController
) {
    // uiState stops being collected while the lifecycle is below started, but downloadState and
    // switchState are collected for as long as this is composed.
    val state: FileLoadState by viewModel.uiState.collectAsStateWithLifecycle()
    val downloadState: FileDownloadState by viewModel.downloadState.collectAsState()
    val viewState: FileViewState by viewModel.switchState.collectAsState()
    val context = LocalContext.current
    // Saved across activity recreation, so focus mode survives a rotation; the onToggleFocus
    // lambda below is its only writer.
    val isSheetVisible = rememberSaveable {
        mutableStateOf(false)
    }

    // Each callback logs a Firebase event with the file id, plus the mime type for download and
    // share, before acting. The unnamed last argument is navigateBack.
    FileViewerScreen(
        state,
        isSheetVisible.value,
        downloadState,
        viewState,
        onFileSelected = { id -> viewModel.switchCompany(id) },
        onDownload = { file, openShare ->
            analytics.logEvent(
                "file_download",
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to file.id,
                    "file_type" to file.mimeType
                )
            )
            viewModel.downloadFile(file, openShare)
        },
        onShare = { file ->
            analytics.logEvent(
                "file_share",
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to file.id,
                    "file_type" to file.mimeType
                )
            )
            shareFileLink(context, file)
        },
        onToggleFocus = { fileId ->
            analytics.logEvent(
                "file_viewer_tap",
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to fileId
                )
            )
            isSheetVisible.value = !isSheetVisible.value
        },
        { navController.navigateUp() }
    )
}

@Composable
fun FileViewerScreen(
    files: List<File>,
    isSheetVisible: Boolean,
    downloadState: FileDownloadState,
    onDownload: (File, Boolean) -> Unit,
    fileId: String? = null,
    onShareFileUrl: (File) -> Unit,
    onToggleFocus: (String) -> Unit,
    navigateBack: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Recomputed only when fileId or files change; an id absent from files makes indexOfFirst
    // return -1.
    val initialIndex = remember(fileId, files) {
        if (fileId != null) files.indexOfFirst { it.id == fileId } else 0
    }
    // Initialised once from initialIndex and saved, then updated only by the carousel's
    // onPageChanged; it selects the file used by the top bar and by downloads.
    var currentIndex by rememberSaveable { mutableIntStateOf(initialIndex) }

    // An index outside files, such as -1 or any index into an empty list, makes getOrNull return
    // null, and the composable returns without drawing anything.
    val currentFile = files.getOrNull(currentIndex) ?: return
    val context = LocalContext.current

    // Runs again whenever downloadState changes; only an Error shows a short snackbar, with its
    // message formatted through the context.
    LaunchedEffect(downloadState) {
        if (downloadState is FileDownloadState.Error) {
            snackbarHostState.showSnackbar(downloadState.message.formatString(context), duration = SnackbarDuration.Short)
        }
    }

    val screenSize = getCurrentScreenSize()
    // Media on larger screens keeps its own controls, so the app bar is only shown on small screens
    val showControls = when {
        // Example: for an image with the sheet hidden, the bar shows; one tap sets isSheetVisible
        // and hides it. Files that are neither image, video nor audio always show the bar, so they
        // keep back, share and download.
        currentFile.isImage() -> !isSheetVisible
        currentFile.isVideo() || currentFile.isAudio() -> screenSize == ScreenSize.SMALL && !isSheetVisible
        else -> true
    }

    Scaffold(
        contentWindowInsets = if (isSheetVisible) WindowInsets(0) else ScaffoldDefaults.contentWindowInsets,
        topBar = {
            if (showControls) {
                // The bar's download passes false as the second argument of onDownload, while the
                // carousel's download prompt passes true; the public overload forwards that flag
                // to downloadFile.
                FileViewerTopAppbar(
                    file = currentFile,
                    onDownload = { onDownload(currentFile, false) },
                    onShare = onShareFileUrl,
                    navigateBack = navigateBack
                )
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // initialPage takes initialIndex rather than currentIndex.
            FileViewerCarousel(
                files = files,
                showControls = showControls,
                screenSize = screenSize,
                isSheetVisible = isSheetVisible,
                initialPage = initialIndex,
                onToggleFocus = onToggleFocus,
                onDownload = { onDownload(currentFile, true) },
                onPageChanged = { index -> currentIndex = index },
            )
        }
    }
}

@Composable
private fun FileViewerTopAppbar(
    file: File,
    onDownload: (File) -> Unit,
    onShare: (File) -> Unit,
    navigateBack: () -> Unit,
) {
    // The title is shortened by ellipsize with a limit of 16.
    TopAppBar(
        title = { Text(ellipsize(file.name, 16)) },
        windowInsets = AppBarDefaults.topAppBarWindowInsets,
        navigationIcon = {
            IconButton(onClick = navigateBack) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = { onShare(file) }) {
                Icon(Icons.Default.Share, contentDescription = null)
            }
            IconButton(onClick = { onDownload(file) }) {
                Icon(Icons.Default.Download, contentDescription = null)
            }
        },
        backgroundColor = MaterialTheme.colors.surface
    )
}

/**
 * Opens the system share sheet with a link to the file's web viewer page.
 */
private fun shareFileLink(context: Context, file: File) {
    // The host is read from a string resource by its numeric id; the link is that host followed by
    // /file-viewer/ and the file id.
    val url = "https://" + context.getString(2132017337) + "/file-viewer/" + file.id
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        putExtra(Intent.EXTRA_SUBJECT, file.name)
        type = "text/plain"
    }
    // The send carries the link as plain text with the file name as subject, and a chooser with a
    // null title is shown instead of sending straight to one app.
    context.startActivity(Intent.createChooser(intent, null))
}
