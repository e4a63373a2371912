/*
 * Turns a view click into a call on the holder's listener with the captured style name and
 * position.
 */
package com.example.chat.ui.chat.chatting.adapter.holder

import android.view.View

class MusicStyleClickListener(private val holder: MusicStyleViewHolder, private val musicStyleName: String, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onItemClick(musicStyleName, position)
    }
}
