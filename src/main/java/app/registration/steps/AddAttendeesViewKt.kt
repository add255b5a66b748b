/*
 * Renders a form section titled with the attendees string that holds a single attendees box inside
 * a padded column. It keeps no state of its own: the selected set and the callback come from the
 * caller and pass straight through.
 */
package app.registration.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import ui.form.compose.FormSection
import view.event.compose.EventAttendeesBox

/**
 * Changing what is shown means the caller passing a new set, because nothing here copies or edits
 * the selection.
 */
@Composable
fun AddAttendeesView(
    selectedAttendees: Set<ProfileListItem>,
    onShowAttendeesRegistrationScreen: () -> Unit
) {
    FormSection(stringResource(R.string.attendees)) {
        // The 16dp spacing only matters if more children are added, since the column holds one
        // child.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            EventAttendeesBox(
                selectedAttendees = selectedAttendees,
                onShowAttendeesRegistrationScreen = onShowAttendeesRegistrationScreen
            )
        }
    }
}
