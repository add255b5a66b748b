/*
 * Declares callbacks for replies: opening an Account or Company, showing a reply with or without
 * reply-field focus, and liking, reporting, editing or deleting it. Unlike the message listeners,
 * it extends no other interface.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply

interface ReplyActionListener {
    fun openAccount(account: Account)
    fun openCompany(company: Company)
    fun showReplyWithFocus(reply: Reply, focusReplyField: Boolean)
    fun likeReply(reply: Reply)
    fun reportReply(reply: Reply)
    fun editReply(reply: Reply)
    fun deleteReply(reply: Reply)
}
