/*
 * Relays a view click to the holder's clicker with code 100, plus the position and item captured
 * at construction.
 */
package com.example.chat.ui.chat.chatting.adapter.holder

import android.view.View

class SelfMessageClickListener(private val holder: SelfMessageViewHolder, private val position: Int, private val item: SelfMessageItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.clicker.onItemClick(100, position, item)
    }
}
