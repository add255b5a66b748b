/*
 * Shows a modal dialog that lists the companies the user may switch to and reports the tapped
 * company's id through onCompanySelected. Cancel and any dismiss request both go to onDismiss. The
 * caller owns all state: it passes switchingState, which turns on a progress bar while set to
 * Loading, and it must remove the dialog itself, because nothing here closes it after a selection.
 * The list rows are built by the private SwitchCompanyDialogContent, which converts each Company
 * to a ProfileListItem for its thumbnail and text.
 */
package app.ixretec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.DialogProperties
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.ui.files.FileViewState
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

// ── Switch Company Dialog ─────────────────────────────────────────────────────

@Composable
fun SwitchCompanyDialog(
    allowedCompanies: List<Company>,
    onCompanySelected: (String) -> Unit,
    onDismiss: () -> Unit,
    switchingState: FileViewState
) {
    // onDismissRequest (back press or tap outside) and the Cancel button share one callback.
    // Turning off usePlatformDefaultWidth lets the dialog grow past the platform's default width,
    // with the horizontal padding keeping a margin from the screen edges.
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            TextButtonIxretec(onClick = onDismiss) {
                Text(stringResource(R.string.button_label_cancel), color = MaterialTheme.colors.primary)
            }
        },
        modifier = Modifier.padding(horizontal = IxretecTheme.spacing.inset.medium),
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large)
            ) {
                // Show loading indicator while switching
                when (switchingState) {
                    // Only the Loading state emits the bar. spacedBy adds gaps only between
                    // emitted children, so in every other state the title sits at the top with no
                    // blank gap above it.
                    FileViewState.Loading -> LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                    else -> {}
                }
                Text(
                    stringResource(R.string.interface_message_select_a_company),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
            }
        },
        text = {
            SwitchCompanyDialogContent(allowedCompanies, onCompanySelected)
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
}

/**
 * Renders the intro message and the scrollable company list. It has no loading or dismiss logic of
 * its own.
 */
@Composable
private fun SwitchCompanyDialogContent(
    allowedCompanies: List<Company>,
    onCompanySelected: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium)
    ) {
        Text(
            stringResource(R.string.message_choose_switch_company),
            style = MaterialTheme.typography.body1
        )
        // Pickable list of the companies the user may switch to
        LazyColumn(verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.large)) {
            // Items are addressed by index over the list size, so three companies give indexes 0,
            // 1 and 2. An empty list shows the message with no rows below it.
            items(allowedCompanies.size) { index ->
                val company = allowedCompanies[index]
                // Converting to ProfileListItem lets the row reuse the shared thumbnail and the
                // title and subtitle fields instead of reading Company fields directly.
                val listItem = ProfileListItem.fromCompany(company)
                // The whole row is the tap target, and it passes only company.id to the callback,
                // not the Company object.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCompanySelected(company.id) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    profileListItemThumbnail(
                        profile = listItem,
                        size = Profile.Size.SMALL,
                        onClick = null,
                        composer = currentComposer, changed = 0, defaultFlags = 0
                    )
                    // The start padding separates the text from the thumbnail, and
                    // wrapContentWidth sizes the column to its text.
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = IxretecTheme.spacing.inset.medium),
                        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small)
                    ) {
                        // A null title emits nothing, so no empty line or extra spacing appears.
                        // The value goes through HtmlUtils.htmlWithBullets, is turned into a
                        // String, and is cut to one line with an ellipsis.
                        listItem.title?.let {
                            Text(
                                text = HtmlUtils.htmlWithBullets(it).toString(),
                                color = MaterialTheme.colors.onSurface,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                        // The subtitle follows the same null and HTML handling as the title, but
                        // uses the secondary text colour and a smaller style.
                        listItem.subtitle?.let {
                            Text(
                                text = HtmlUtils.htmlWithBullets(it).toString(),
                                color = IxretecTheme.colors.textSecondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                }
            }
        }
    }
}
