/*
 * Lets ListAdapter diff lists of strings, treating equal text as the same item.
 */
package chat.messages

import androidx.recyclerview.widget.DiffUtil

object DiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    // Compares by reference, not by content
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        // Equal strings held as separate objects count as changed and get rebound.
        return oldItem === newItem
    }
}
