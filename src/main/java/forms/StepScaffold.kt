/*
 * Lays out one form step as a full-width padded column with the heading above the caller's
 * content.
 */
package forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One step of a form: its [text] as a heading over the step's [content]. */
@Composable
fun StepScaffold(text: String, content: @Composable () -> Unit) {
    // The 16 dp spacing also falls between any composables the content emits directly, since they
    // join this column.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = text, style = MaterialTheme.typography.titleLarge)
        content()
    }
}
