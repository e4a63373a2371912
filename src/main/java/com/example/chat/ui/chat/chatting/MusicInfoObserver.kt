/*
 * Applies music info updates to the chat activity. Each type 2 item becomes a music message, with
 * empty-string and zero defaults for missing fields, and enables the music options. A type 5 item
 * replaces the activity's style list, and other types are skipped. The music options are shown
 * after the loop.
 */
package com.example.chat.ui.chat.chatting

import androidx.lifecycle.Observer
import com.ai.lib.network.server.response_model.MusicInfo
import com.example.chat.ui.chat.chatting.adapter.holder.MusicMessageItem
import views.visible

class MusicInfoObserver(private val activity: AiBotChattingActivity) : Observer<MusicInfo> {
    override fun onChanged(value: MusicInfo?) {
        // A null value throws. A null item list skips the loop, but the options still become
        // visible.
        value!!.items?.forEach { item ->
            activity.logger.d("musicItem: $item")
            when (item.type) {
                // 音樂項目
                2 -> {
                    activity.logger.d("musicItem: $item")
                    activity.viewModel.getMessageApi().createMusic(MusicMessageItem(item.name ?: "", item.fileUrl ?: "", item.duration ?: 0, activity.themeCategory?.bgGreetingUrl))
                    activity.binding!!.clMusicOptions.isEnabled = true
                }
                // 音樂風格列表
                5 -> {
                    // Each type 5 item clears the list first, so only the last one's styles
                    // remain, and a null musicStyle leaves the list empty.
                    activity.musicStyles.clear()
                    item.musicStyle?.map {
                        activity.musicStyles.add(it)
                    }
                }
            }

        }

        activity.binding!!.clMusicOptions.visible()
    }
}
