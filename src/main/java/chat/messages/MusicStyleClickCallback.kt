/*
 * Order matters: the tapped position is stored and every row is rebound, clearing the old
 * highlight, before the outer listener runs, so the listener already sees the new selection.
 */
package chat.messages

/**
 * A tapped style becomes the adapter's one highlighted entry; the tap then goes on to the adapter's
 * listener.
 */
class MusicStyleClickCallback(private val adapter: MusicStyleAdapter) : MusicStyleAdapter.ItemClickListener {
    override fun onItemClick(msg: String?, pos: Int) {
        adapter.selectedPosition = pos
        adapter.notifyDataSetChanged()
        adapter.listener.onItemClick(msg, pos)
    }
}
