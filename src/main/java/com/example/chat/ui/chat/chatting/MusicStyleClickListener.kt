/*
 * Handles two music-panel buttons: type 0 opens the style picker with the activity's styles, and
 * any other type hides the last-music panel and shows the once-more button.
 */
package com.example.chat.ui.chat.chatting

import android.view.View
import views.gone
import views.visible

class MusicStyleClickListener(
    private val activity: AiBotChattingActivity,
    private val type: Int
): View.OnClickListener {


    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AiBotChattingActivity.MusicStyleDialogFragment(
                    activity.musicStyles,
                ).show(activity.supportFragmentManager, "music-style-dialog")
                activity.trackButtonClick("SsdMChange")
            }
            else -> {
                // binding must be set, or this click throws.
                activity.binding!!.clMusicLast.gone()
                activity.binding!!.btnMusicOnceMore.visible()
                activity.trackButtonClick("SsdMNextTime")
            }
        }
    }
}
