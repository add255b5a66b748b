/*
 * Builds a centered confirmation panel with a success icon, a heading, a message that embeds the
 * event title, and two actions stacked below. It keeps no state of its own. Both taps go straight
 * to the caller's callbacks, so what happens on add-to-calendar or done is decided outside. The
 * button contents are lambdas with a RowScope receiver, because the button composables' text
 * parameter has that type.
 */
package app.messages.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.RichText as FormattedText
import app.ixretec.compose.TextButtonIxretec
import com.ixretec.ixretec.util.ThemeUtils

@Composable
fun RegistrationSuccessBottomSheet(
    eventTitle: String,
    onAddToCalendar: () -> Unit,
    onDone: () -> Unit,
    ) {

    // The Context is read here because the getFormattedText call below takes it as its first
    // argument.
    val context = LocalContext.current

    // Clip comes before padding, so the rounding applies to the outer bounds. Only the two top
    // corners are rounded, by 4dp, and the bottom edge stays square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The theme's positive colour is used as the tint, replacing the drawable's own colours.
        Icon(
            painter = painterResource(id = 2131231256),
            contentDescription = "Success",
            modifier = Modifier.padding(bottom = 16.dp),
            tint = IxretecTheme.colors.positive
        )

        Text(
            text = stringResource(id = 2132018153),
            modifier = Modifier.padding(bottom = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )

        // The event title is passed as a format argument. The result goes to the formatted-text
        // composable instead of plain Text, so whatever formatting getFormattedText returns is
        // kept.
        FormattedText(
            ThemeUtils.getFormattedText(context, 2132018154, eventTitle)
        )

        // This Spacer has no size, only bottom padding, so it adds exactly 24dp of vertical gap.
        Spacer(
            modifier = Modifier.padding(bottom = 24.dp)
        )
        val addToCalendarButtonText: @Composable RowScope.() -> Unit ={
            Icon(
                painter = painterResource(id = 2131231239),
                contentDescription = "Add to calendar",
                modifier = Modifier.padding(end = 8.dp)
            )

            Text(
                text = stringResource(id = 2132018218),
                textAlign = TextAlign.Center
            )
        }


        // The horizontal padding sits inside the column's own 16dp, so the button's edges end up
        // 32dp from the panel's sides.
        ButtonIxretec(
            onClick = onAddToCalendar,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = addToCalendarButtonText,

        )

        val doneText: @Composable RowScope.() -> Unit ={
            Text(
                text = stringResource(id = 2132017474)
            )
        }


        // This button does not fill the width, so the column's CenterHorizontally alignment
        // centers it under the main button.
        TextButtonIxretec(
            onClick = onDone,
            modifier = Modifier.padding(top = 8.dp),
            text = doneText,
        )
    }
}

// Preview
@Preview( showBackground = true)
@Composable
private fun showRegistrationSuccess() {

    // No-op callbacks are enough here, since the preview only draws the layout.
    RegistrationSuccessBottomSheet(
        "Title",
        {},
        {}
    )
}
