/*
 * Compares two snapshots of chat items for DiffUtil, matching rows by equal hash codes and
 * treating a matched row as unchanged only when the two items are equal.
 */
package chat.messages

import androidx.recyclerview.widget.DiffUtil

class MessageDiffCallback<T : ChatItem>(
    val oldList: ArrayList<T>,
    val newList: ArrayList<T>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Row identity rests on the hash code alone, so any two items with equal hashes are paired
        // and then checked with equals.
        return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
