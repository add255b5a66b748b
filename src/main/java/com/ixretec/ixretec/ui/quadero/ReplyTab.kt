/*
 * Lists the two reply tabs, ACTIVITY and INTERNAL, used by ReplyQuery.
 */
package com.ixretec.ixretec.ui.quadero

enum class ReplyTab {
    ACTIVITY,
    INTERNAL,
}
