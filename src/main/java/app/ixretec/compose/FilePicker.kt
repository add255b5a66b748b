/*
 * Renders an attachment picker in Compose: a card lists the chosen files with remove buttons, and
 * an add button opens a bottom sheet offering gallery, camera or document sources.
 * FilePickerComponent owns the sheet flag, the sheet state, the pending camera URI and five
 * activity-result launchers, and hands callbacks down to the stateless FilePicker and
 * AttachmentBottomSheet. Each launcher result goes to a handler that turns URIs into SelectedFile
 * values, appends them to a copy of the current list and reports it through onFilesSelected, so
 * the caller must store that list and pass it back in. Sheet closing runs through
 * launchDismissSheet, which animates the sheet away before clearing the flag that keeps it in
 * composition.
 */
package app.ixretec.compose

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.ixretec.ixretec.R
import app.files.SelectedFile
import app.ui.ContentCard
import app.ixretec.files.AttachmentIcons
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds a new JPEG file in the app's external pictures directory to receive a camera capture;
 * File.createTempFile inserts generated characters between prefix and suffix, so each call yields
 * a distinct name, and it throws IOException when the file cannot be created, which
 * launchCameraCapture catches.
 */
@SuppressLint("SimpleDateFormat")
private fun createImageFile(context: Context): File {
    val timeStamp = SimpleDateFormat("").format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(imageFileName, ".jpg", storageDir)
}

/**
 * Stateless sheet with a title and three evenly spaced source buttons; each button calls straight
 * through to its callback without closing the sheet, so closing is left to the caller, while a
 * swipe or outside tap goes to onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachmentBottomSheet(
    onMediaSelected: () -> Unit,
    onCameraSelected: () -> Unit,
    onFileSelected: () -> Unit,
    title: Int = R.string.lb_select_files,
    onDismiss: () -> Unit,
    bottomSheetState: SheetState
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = MaterialTheme.colors.surface
    ) {
        // The first padding insets all sides by 16dp and the trailing padding adds 40dp more at
        // the bottom only, so the content ends 56dp above the sheet's lower edge.
        Column(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .padding(bottom = 40.dp),
        ) {
            Text(
                stringResource(title),
                style = MaterialTheme.typography.subtitle1
            )
            Spacer(Modifier.height(24.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                AttachmentButton(
                    icon = painterResource(id = R.drawable.ic_perm_media),
                    label = stringResource(id = R.string.lb_gallery),
                    onClick = onMediaSelected
                )
                AttachmentButton(
                    icon = painterResource(id = R.drawable.ic_camera),
                    label = stringResource(id = R.string.lb_camera),
                    onClick = onCameraSelected
                )
                AttachmentButton(
                    icon = painterResource(id = R.drawable.ic_documents),
                    label = stringResource(id = R.string.lb_file),
                    onClick = onFileSelected
                )
            }
        }
    }
}

/**
 * Stacks an icon over a single-line label inside the app's text button; the label doubles as the
 * icon's content description, and long labels are cut with an ellipsis instead of wrapping.
 */
@Composable
private fun AttachmentButton(icon: Painter, label: String, onClick: () -> Unit) {
    TextButtonIxretec(
        onClick = onClick
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = icon,
                contentDescription = label
            )
            Text(
                text = label,
                modifier = Modifier.padding(top = 14.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * Tile for one chosen file: a 72dp preview column with its name, beside a close button that only
 * reports onRemove and leaves removal from the list to the caller.
 */
@Composable
internal fun SelectedFileItem(
    file: SelectedFile,
    onRemove: () -> Unit
) {
    Surface(
        modifier = Modifier.padding(4.dp),
    ) {
        Row {
            Column(
                modifier = Modifier.size(72.dp),
            ) {
                // Shows the file itself, otherwise the icon of its file type
                val model = if (file.existingFile != null) file.uri else AttachmentIcons.of(file.mimeType).iconRes
                // Coil loads the model asynchronously, either the file URI or a drawable resource
                // id, and shows the placeholder drawable until that load completes.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(model)
                            .placeholder(R.drawable.ic_file_placeholder)
                            .build()
                    ),
                    contentDescription = file.fileName,
                    modifier = Modifier
                        .height(64.dp)
                        .size(72.dp),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = file.fileName,
                    modifier = Modifier.padding(4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
            }
            IconButton(
                onClick = { onRemove() },
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
        }
    }
}


/**
 * Stateless picker body that draws what it is given; it never changes selectedFiles or showSheet
 * itself but reports each intent upward through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilePicker(
    selectedFiles: List<SelectedFile>,
    allowMultiple: Boolean = true,
    title: Int = R.string.lb_select_files,
    onFilesSelected: (List<SelectedFile>) -> Unit,
    onSelectGallery: () -> Unit,
    onSelectPhoto: () -> Unit,
    onSelectFile: () -> Unit,
    showSheet: Boolean,
    onClickSelect: () -> Unit,
    onDismissSheet: () -> Unit,
    bottomSheetState: SheetState
) {
    ContentCard(modifier = Modifier.fillMaxWidth()) {
        // Removing builds a new list without the first element equal to file, so if the same entry
        // appears twice, one tap removes only one copy.
        selectedFiles.forEach { file ->
            SelectedFileItem(
                file = file,
                onRemove = {
                    onFilesSelected(selectedFiles.toMutableList().apply { remove(file) })
                }
            )
        }
        // The add button stays visible while the list is empty or multiple files are allowed; for
        // example, with allowMultiple false and one file chosen it is hidden, so another file can
        // only be added after removing the first.
        if (selectedFiles.isEmpty() || allowMultiple) {
            OutlinedButtonIxretec(
                onClick = {
                    onClickSelect()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = stringResource(id = title),
                    modifier = Modifier.padding(end = 4.dp),
                )
                Text(
                    text = stringResource(id = title),
                )
            }
        }
    }
    // The sheet exists in composition only while showSheet is true, and its buttons map directly
    // to the three source callbacks.
    if (showSheet) {
        AttachmentBottomSheet(
            onMediaSelected = onSelectGallery,
            onCameraSelected = onSelectPhoto,
            onFileSelected = onSelectFile,
            onDismiss = { onDismissSheet() },
            bottomSheetState = bottomSheetState
        )
    }
}

/**
 * Stateful entry point that holds sheet visibility, the camera target and the launchers, and turns
 * picker results into updated lists for onFilesSelected; the caller still owns the list itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilePickerComponent(
    selectedFiles: List<SelectedFile>,
    allowVideo: Boolean = false,
    allowMultiple: Boolean = true,
    title: Int = R.string.lb_select_files,
    onFilesSelected: (List<SelectedFile>) -> Unit
) {
    val context = LocalContext.current
    // showSheet and cameraUri use rememberSaveable, so they survive configuration changes and
    // process recreation while the camera or picker activity is in front; Uri is Parcelable, which
    // lets it be saved.
    val showSheet = rememberSaveable { mutableStateOf(false) }
    val bottomSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val cameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // One shared dismiss action is used by the picker handlers and by the sheet's dismiss request,
    // so each of these close paths animates the sheet before removing it.
    val dismissBottomSheet = { launchDismissSheet(scope, bottomSheetState, showSheet) }

    // The single-document handler takes a persistable grant on the chosen URI; a cancelled pick
    // yields null, which leaves both the list and the sheet untouched.
    val openDocumentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        handleGalleryUri(context, onFilesSelected, selectedFiles, dismissBottomSheet, uri)
    }
    // A cancelled multi-document pick delivers an empty list, which still reports an unchanged
    // copy of the list and closes the sheet.
    val openMultipleDocumentsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { result ->
            handleGalleryUris(onFilesSelected, selectedFiles, dismissBottomSheet, context, result)
        }
    // No dismiss action is passed here because launchCameraCapture already starts closing the
    // sheet before the camera opens.
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        handleCameraResult(cameraUri, context, onFilesSelected, selectedFiles, success)
    }
    // Photo picker results go to handlers that skip the persistable permission step used for
    // documents.
    val pickVisualMediaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        handleDocumentUri(context, onFilesSelected, selectedFiles, dismissBottomSheet, uri)
    }
    val pickMultipleVisualMediaLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { result ->
            handleDocumentUris(onFilesSelected, selectedFiles, dismissBottomSheet, context, result)
        }

    // Wires the gallery button to the photo picker, the file button to the document picker and the
    // camera button to capture; tapping add only flips showSheet to true.
    FilePicker(
        selectedFiles = selectedFiles,
        allowMultiple = allowMultiple,
        title = title,
        onFilesSelected = onFilesSelected,
        onSelectGallery = {
            launchVisualMediaPicker(allowVideo, allowMultiple, pickMultipleVisualMediaLauncher, pickVisualMediaLauncher)
        },
        onSelectPhoto = {
            launchCameraCapture(dismissBottomSheet, context, cameraUri, takePictureLauncher)
        },
        onSelectFile = {
            launchMediaPicker(allowVideo, allowMultiple, openMultipleDocumentsLauncher, openDocumentLauncher)
        },
        showSheet = isFlagSet(showSheet),
        onClickSelect = { setFlag(showSheet, true) },
        onDismissSheet = { dismissBottomSheet() },
        bottomSheetState = bottomSheetState
    )
}

private fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Reading the flag's value during composition subscribes the caller to it, so a later setFlag
 * triggers recomposition.
 */
private fun isFlagSet(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * Chooses between the multi and single document launchers; both take an array of MIME type
 * filters, here a single entry chosen by allowVideo.
 */
private fun launchMediaPicker(
    allowVideo: Boolean,
    allowMultiple: Boolean,
    multiLauncher: ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    singleLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) {
    val type = if (allowVideo) "" else ""
    if (allowMultiple) {
        multiLauncher.launch(arrayOf(type))
    } else {
        singleLauncher.launch(arrayOf(type))
    }
}

/**
 * Builds one photo picker request, images only or images plus videos depending on allowVideo, and
 * sends it to the multi or single launcher.
 */
private fun launchVisualMediaPicker(
    allowVideo: Boolean,
    allowMultiple: Boolean,
    multiLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    singleLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    val request = PickVisualMediaRequest(
        if (allowVideo) ActivityResultContracts.PickVisualMedia.ImageAndVideo else ActivityResultContracts.PickVisualMedia.ImageOnly
    )
    if (allowMultiple) {
        multiLauncher.launch(request)
    } else {
        singleLauncher.launch(request)
    }
}

private fun launchCameraCapture(
    invokeCallback: () -> Unit,
    context: Context,
    cameraUri: MutableState<Uri?>,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) {
    // Closing the sheet first means it is already animating away while the camera app starts.
    invokeCallback()
    try {
        val photoFile = createImageFile(context)
        // FileProvider turns the file path into a content URI the camera app may write to; the
        // authority has to match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        val photoUri = FileProvider.getUriForFile(
            context,
            "com.chainelsbv.ixretec.multi.fileprovider",
            photoFile
        )
        // The URI is stored before launching because TakePicture reports only a success flag, and
        // handleCameraResult reads the saved URI to know which file was written.
        cameraUri.value = photoUri
        cameraLauncher.launch(photoUri)
    } catch (ex: IOException) {
        // An IOException from file creation only prints a stack trace; no camera is launched, and
        // cameraUri keeps its previous value.
        ex.printStackTrace()
    }
}

/**
 * Appends the one URI from the photo picker as a SelectedFile and closes the sheet; a null result
 * from a cancelled pick does nothing.
 */
private fun handleDocumentUri(
    context: Context,
    onFilesSelected: (List<SelectedFile>) -> Unit,
    selectedFiles: List<SelectedFile>,
    onDone: () -> Unit,
    uri: Uri?
) {
    uri?.let {
        val selected = listOf(SelectedFile.fromUri(it, context))
        onFilesSelected(selectedFiles.toMutableList().apply { addAll(selected) })
        onDone()
    }
}

/**
 * Maps every returned URI in order and appends them after the existing entries, so two existing
 * files plus three picked gives five, then closes the sheet.
 */
private fun handleDocumentUris(
    onFilesSelected: (List<SelectedFile>) -> Unit,
    selectedFiles: List<SelectedFile>,
    onDone: () -> Unit,
    context: Context,
    result: List<Uri>
) {
    val selected = result.map { SelectedFile.fromUri(it, context) }
    onFilesSelected(selectedFiles.toMutableList().apply { addAll(selected) })
    onDone()
}

private fun handleGalleryUri(
    context: Context,
    onFilesSelected: (List<SelectedFile>) -> Unit,
    selectedFiles: List<SelectedFile>,
    onDone: () -> Unit,
    uri: Uri?
) {
    uri?.let {
        try {
            // Asks to keep read and write access beyond this process; the grant can throw, for
            // example SecurityException, in which case the error is sent to Crashlytics and the
            // file is still added.
            context.contentResolver.takePersistableUriPermission(
                it,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val selected = listOf(SelectedFile.fromUri(it, context))
        onFilesSelected(selectedFiles.toMutableList().apply { addAll(selected) })
        onDone()
    }
}

private fun handleGalleryUris(
    onFilesSelected: (List<SelectedFile>) -> Unit,
    selectedFiles: List<SelectedFile>,
    onDone: () -> Unit,
    context: Context,
    result: List<Uri>
) {
    // The try wraps the whole loop, so once a grant throws, no grants are attempted for the later
    // URIs, though every URI is still added below.
    try {
        for (uri in result) {
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }catch (e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    val selected = result.map { SelectedFile.fromUri(it, context) }
    onFilesSelected(selectedFiles.toMutableList().apply { addAll(selected) })
    onDone()
}

private fun handleCameraResult(
    cameraUri: MutableState<Uri?>,
    context: Context,
    onFilesSelected: (List<SelectedFile>) -> Unit,
    selectedFiles: List<SelectedFile>,
    success: Boolean
) {
    // On failure nothing is added and cameraUri is left as is; on success the saved URI is
    // appended and then cleared, so a later result cannot reuse it.
    if (success) {
        cameraUri.value?.let {
            val selected = listOf(SelectedFile.fromUri(it, context))
            onFilesSelected(selectedFiles.toMutableList().apply { addAll(selected) })
        }
        cameraUri.value = null
    }
}

// Hides the sheet and removes it once it is no longer visible
@OptIn(ExperimentalMaterial3Api::class)
private fun launchDismissSheet(
	scope: CoroutineScope,
	sheetState: SheetState,
	flag: MutableState<Boolean>
) {
	// invokeOnCompletion runs whether hide finishes or is cancelled, for instance by a new drag;
	// the flag is cleared only if the sheet really ended up hidden, so an interrupted hide keeps
	// it in composition.
	scope.launch { sheetState.hide() }.invokeOnCompletion {
		if (!sheetState.isVisible) setFlag(flag, false)
	}
}
