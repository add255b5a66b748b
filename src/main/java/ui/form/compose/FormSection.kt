/*
 * Draws a form section as a padded column: the title in the theme's h6 style comes first, then
 * whatever the caller's content lambda emits below it.
 */
package ui.form.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.ixretec.ixretec.R

/** A titled section of a form step; its content follows the title. */
@Composable
fun FormSection(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_medium))) {
        // The title's bottom padding is the only gap between it and the first field of the
        // content.
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.form_field_spacing))
        )
        content()
    }
}
