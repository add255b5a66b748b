package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lays [items] out in rows of [columns] equal cells, in list order; a short last row keeps its
 * cells at the same width. [content] gets each item with its index in [items].
 */
@Composable
fun <T> GridLayout(
    items: List<T>,
    columns: Int,
    verticalSpacing: Dp,
    horizontalSpacing: Dp,
    content: @Composable (Int, T) -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(verticalSpacing)) {
        items.chunked(columns).forEachIndexed { row, rowItems ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
                rowItems.forEachIndexed { column, item ->
                    Box(Modifier.weight(1f)) { content(row * columns + column, item) }
                }
                repeat(columns - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
