/*
 * Event pairing a chat session code with whether its database save succeeded.
 */
package app.torsafen

data class ChattingSavingEvent(
    val sessionCode: String, // 聊天id
    val saveDataBaseSuccess: Boolean,//是否保存数据库成功
)
