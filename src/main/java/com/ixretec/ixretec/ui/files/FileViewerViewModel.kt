/*
 * Holds the state for viewing one file: it loads the file by the id in saved state, switches the
 * active company, and downloads or opens the file. uiState queries the repository again each time
 * loadingState turns true. It hides loading once a non-Empty state arrives. A successful
 * switchCompany sets loadingState true, so the file reloads under the new company. Download and
 * switch progress are exposed as separate state flows for the UI to observe.
 */
package com.ixretec.ixretec.ui.files

import android.content.ActivityNotFoundException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.file.transfer.FileDownloader
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.AccountRepository
import app.repository.FilesRepository
import retrofit2.HttpException

@HiltViewModel
class FileViewerViewModel @Inject constructor(
    val repository: FilesRepository,
    val accountRepository: AccountRepository,
    val fileDownloader: FileDownloader,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Non-null assertion: creating the ViewModel throws if saved state has no "fileId" argument.
     */
    private val fileId: String = savedStateHandle.get<String>("fileId")!!

    private val origin = savedStateHandle.get<String>("origin")

    /**
     * Starts true so the eagerly collected uiState triggers the first load. MutableStateFlow
     * ignores a value equal to the current one, so setting true while already true starts no
     * reload.
     */
    private val loadingState = MutableStateFlow(true)
    val uiState: StateFlow<FileLoadState> = loadingState
        .filter { it }
        .flatMapLatest {
            // Only true values pass the filter, so hideLoading's false never cancels the running
            // query; a later true restarts getFileById and cancels the previous one. LOADING maps
            // to Empty, which keeps loading shown, while every other state calls hideLoading.
            repository.getFileById(fileId).map { ResourceStateMapper.toUiState(it) }
        }
        .onEach { state ->
            if (state !is FileLoadState.Empty) hideLoading()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FileLoadState.Empty)

    private val mutableDownloadState = MutableStateFlow<FileDownloadState>(FileDownloadState.Idle)
    val downloadState: StateFlow<FileDownloadState> = mutableDownloadState

    private val mutableSwitchState = MutableStateFlow<FileViewState>(FileViewState.Empty)
    val switchState: StateFlow<FileViewState> = mutableSwitchState

    /**
     * Inspects the exception's cause, not the exception itself: a wrapped HTTP 403 gives
     * FORBIDDEN, a wrapped IOException gives NETWORK_ERROR, and a null or other cause gives
     * SERVER_ERROR.
     */
    private fun classifyError(e: Exception): Resource.ErrorType =
        when (val cause = e.cause) {
            is HttpException ->
                when (cause.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> Resource.ErrorType.REQUEST_ERROR
                    HttpURLConnection.HTTP_FORBIDDEN -> Resource.ErrorType.FORBIDDEN
                    else -> Resource.ErrorType.SERVER_ERROR
                }

            is IOException -> Resource.ErrorType.NETWORK_ERROR
            else -> Resource.ErrorType.SERVER_ERROR
        }

    /**
     * Only SERVER_ERROR gets its own message; every other type shares one fixed resource id.
     */
    private fun Resource.ErrorType.toErrorMessageId(): Int =
        when (this) {
            Resource.ErrorType.SERVER_ERROR -> R.string.file_viewer_error_switching_company_server
            else -> 2132017512
        }

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Switch state becomes Loading before the coroutine starts. Success then triggers a file
     * reload through showLoading, and any Exception is classified into an error message id.
     */
    fun switchCompany(companyId: String) {
        mutableSwitchState.value = FileViewState.Loading
        viewModelScope.launch {
            try {
                accountRepository.selectActiveCompany(companyId)
                mutableSwitchState.value = FileViewState.Success
                showLoading()
            } catch (e: Exception) {
                val fileError = classifyError(e)
                mutableSwitchState.value = FileViewState.Error(fileError.toErrorMessageId())
            }
        }
    }

    /**
     * With shouldOpen true, the file is kept out of the public directory, no notification is
     * shown, and the file is opened after download; with false, it is saved publicly with a
     * notification. The work runs on the IO dispatcher and sets the state flow from there.
     */
    fun downloadFile(file: File, shouldOpen: Boolean) {
        mutableDownloadState.value = FileDownloadState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val uri = fileDownloader.downloadAsync(
                    file = file,
                    inPublicDirectory = !shouldOpen,
                    showNotification = !shouldOpen
                )
                if (shouldOpen) fileDownloader.openFile(uri, file)
                mutableDownloadState.value = FileDownloadState.Success(uri)
            } catch (e: ActivityNotFoundException) {
                e.message
                // No activity can handle the file, so a not-supported message is shown; every
                // other failure below shares a single message id.
                mutableDownloadState.value =
                    FileDownloadState.Error(TurnoverReportingViewModel.FormattedText(R.string.file_viewer_file_download_error_not_supported))
            } catch (e: IllegalArgumentException) {
                e.message
                mutableDownloadState.value = FileDownloadState.Error(TurnoverReportingViewModel.FormattedText(2132018288))
            } catch (e: Throwable) {
                e.message
                mutableDownloadState.value = FileDownloadState.Error(TurnoverReportingViewModel.FormattedText(2132018288))
            }
        }
    }

}
