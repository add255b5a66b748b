/*
 * A collapsible advanced-settings section: a tappable title row with a chevron sits above
 * caller-supplied content that shows only while the section is open. AdvancedSettings keeps the
 * open/closed flag in remembered state and passes it to AdvancedSettingTitle, whose click flips
 * it. The content lambda is composed only while the flag is true, so it leaves composition, along
 * with any state it remembers, each time the section collapses.
 */
package eventwrite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.ixretec.compose.TextButtonIxretec
import app.ixretec.compose.IxretecTheme

/**
 * Stateless title row: the caller owns the expanded flag and decides what a click does.
 */
@Composable
internal fun AdvancedSettingTitle(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    TextButtonIxretec(
        onClick = onClick,
        contentPadding = PaddingValues(8.dp),
    ) {
        Text(
            modifier = Modifier.padding(top = 2.dp),
            text = stringResource(id = R.string.advanced_settings_title),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onBackground,
        )

        Icon(
            modifier =
                Modifier
                    .padding(start = 2.dp)
                    .graphicsLayer { rotationZ = if (expanded) 180f else 0f },
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = "Advanced settings button",
        )
    }
}

@Composable
internal fun AdvancedSettings(content: @Composable () -> Unit) {
    // Starts collapsed. The flag survives recomposition but resets to false if this section leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier =
            Modifier
                .wrapContentHeight()
                .background(color = MaterialTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AdvancedSettingTitle(
            expanded = expanded,
            onClick = { expanded = !expanded },
        )

        if (expanded) {
            content()
        }
    }
}
