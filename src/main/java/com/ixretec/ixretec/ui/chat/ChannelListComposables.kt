/*
 * Holds fixed composable lambdas that fill the slots of a conversation list screen: a title, back
 * and new-chat icons, a retry label, a loading indicator and a group-creation item. Because each
 * is a value rather than a function, it can be passed straight to a slot parameter. Its string and
 * drawable resources are resolved only when the slot is composed.
 */
package com.ixretec.ixretec.ui.chat

import com.ixretec.ixretec.R
import input.StarInput
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ChannelListComposables {

    val title: @Composable () -> Unit = {
        Text(stringResource(R.string.your_conversations))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "backIcon",
        )
    }

    val newChatIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_person_new),
            contentDescription = "New chat",
        )
    }

    /**
     * The RowScope receiver means this fits only parameters typed as RowScope content.
     */
    val outlinedButton: @Composable RowScope.() -> Unit  = {
        Text(stringResource(R.string.try_again))
    }

    /**
     * Wraps LoadingIndicator so it can be passed to a slot that takes no-argument composable
     * content.
     */
    val content: @Composable () -> Unit = {
        LoadingIndicator()
    }

    /**
     * Typed to take a String so it fits a slot that supplies one. It renders a full-width
     * StarInput.Item with the create-group text and icon.
     */
    val filledIcon: @Composable (String) -> Unit = {
        StarInput.Item(
            text = stringResource(id = R.string.create_group),
            icon = painterResource(id = R.drawable.ic_group_new),
            modifier = Modifier
                .fillMaxWidth()
        )
    }

}
