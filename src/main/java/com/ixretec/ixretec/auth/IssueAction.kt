/*
 * Maps each issue operation to the permission string held in action.
 */
package com.ixretec.ixretec.auth

enum class IssueAction(val action: String) {
	CREATE("issue.create"),
	REPLY("replyowner.post.reply"),
	ADD_ATTACHMENT("issue.attachments.add"),
	CHANGE_STATUS("issue.status.change"),
	ASSIGN("issue.assign"),
	VIEW_EXTERNAL("issue.view")
}
