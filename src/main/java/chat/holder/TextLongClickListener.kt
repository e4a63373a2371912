/*
 * Forwards long presses on a bound bot message to the clicker with code 103 and always consumes
 * them.
 */
package chat.holder

import android.view.View

class TextLongClickListener(private val owner: TextMessageHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        owner.item?.let {
            owner.clicker.onItemClick(103, owner.position, it)
        }
        return true
    }
}
