/*
 * Thin wrappers over Material components for the write steps. FormTextField passes its arguments
 * to an outlined text field and turns the label string into a Text. ErrorText shows its message
 * through InputError.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ixretec.compose.InputError

/** An outlined text field with a text label, as the write steps lay out their inputs. */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    leadingIcon: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // Every argument passes straight through. leadingIcon and supportingText have no default, so
    // callers must pass null on purpose. The interaction source is remembered per composition
    // unless the caller passes one to observe focus or presses.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        interactionSource = interactionSource
    )
}

/** A field's error message; the same text as the app's InputError. */
@Composable
fun ErrorText(text: String) = InputError(text)
