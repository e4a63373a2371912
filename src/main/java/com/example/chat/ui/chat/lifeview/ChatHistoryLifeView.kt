/*
 * Forwards history loading to the ChatViewModel and otherwise only logs its create, resume and
 * destroy lifecycle callbacks. The activity is held only through a WeakReference, and items starts
 * as an empty list that nothing in this class fills.
 */
package com.example.chat.ui.chat.lifeview

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.chat.ui.chat.vm.ChatViewModel
import chat.message.ChattingMessageEntry
import java.lang.ref.WeakReference

class ChatHistoryLifeView(activity: FragmentActivity, var viewModel: ChatViewModel) :
    DefaultLifecycleObserver {
    var items: MutableList<ChattingMessageEntry> = ArrayList()
    var activityRef: WeakReference<FragmentActivity> = WeakReference(activity)

    /**
     * Only starts the view model's history query; this class neither reads the result nor writes
     * it into items.
     */
    fun loadHistory() {
        viewModel.queryHistoryListData()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.d("ChatHistoryLifeView", "onCreate")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d("ChatHistoryLifeView", "onResume")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.d("ChatHistoryLifeView", "onDestroy")
    }
}
