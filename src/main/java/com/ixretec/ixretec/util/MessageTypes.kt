/*
 * Maps each MsgTypeEnum value to a drawable icon and a localized label, and messageLabel reads the
 * type off a Message.
 */
package com.ixretec.ixretec.util

import android.content.Context
import androidx.annotation.DrawableRes
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum

object MessageTypes {

    /**
     * Both when expressions list every constant without an else, so adding a constant to
     * MsgTypeEnum fails compilation here until it gets an icon and a label. ALERT and ISSUE share
     * the alert icon.
     */
    @DrawableRes
    fun messageTypeIcon(
        msgType: MsgTypeEnum,
    ) =
        when (msgType) {
            MsgTypeEnum.ALERT,
            MsgTypeEnum.ISSUE,
            -> com.ixretec.ixretec.R.drawable.ic_alert

            MsgTypeEnum.DYNAMICSUPPLY -> com.ixretec.ixretec.R.drawable.ic_warning
            MsgTypeEnum.EVENT -> com.ixretec.ixretec.R.drawable.ic_calendar
            MsgTypeEnum.MESSAGE -> com.ixretec.ixretec.R.drawable.ic_chat
            MsgTypeEnum.QUESTION -> com.ixretec.ixretec.R.drawable.ic_help
            MsgTypeEnum.ISSUEV2 -> com.ixretec.ixretec.R.drawable.ic_road_open
        }

    fun messageLabel(context: Context, message: Message) =
        messageTypeLabel(context = context, message.msgType)

    fun messageTypeLabel(context: Context, msgType: MsgTypeEnum) =
        when (msgType) {
            // context.getString and context.resources.getString return the same string for a given
            // id.
            MsgTypeEnum.MESSAGE -> context.resources.getString(com.ixretec.ixretec.R.string.common_message)
            MsgTypeEnum.ALERT -> context.resources.getString(com.ixretec.ixretec.R.string.common_alert)
            MsgTypeEnum.EVENT -> context.getString(com.ixretec.ixretec.R.string.bus_search_type_event)
            MsgTypeEnum.QUESTION -> context.resources.getString(com.ixretec.ixretec.R.string.common_question)
            MsgTypeEnum.DYNAMICSUPPLY -> context.resources.getString(com.ixretec.ixretec.R.string.common_report)
            MsgTypeEnum.ISSUE -> context.getString(com.ixretec.ixretec.R.string.common_issue)
            // ISSUEV2 is labelled with the open-issue status string rather than a type name.
            MsgTypeEnum.ISSUEV2 -> context.getString(com.ixretec.ixretec.R.string.status_issue_v2_open)
        }
}
