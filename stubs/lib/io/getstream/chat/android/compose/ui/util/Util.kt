// Stand-in for Stream Chat's compose UI (not served): right-to-left mirroring and the message list's scroll state.
package io.getstream.chat.android.compose.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.LayoutDirection

/** Flips the element horizontally in a right-to-left layout. */
fun Modifier.mirrorRtl(layoutDirection: LayoutDirection): Modifier =
    if (layoutDirection == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this

/** One scroll state for the channel's list, and a fresh one for each thread. */
@Composable
fun rememberMessageListState(parentMessageId: String? = null): LazyListState =
    remember(parentMessageId) { LazyListState() }
