// Stand-in for Stream Chat's compose UI (not served): the chat theme's colours and attachment factories.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.StreamAttachmentFactories
import io.getstream.chat.android.compose.ui.util.ChannelNameFormatter

@Immutable
data class StreamColors(
    val textHighEmphasis: Color,
    val textLowEmphasis: Color,
    val disabled: Color,
    val barsBackground: Color,
    val ownMessagesBackground: Color,
    val otherMessagesBackground: Color,
    val errorAccent: Color,
    val highlight: Color,
    val giphyMessageBackground: Color,
) {
    companion object {
        fun defaultColors() = StreamColors(
            textHighEmphasis = Color(0xFF000000),
            textLowEmphasis = Color(0xFF72767E),
            disabled = Color(0xFFB4B7BB),
            barsBackground = Color(0xFFFFFFFF),
            ownMessagesBackground = Color(0xFFE9EAED),
            otherMessagesBackground = Color(0xFFFFFFFF),
            errorAccent = Color(0xFFFF3742),
            highlight = Color(0xFFFBF4DD),
            giphyMessageBackground = Color(0xFFE9F2FF),
        )
    }
}

/**
 * Used outside a ChatTheme, these give the defaults here, whereas Stream's theme locals throw when
 * no ChatTheme provides them.
 */
private val LocalColors = staticCompositionLocalOf { StreamColors.defaultColors() }
private val LocalAttachmentFactories = staticCompositionLocalOf { StreamAttachmentFactories.defaultFactories() }
private val LocalChannelNameFormatter = staticCompositionLocalOf { ChannelNameFormatter.defaultFormatter() }

/**
 * Colors default to the light set in dark mode too, unlike Stream's ChatTheme, which then defaults
 * to dark colors.
 */
@Composable
fun ChatTheme(
    colors: StreamColors = StreamColors.defaultColors(),
    attachmentFactories: List<AttachmentFactory> = StreamAttachmentFactories.defaultFactories(),
    channelNameFormatter: ChannelNameFormatter = ChannelNameFormatter.defaultFormatter(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalAttachmentFactories provides attachmentFactories,
        LocalChannelNameFormatter provides channelNameFormatter,
        content = content,
    )
}

object ChatTheme {
    val colors: StreamColors
        @Composable get() = LocalColors.current

    val attachmentFactories: List<AttachmentFactory>
        @Composable get() = LocalAttachmentFactories.current

    val channelNameFormatter: ChannelNameFormatter
        @Composable get() = LocalChannelNameFormatter.current

    val ownMessageTheme: MessageTheme
        @Composable get() = MessageTheme.defaultTheme(own = true, colors = colors)

    val otherMessageTheme: MessageTheme
        @Composable get() = MessageTheme.defaultTheme(own = false, colors = colors)

    val messageAlignmentProvider: MessageAlignmentProvider
        @Composable get() = MessageAlignmentProvider.defaultMessageAlignmentProvider()
}
