/*
 * The view is stateless: it lays out the texts and passes on the two button taps. The caller must
 * handle both callbacks and decide when this step is shown.
 */
package app.registration.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

/**
 * The checkout step when the payment did not go through: the notice, and buttons to try the
 * payment again or to leave it.
 */
@Composable
fun CheckoutStepView(
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The column has 24 dp of padding around it and 16 dp between the heading, the message and the
    // button row.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(R.string.checkout), style = MaterialTheme.typography.h6)
        Text(text = stringResource(R.string.checkout_canceled_message), style = MaterialTheme.typography.body1)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The cancel button comes first and the retry button second, with 8 dp between them.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_cancel)) }
            TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}
