/*
 * Models a file download as idle, loading, failed with a formatted message, or finished with a
 * file path.
 */
package com.ixretec.ixretec.ui.files

import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

sealed class FileDownloadState {
    object Idle : FileDownloadState()

    object Loading : FileDownloadState()

    data class Error(val message: TurnoverReportingViewModel.FormattedText) : FileDownloadState()

    data class Success(val filePath: String) : FileDownloadState()

}
