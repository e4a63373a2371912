/*
 * Holds one chat message with its sender, type, time, session code, state and error code, plus id,
 * extraTime and extraFlag set after construction.
 */
package chat.message

data class ChattingMessageEntry(
    var pairId: Long,
    var msgFrom: Int,
    var msgType: Int,
    var msgTime: Long,
    var msgSessionCode: String,
    val message: String,
    var msgState: Int,
    var msgErrorCode: Int,
    val avatar: String,
    val userId: String,
    val nickName: String,
) {
    var id: Long = 0

    var extraTime: Long = 0
    var extraFlag: Boolean = false
}
