/*
 * Draws one company as a single horizontal row: a small thumbnail that forwards taps to onClick,
 * with the company's name and address line stacked to its right. Both strings pass through
 * HtmlUtils.htmlWithBullets and are turned into plain text before they are shown.
 */
package app.ixretec.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

@Composable
fun showEntityInfo(
    company: Company,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        companyThumbnail(
            entity = company,
            size = Profile.Size.SMALL,
            onClick = onClick,
            composer = currentComposer, changed = 0, defaultFlags = 0
        )

        // weight(1f) gives this column all the width left after the thumbnail. That bounds the
        // fillMaxWidth texts inside it, so a long name is cut to one line with an ellipsis instead
        // of widening the row.
        Column (
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = HtmlUtils.htmlWithBullets(company.name).toString(),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h5
            )
            // The address is also held to one line, but it sets no overflow, so extra text is
            // clipped without an ellipsis.
            Text(
                text = HtmlUtils.htmlWithBullets(company.addressLine).toString(),
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
