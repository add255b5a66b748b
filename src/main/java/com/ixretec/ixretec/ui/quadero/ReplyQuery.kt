/*
 * Pairs a ReplyTab with an issue id; as a data class it compares by both values.
 */
package com.ixretec.ixretec.ui.quadero

data class ReplyQuery(
    val tab: ReplyTab,
    val issueId: String,
)
