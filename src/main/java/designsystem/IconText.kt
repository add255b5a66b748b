/*
 * Compose helpers for small, stateless pieces of UI that draw only from their arguments. IconText
 * lays out a fixed-size, tinted icon and a text on one row, centred vertically with 8 dp between
 * them. ReplyListHeader wraps any composable content in a full-width box padded 16 dp on every
 * side.
 */
package designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An icon of the given size and tint followed by a line of text.
 */
@Composable
fun IconText(
    @DrawableRes iconRes: Int,
    iconSize: Dp,
    tint: Color,
    contentDescription: String?,
    text: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // painterResource loads the drawable by resource ID. Passing null as contentDescription
        // marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(iconSize),
        )
        Text(text = text)
    }
}

/**
 * The padded slot shown with a reply list.
 */
@Composable
fun ReplyListHeader(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        content()
    }
}
