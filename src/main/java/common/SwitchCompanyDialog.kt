package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.ui.files.FileViewState

/**
 * Asks which of the allowed companies to switch to for a file the active company may not open.
 * A picked company's id goes to onCompanySelected; dismissing the dialog leaves the screen. While
 * the switch runs a spinner shows, and a failed switch shows its message above the list.
 */
@Composable
fun showSwitchCompanyDialog(
    allowedCompanies: List<Company>,
    onCompanySelected: (String) -> Unit,
    navigateBack: () -> Unit,
    viewState: FileViewState,
) {
    AlertDialog(
        onDismissRequest = navigateBack,
        title = { Text(stringResource(R.string.file_viewer_switch_company_title)) },
        text = {
            Column {
                if (viewState is FileViewState.Loading) {
                    CircularProgressIndicator()
                }
                if (viewState is FileViewState.Error && viewState.errorResource != null) {
                    Text(stringResource(viewState.errorResource))
                }
                allowedCompanies.forEach { company ->
                    Text(
                        text = company.name ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = viewState !is FileViewState.Loading) { onCompanySelected(company.id) }
                            .padding(vertical = 12.dp),
                    )
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = navigateBack) { Text(stringResource(R.string.cancel)) }
        },
    )
}
