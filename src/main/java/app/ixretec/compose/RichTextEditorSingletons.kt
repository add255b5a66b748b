/*
 * Keeps composable lambdas in one object, so each is built once when the object initializes rather
 * than on every call site. The public ones render the title and URL fields of a UrlForm form
 * through TextInput and a cancel label for a button row. The private ones compose the link dialog,
 * the editor toolbar and the editor view.
 */
package app.ixretec.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import formvalidator.compose.FormFieldScope
import androidx.compose.foundation.layout.RowScope as ButtonScope
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import formvalidator.errorMessage

internal object RichTextEditorSingletons {
    /**
     * remember(field) keeps the same change handler while the same field scope is passed, and
     * every keystroke goes to field.updateValue; this field shows no error.
     */
    val textFieldLambda: @Composable (FormFieldScope<UrlForm, String>) -> Unit = { field ->
        TextInput(
            value = field.value.value,
            onValueChange = remember(field) { { text -> field.updateValue(text) } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            label = stringResource(R.string.title)
        )
    }
    /**
     * Unlike the title field, this one uses 8 dp top padding and shows the message from the
     * field's current validation state.
     */
    val urlFieldLambda: @Composable (FormFieldScope<UrlForm, String>) -> Unit = { field ->
        TextInput(
            value = field.value.value,
            onValueChange = remember(field) { { url -> field.updateValue(url) } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            error = field.validation.value.errorMessage(),
            label = stringResource(R.string.url)
        )
    }
    /**
     * ButtonScope is an alias of RowScope; the scope goes unused and only the cancel text is
     * shown.
     */
    val buttonLambda: @Composable (ButtonScope) -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }
    /**
     * showDialog survives recomposition and starts true, while the RichTextState is constructed
     * anew each time this lambda runs.
     */
    private val stateLambda: @Composable () -> Unit = {
        val showDialog = remember { mutableStateOf(true) }
        val state = RichTextState()
        AddLinkDialog(state, showDialog)
    }
    /**
     * rememberRichTextState keeps one editor state across recompositions.
     */
    private val contentLambda: @Composable () -> Unit = {
        val state = rememberRichTextState()
        RichTextEditorToolbar(state)
    }
    /**
     * The value stays "" and the remembered no-op handler drops edits.
     */
    private val emptyTextLambda: @Composable () -> Unit = {
        RichTextEditorView(
            value = "",
            onValueChange = remember { { } }
        )
    }
}
