/*
 * Runs a step form whose current step lives here, not with the caller: index is kept with
 * rememberSaveable, so it survives configuration changes, and it moves only through the back and
 * next buttons. The caller supplies the step count, each step's content, its check and the submit
 * action; onSubmit runs only after the last step passes isEnabled.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

/**
 * A form in steps: the title, an optional notice, the content of the current step and a bar to go
 * back or on. Going on from a step asks [isEnabled] for that step first; from the last step it
 * submits. While [submitting], the bar is disabled and a progress line shows.
 */
@Composable
fun FormScreen(
    tabCount: Int,
    modifier: Modifier = Modifier,
    title: String,
    tabContent: @Composable (index: Int) -> Unit,
    isEnabled: (index: Int) -> Boolean,
    notice: @Composable () -> Unit = {},
    onSubmit: () -> Unit,
    submitting: Boolean,
) {
    // index runs from 0 to tabCount - 1 through the buttons below.
    var index by rememberSaveable { mutableIntStateOf(0) }
    // With tabCount 3, step 2 is last, so the main button reads send and submits.
    val isLast = index == tabCount - 1

    Column(modifier = modifier.fillMaxSize()) {
        if (submitting) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // weight(1f) lets the content take the height the button row leaves, scrolling when it
        // overflows.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Text(text = title, style = MaterialTheme.typography.h6)
            notice()
            tabContent(index)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Back is off on the first step and while submitting; it skips isEnabled, so going
            // back never needs a valid step.
            TextButton(enabled = index > 0 && !submitting, onClick = { index-- }) {
                Text(stringResource(R.string.form_step_back))
            }
            Button(
                enabled = !submitting,
                onClick = {
                    if (isEnabled(index)) {
                        // Both submitting and advancing wait for isEnabled(index); a failing step
                        // leaves index unchanged.
                        if (isLast) onSubmit() else index++
                    }
                }
            ) {
                Text(stringResource(if (isLast) R.string.send else R.string.form_step_next))
            }
        }
    }
}
