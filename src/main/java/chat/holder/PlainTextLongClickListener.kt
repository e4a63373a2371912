/*
 * Forwards long presses on a bound self message to the clicker with code 203 and always consumes
 * them.
 */
package chat.holder

import android.view.View

class PlainTextLongClickListener(private val owner: PlainTextHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        owner.item?.let {
            owner.clicker.onItemClick(203, owner.position, it)
        }
        return true
    }
}
