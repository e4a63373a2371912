/*
 * Storage contract for chat messages. Writes and deletes suspend, so callers need a coroutine,
 * while the list queries return directly. Sessions are picked by code, or in bulk by a list of
 * ids.
 */
package chat.dao

import chat.message.ChattingMessageEntry

interface ChattingMessageDao {
    suspend fun insertAll(messages: List<ChattingMessageEntry>)

    suspend fun updateMessage(message: ChattingMessageEntry)

    fun getMessagesBySession(sessionCode: String?): List<ChattingMessageEntry>

    fun getRecentMessages(limit: Int): List<ChattingMessageEntry>

    fun getLatestMessages(): List<ChattingMessageEntry>

    fun getAllMessages(): List<ChattingMessageEntry>

    suspend fun deleteBySession(sessionCode: String?)

    suspend fun deleteAll()

    suspend fun deleteBySessionIds(sessionIds: ArrayList<String>)
}
