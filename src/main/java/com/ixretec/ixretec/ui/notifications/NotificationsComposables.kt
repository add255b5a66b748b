/*
 * Provides two composable lambdas for the notifications screen. Icon shows an empty-state panel
 * with a chat-bubble icon and two string resources, and Banner renders Icon inside IxretecTheme.
 */
package com.ixretec.ixretec.ui.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

object NotificationsComposables {

    /**
     * Icon is only read when Banner runs, not while the object is initialized, so declaring Icon
     * after Banner is fine.
     */
    val Banner: @Composable () -> Unit = {
        IxretecTheme(content = Icon)
    }

    val Icon: @Composable () -> Unit = {
        EmptyState(
            iconRes = R.drawable.ic_chat_bubble,
            title = stringResource(R.string.get_faster_and_more_personalized_news),
            subtitle = stringResource(R.string.customize_your_news_feed_follow_companies)
        )
    }
}
