/*
 * Answers permission checks for an account, for general actions and for actions on a message. Both
 * checks return false when the account is null.
 */
package com.ixretec.ixretec.auth

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message

class Permissions {

	enum class MessageAction(val value: String) {
		PIN_CHANNEL("message.pin.channel"),
		PIN_MY_TIMELINE("message.pin.my_timeline"),
		FOLLOW("message.follow"),
		LIKE("message.like"),
		REPLY("message.reply"),
		REGISTER_FOR_EVENT("message.event.register"),
		VOTE("message.poll.vote")
	}

	enum class Action {
		WRITE_MESSAGE
	}

	companion object PermissionChecker {

		/**
		 * Writing a message needs MANAGER or USER rights, and any other rights value is refused.
		 */
		fun canPerform(
			action: Action,
			account: Account?
		): Boolean {
			if (account == null) return false
			return when (action) {
				Action.WRITE_MESSAGE -> account.rights in arrayOf(
					Account.RightsEnum.MANAGER,
					Account.RightsEnum.USER
				)
			}
		}

		fun canPerformOnMessage(
			action: MessageAction,
			message: Message,
			account: Account?
		): Boolean {
			if (account == null) return false

			// Apart from voting, an action is allowed only if the message's permissions contain
			// its value string, and a null permissions list denies it.
			return when (action) {
				// Voting ignores the message's permissions and checks only for MANAGER or USER
				// rights.
				MessageAction.VOTE -> account.rights in arrayOf(
					Account.RightsEnum.MANAGER,
					Account.RightsEnum.USER
				)
				else -> message.permissions?.contains(action.value) ?: false
			}
		}

	}
}
