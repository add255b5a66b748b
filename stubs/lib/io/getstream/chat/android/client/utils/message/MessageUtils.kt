// Stand-in for Stream Chat's client (not served): what kind of message a message is.
package io.getstream.chat.android.client.utils.message

import io.getstream.chat.android.models.Message

fun Message.isDeleted(): Boolean = deletedAt != null || type == "deleted"

fun Message.isSystem(): Boolean = type == "system"

fun Message.isGiphyEphemeral(): Boolean = type == "ephemeral" && attachments.any { it.type == "giphy" }
