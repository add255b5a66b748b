/*
 * Renders a centred placeholder column of icon, optional title, subtitle and optional extra
 * content for screens with nothing to show. It also adds a check on a paging adapter that is true
 * only when the adapter holds no items, the refresh load is idle and appending has reached its
 * end.
 */
package app.ixretec.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Title and subtitle have no defaults but follow defaulted parameters, so callers usually pass
 * them by name; the tint default is read from the Material colour scheme at call time.
 */
@Composable
fun EmptyState(
    @DrawableRes iconRes: Int,
    iconSize: Dp = 48.dp,
    iconTint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    title: String?,
    subtitle: String,
    content: (@Composable () -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The column's own align overrides the box's TopCenter alignment for this child.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description is the same fixed English string whatever icon is passed.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "empty state icon",
                modifier = Modifier.size(iconSize),
                tint = iconTint
            )

            // A null title emits nothing, so spacedBy adds no gap for it.
            if (title != null) {
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = IxretecTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Extra content sits under the subtitle with the same 8dp spacing; null adds nothing.
            content?.invoke()

        }
    }
}

/**
 * All three must hold: with 0 items, refresh NotLoading and append at end of pagination, it
 * returns true. With 0 items while refresh is Loading, it returns false, so a zero count during a
 * first load is not treated as empty.
 */
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.isEmptyAndFinished(
    refresh: LoadState,
    append: LoadState
): Boolean = itemCount < 1 && refresh is LoadState.NotLoading && append.endOfPaginationReached
