package chat

/** The chat list reaches the connection through the same session that the app connects. */
typealias ChatConnectionManager = chatsupport.ChatSession
