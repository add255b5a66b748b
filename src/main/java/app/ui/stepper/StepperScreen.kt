/*
 * Lays out a form in steps, in order: an optional header, an optional step caption, a pager with
 * one step's content, a bottom bar with the title, total and buttons, then an optional footer. The
 * caller's pagerState is the only record of the current step. The buttons change it by animating
 * the pager from a remembered coroutine scope, after the caller's canMoveToStep allows it.
 */
package app.ui.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import kotlinx.coroutines.launch

/**
 * A form in steps, one page a step. Next moves on only when canMoveToStep allows the step being
 * left; on the last step the button submits, again only when canMoveToStep allows it. The bar
 * under the pages shows the title with its icon and the total.
 */
@Composable
fun StepperScreen(
    modifier: Modifier,
    canMoveToStep: (Int) -> Boolean,
    onSubmit: () -> Unit,
    title: String,
    icon: Painter?,
    totalText: String,
    pagerState: PagerState,
    content: @Composable (Int) -> Unit,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    showStepIndicator: Boolean = true,
    isLoading: Boolean = false,
) {
    // Page animations suspend, so click handlers launch them in this scope, which is tied to the
    // composition.
    val scope = rememberCoroutineScope()
    val step = pagerState.currentPage
    // With a pageCount of 3, the steps are 0, 1 and 2 and lastStep is 2, so on step 2 the main
    // button sends instead of moving on.
    val lastStep = pagerState.pageCount - 1
    Column(modifier = modifier.fillMaxWidth()) {
        header?.invoke()
        if (showStepIndicator) {
            // The caption counts from one: on page 0 of 3 it gets 1 and 3.
            Text(
                text = stringResource(R.string.stepper_step, step + 1, pagerState.pageCount),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.caption,
            )
        }
        // Swiping is off, so users change steps only with the buttons below. fill = false lets the
        // pager take less than the remaining height.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f, fill = false),
            userScrollEnabled = false,
        ) { page -> content(page) }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (icon != null) Icon(painter = icon, contentDescription = null)
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = MaterialTheme.typography.subtitle1)
                Text(text = totalText, style = MaterialTheme.typography.body2)
            }
            // There is no back button on the first step, and going back is never checked by
            // canMoveToStep.
            if (step > 0) {
                TextButton(onClick = { scope.launch { pagerState.animateScrollToPage(step - 1) } }) {
                    Text(stringResource(R.string.stepper_back))
                }
            }
            // While loading, the progress indicator takes the place of the next or send button, so
            // the button can't be pressed again.
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                // canMoveToStep gets the step being left, or the last step before a submit. When
                // it returns false, nothing changes.
                Button(onClick = {
                    if (!canMoveToStep(step)) return@Button
                    if (step < lastStep) {
                        scope.launch { pagerState.animateScrollToPage(step + 1) }
                    } else {
                        onSubmit()
                    }
                }) {
                    Text(stringResource(if (step < lastStep) R.string.stepper_next else R.string.send))
                }
            }
        }
        footer?.invoke()
    }
}
