/*
 * Lists music style names as selectable buttons in a ListAdapter and highlights the entry at
 * selectedPosition. Each row's button gets a fresh MusicStyleClickListener on every bind, carrying
 * the row's text and position. Each holder gets a MusicStyleClickCallback built on this adapter.
 */
package chat.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.ListAdapter

import app.support.MusicStyleBinding

import com.example.chat.LayoutIds
import com.example.chat.ui.chat.chatting.adapter.holder.MusicStyleViewHolder
import com.example.chat.ui.chat.chatting.adapter.holder.MusicStyleClickListener

import java.util.Objects

class MusicStyleAdapter(val listener: ItemClickListener) :
    ListAdapter<String, MusicStyleViewHolder>(DiffCallback) {
    interface ItemClickListener {
        fun onItemClick(msg: String?, pos: Int)
    }

    /**
     * -1 means nothing is selected; any other value must index currentList, or getItem throws.
     */
    var selectedPosition = -1

    override fun getItemId(position: Int): Long {
        // Equal names produce equal ids.
        return currentList.get(position).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: MusicStyleViewHolder, position: Int) {
        val text: String = currentList.get(position)
        val selectedMusic: String? = if (selectedPosition >= 0) getItem(selectedPosition) else null

        holder.binding.input.setOnClickListener(
            MusicStyleClickListener(
                holder = holder,
                musicStyleName = text,
                position = position
            )
        )

        holder.binding.input.text = text
        // Selection matches by text, so in [Jazz, Pop, Jazz] with selectedPosition 0 both Jazz
        // rows light up.
        holder.binding.input.isSelected = (text == selectedMusic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicStyleViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_chatting_item_music_style, parent, false)
        Objects.requireNonNull(view, "rootView")
        // The layout's root must be an AppCompatButton, which the binding uses as both its root
        // and its input view.
        val button = view as AppCompatButton
        val binding = MusicStyleBinding(button, button)
        return MusicStyleViewHolder(binding, MusicStyleClickCallback(this))
    }
}
