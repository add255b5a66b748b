/*
 * Renders each supply form field as a composable lambda that takes the field's FormFieldScope,
 * shows field.value.value and sends every edit back through field.updateValue. The date field
 * casts its value to SupplyDate.SelectedDate, so the form must already hold that subtype or the
 * cast throws. Only the date and files fields read field.validation: the date field passes it to
 * the picker, and the files field prints an error under the picker.
 */
package eventwrite

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.FilePickerComponent
import app.ixretec.compose.InputError
import app.ixretec.compose.InputLabel
import app.ixretec.compose.LabeledSwitch
import app.ixretec.compose.TagInputField
import app.files.SelectedFile
import app.ui.warning.DateChoice as SupplyDate
import app.ui.warning.SupplyFormFields
import formvalidator.compose.FormFieldScope
import validation.SendStatusMessages
import com.ixretec.ixretec.R

/**
 * Composable blocks for the supply write form fields, one per field.
 */
object SupplyWriteComposables {

    // Misc

    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_ios),
            contentDescription = "backIcon",
            modifier = Modifier.size(14.dp),
        )
    }

    // Inputs

    val dateField: @Composable (FormFieldScope<SupplyFormFields, SupplyDate>) -> Unit = { field ->
        var selectedDate = field.value.value as SupplyDate.SelectedDate
        SupplyDatePicker(
            date = selectedDate,
            onSupplyDateChange = { date ->
                selectedDate = date
                field.updateValue(date)
            },
            validation = field.validation.value,
        )
    }

    /**
     * Each selection replaces the whole list through updateValue, so the picker is what keeps or
     * drops earlier files.
     */
    val filesField: @Composable (FormFieldScope<SupplyFormFields, List<SelectedFile>>) -> Unit = { field ->
        InputLabel(
            stringResource(R.string.label_attachments)
        )
        FilePickerComponent(
            selectedFiles = field.value.value,
            onFilesSelected = { files -> field.updateValue(files) },
        )
        if (field.validation.value.isError) {
            // The message lookup may return null, for example for an error status it has no text
            // for.
            val error = SendStatusMessages.message(field.validation.value)
            // The null case still calls InputError, so an error row is emitted whenever isError is
            // true, even with no text.
            InputError(error ?: "")
        }
    }

    /**
     * Passes the new tag list straight to updateValue, with no validation shown for this field.
     */
    val tagsField: @Composable (FormFieldScope<SupplyFormFields, List<String>>) -> Unit = { field ->
        TagInputField(
            tags = field.value.value,
            label = stringResource(R.string.hint_tags),
            onTagsChanged = field::updateValue
        )
    }

    // Toggles

    val switchField: @Composable (FormFieldScope<SupplyFormFields, Boolean>) -> Unit = { field ->
        LabeledSwitch(
            label = stringResource(id = R.string.toggle_list),
            checked = field.value.value,
            onCheckedChange = field::updateValue
        )
    }

    /**
     * Same as switchField apart from its label resource, so the two Boolean fields differ only by
     * the form field they are bound to.
     */
    val toggleField: @Composable (FormFieldScope<SupplyFormFields, Boolean>) -> Unit = { field ->
        LabeledSwitch(
            label = stringResource(id = R.string.group_chip_title),
            checked = field.value.value,
            onCheckedChange = field::updateValue
        )
    }
}
