package com.ixretec.ixretec.ui.message_write.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

// Composable lambdas shared by the message form screen
object MessageFormLambdas {
    /**
     * Extension lambda on RowScope, so it can only run inside that receiver's scope. The icon is drawn
     * at a fixed 18dp.
     */
    val submitIconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_send_message),
            contentDescription = "submit button icon",
            modifier = Modifier.size(18.dp)
        )
    }

    /**
     * A single shared no-op instance, so callers reuse the same object.
     */
    val emptyLambda: @Composable () -> Unit = {}

    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_round_arrow_back_24_black),
            contentDescription = "backIcon"
        )
    }
}
