package com.ixretec.ixretec.util

/**
 * Attendees picked from the member search carry their account id; external attendees carry the
 * e-mail address that was entered for them. An id with an '@' is therefore no user id.
 */
fun isUserId(id: String): Boolean = !id.contains('@')
