/*
 * Shows an optional LocalTime, formatted in the locale's time style, in a read-only outlined field
 * and reports new values through onTimeChange. A press on the field is caught from its interaction
 * source and sets a remembered boolean. That flag is passed to LegacyTimePickerDialog each
 * recomposition, and the dialog's dismiss lambda resets it. Below the field, an error message
 * takes priority over a hint. The private extensions give that boolean state named read and write
 * helpers.
 */
package app.ixretec.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
public fun TimePicker(
    time: LocalTime?,
    @StringRes labelId: Int? = R.string.label_date,
    onTimeChange: (LocalTime?) -> Unit,
    error: String? = null,
    hint: String? = null,
    enabled: Boolean = true,
    style: FormatStyle = FormatStyle.SHORT
) {
    val dateFormatter = DateTimeFormatter.ofLocalizedTime(style)
    // A null time gives an empty string, which also hides the clear icon.
    val value = time?.format(dateFormatter) ?: ""
    // Remembered so the field and the LaunchedEffect keyed on it share one source across
    // recompositions, keeping the press collector alive.
    val interactionSource = remember { MutableInteractionSource() }
    val openDialog = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // The field is read-only: a press on it opens the picker dialog instead.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> {
                    openDialog.setOpen(true)
                    // Clearing focus after the press keeps the field from staying focused while
                    // the dialog is open.
                    focusManager.clearFocus()
                }
            }
        }
    }

    // The flag is read on every recomposition, so the dialog is shown only while it stays true.
    LegacyTimePickerDialog(openDialog.getOpen(), time, onTimeChange) { openDialog.dismiss() }

    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = value, onValueChange = ::ignoreText, modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            label = if (labelId != null) {
                // labelId defaults to a string resource, so the label is left out only when the
                // caller passes null.
                @Composable { Text(stringResource(labelId)) }
            } else null,
            trailingIcon = @Composable {
                // The clear icon only calls onTimeChange(null); the field empties once the caller
                // passes a null time back.
                if (value.isNotEmpty())
                    Icon(
                        painterResource(R.drawable.ic_baseline_clear),
                        "Clear",
                        Modifier.clickable { onTimeChange(null) }
                    )
            },
            isError = error != null,
            singleLine = true, maxLines = 1,
            interactionSource = interactionSource
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            // With both error and hint null, the row stays empty.
            if (error != null)
                Text(
                    text = error,
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            else if (hint != null)
                Text(
                    text = hint,
                    style = MaterialTheme.typography.caption
                )
        }
    }

}

/**
 * Drops any text, so the field's value always comes from time.
 */
private fun ignoreText(@Suppress("UNUSED_PARAMETER") it: String) {
    // ignoring pressed keys
}

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.getOpen(): Boolean {
    return value
}

@Suppress("NOTHING_TO_INLINE")
private inline fun MutableState<Boolean>.setOpen(open: Boolean) {
    value = open
}

private inline fun MutableState<Boolean>.dismiss() {
    setOpen(false)
}
