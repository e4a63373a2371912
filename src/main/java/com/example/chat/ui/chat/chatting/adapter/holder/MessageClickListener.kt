/*
 * Relays a view click to the holder's clicker with code 100, plus the captured position and item.
 */
package com.example.chat.ui.chat.chatting.adapter.holder

import android.view.View

class MessageClickListener(private val holder: OtherMessageViewHolder, private val position: Int, private val item: BotMessageItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.clicker.onItemClick(100, position, item)
    }
}
