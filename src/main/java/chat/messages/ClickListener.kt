/*
 * One callback serves every row action, and the type code tells the actions apart.
 */
package chat.messages

/**
 * Click callback of the chat rows: type is the action code (100 row, 101 retry/resend, 102 error icon,
 * 103 copy, 104 stop, 203 copy raw text).
 */
interface ClickListener<T> {
    fun onItemClick(type: Int, position: Int, item: T)
}
