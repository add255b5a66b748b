/*
 * Enumerates three chat roles: OWNER, ADMIN and USER.
 */
package com.ixretec.ixretec.chat

enum class ChatRole {
	OWNER,
	ADMIN,
	USER
}
