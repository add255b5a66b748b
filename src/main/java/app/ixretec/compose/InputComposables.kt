/*
 * Holds composable lambdas that lay out sample input controls: text fields with labels, length
 * limits, error and helper text, a tag input, and columns of radio buttons and checkboxes. Small
 * option-label lambdas fill the label slot of each radio button and checkbox. Every change, click
 * and toggle callback goes to a private function with an empty body. All text, selection and
 * enabled values are literals.
 */
package app.ixretec.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixretec.ixretec.R

/**
 * Composable lambdas for the input components.
 */

object InputComposables {

    /**
     * Content description comes from the same string resource as the text label, so the icon is
     * announced with that label. The 24dp start padding offsets it from the leading edge.
     */
    val iconLabelLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.f_google_svg),
            contentDescription = stringResource(R.string.label),
            modifier = Modifier.padding(start = 24.dp),
            tint = colorResource(R.color.brand4)
        )
    }
    /**
     * These eight lambdas are identical. Each one is passed to exactly one control: C, F, D and B
     * go to the radio buttons, and H, G, A and E go to the checkboxes.
     */
    val optionPreviewALambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewBLambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewCLambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewDLambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewELambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewFLambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewGLambda: @Composable () -> Unit = { TextOption(text = "Option") }
    val optionPreviewHLambda: @Composable () -> Unit = { TextOption(text = "Option") }
    /**
     * Matches the icon's brand4 color but uses a 16dp start inset. The typeface is the app's
     * shared font family at 15sp and regular weight.
     */
    val labelTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label),
            modifier = Modifier.padding(start=16.dp),
            color = colorResource(R.color.brand4),
            fontSize = 15.sp,
            fontFamily = AppFontFamily,
            fontWeight = FontWeight.W400
        )
    }

    /**
     * Each text field has its own handler, so every field's updates arrive at a separate function.
     */
    private fun onFirstTextChange(string: String) {}

    private fun onSecondTextChange(string: String) {}

    private fun onThirdTextChange(string: String) {}

    private fun onHelperTextChange(string: String) {}

    private fun onLongHelperTextChange(string: String) {}

    /**
     * One handler per radio button, in the order the buttons appear in switchListLambda.
     */
    private fun onFirstClick(){}

    private fun onSecondClick(){}

    private fun onThirdClick(){}

    private fun onFourthClick(){}

    /**
     * Receives the full chip list that TagInputField reports on each change.
     */
    private fun onChipsChange(chips: List<String>){}

    /**
     * Each handler receives the Boolean that its checkbox passes through onClick.
     */
    private fun onFirstToggle(boolean: Boolean){}

    private fun onSecondToggle(boolean: Boolean){}

    private fun onThirdToggle(boolean: Boolean){}

    private fun onFourthToggle(boolean: Boolean){}

    /**
     * Supplied as the supportingText slot of the required, empty field below.
     */
    val fillInPleaseLambda: @Composable () -> Unit = {
        Text("Fill in please")
    }

    /**
     * Surface-colored column that spreads its five text fields and the tag input evenly along its
     * height, aligned to the start edge.
     */
    private val textFieldsLambda: @Composable () -> Unit = {
        Column (
            Modifier.background(MaterialTheme.colorScheme.surface),
            Arrangement.SpaceEvenly,
            Alignment.Start
        ){
            // Text Fields Example
            TextInput(
                text = "Hello world",
                onTextChange = { onFirstTextChange(it) },
                errorText = null,
                helperText = null,
                labels = "Field label"
            )
            // Empty, required field with a 50-character limit and custom supporting content
            // instead of helper text.
            TextInput(
                text = "",
                onTextChange = { onSecondTextChange(it) },
                errorText = null,
                helperText = null,
                maxLength = 50,
                labels = "Field label",
                required = true,
                supportingText = fillInPleaseLambda
            )
            // "Hello world" has 11 characters, which is one over maxLength 10. This field pairs
            // that overflow with the "Input too long" error text.
            TextInput(
                text = "Hello world",
                onTextChange = { onThirdTextChange(it) },
                maxLength = 10,
                labels = "Field label",
                errorText = "Input too long",
                helperText = null
            )
            TextInput(
                text = "Hello world",
                onTextChange = { onHelperTextChange(it) },
                errorText = null,
                labels = "Field label",
                helperText = "This is a helper text"
            )
            // The value is also 11 characters against a limit of 10, but errorText is null. The
            // over-limit value is shown with a long helper text instead.
            TextInput(
                text = "Hello world",
                onTextChange = { onLongHelperTextChange(it) },
                errorText = null,
                maxLength = 10,
                helperText = "This is a very long helper text that should go to the next line with the other",
                labels = "Field label"
            )
            // Starts with an empty chip list and reuses the error wording as its supporting text.
            TagInputField(
                chips = mutableListOf(),
                hint = "Label",
                supportingText = "Input too long",
                onValueChange = { onChipsChange(chips = it) })
        }
    }
    /**
     * Radio-button group stacked from the top. The first button is selected, the second is
     * unselected but enabled, and the last two are disabled.
     */
    private val switchListLambda: @Composable () -> Unit = {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // RadioButtons Implementation
            RadioButton(
                selected = true,
                onClick = { onFirstClick() },
                label = optionPreviewCLambda
            )
            RadioButton(
                selected = false,
                onClick = { onSecondClick() },
                label = optionPreviewFLambda
            )
            RadioButton(
                selected = false,
                onClick = { onThirdClick() },
                enabled = false,
                label = optionPreviewDLambda
            )
            RadioButton(
                selected = false,
                onClick = { onFourthClick() },
                enabled = false,
                label = optionPreviewBLambda
            )
        }
    }

    /**
     * Checkbox column with the same four states as the radio group. Here onClick supplies the new
     * checked value as it.
     */
    private val switchRowLambda: @Composable () -> Unit  = {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // Checkboxes Example
            Checkbox(
                selected = true,
                onClick = { onFirstToggle(it) },
                label = optionPreviewHLambda
            )
            Checkbox(
                selected = false,
                onClick = { onSecondToggle(it) },
                label = optionPreviewGLambda
            )
            Checkbox(
                selected = false,
                onClick = { onThirdToggle(it) },
                enabled = false,
                label = optionPreviewALambda
            )
            // Last disabled, unchecked checkbox. It still passes its toggle handler, labeled by
            // optionPreviewELambda.
            Checkbox(
                selected = false,
                onClick = { onFourthToggle(it) },
                enabled = false,
                label = optionPreviewELambda
            )
        }
    }
}
