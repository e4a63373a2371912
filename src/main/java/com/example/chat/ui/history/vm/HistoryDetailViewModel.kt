/*
 * Loads and deletes a chat session's stored messages off the main thread and publishes the results
 * as LiveData. showSessionMessage reads a session's rows and rebuilds each as a ChattingMessage.
 * It wraps each message in a list item chosen by sender and posts the whole list to messages,
 * which HistoryRecycler observes. deleteHistoryData removes a session's rows and then posts true
 * to deleteDone.
 */
package com.example.chat.ui.history.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chatmessage.ChattingMessage
import app.database.AppDatabaseProvider
import app.viewmodel.LoadingViewModel
import chat.messages.ChatItem
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgFrom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryDetailViewModel : LoadingViewModel() {

    val repository = AppDatabaseProvider()

    val deleteDone = MutableLiveData<Boolean>()
    var messages = MutableLiveData<ArrayList<ChatItem>>()

    fun deleteHistoryData(msgSessionCode: String?) {
        // Runs on Dispatchers.IO inside viewModelScope, so the work is cancelled if the view model
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.database.chatMessageDao().deleteBySession(msgSessionCode);
            // postValue is required because this runs off the main thread, and it is posted only
            // after the delete call returns.
            deleteDone.postValue(true)
        }
    }

    fun showSessionMessage(sessionId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val chatHistories =
                repository.database.chatMessageDao().getMessagesBySession(sessionId);
            val historyItems: ArrayList<ChatItem> = ArrayList()
            for (history in chatHistories) {
                val chatMessage = ChattingMessage(
                    history.pairId,
                    history.msgFrom,
                    history.msgType,
                    history.msgTime,
                    history.msgSessionCode,
                    history.message,
                    history.msgState,
                    history.msgErrorCode,
                    history.avatar,
                    history.userId,
                    history.nickName
                )
                chatMessage.tempId = history.extraTime

                val chatItem: ChatItem
                // Robot rows become BotMessageItem and user rows SelfMessageItem. Any other sender
                // becomes a plain ChatItem, whose clicks HistoryRecycler ignores.
                if (chatMessage.msgFrom == ChattingMsgFrom.TYPE_ROBOT.from) {
                    chatItem = BotMessageItem(chatMessage)
                } else if (chatMessage.msgFrom == ChattingMsgFrom.TYPE_USER.from) {
                    chatItem = SelfMessageItem(chatMessage)
                } else {
                    chatItem = ChatItem()
                }
                if (chatItem is BotMessageItem) {
                    chatItem.message.synced = true
                }

                historyItems.add(chatItem)
            }

            // Posted once after the loop, so observers get the whole session in one update; an
            // empty session posts an empty list.
            messages.postValue(historyItems)
        }
    }
}
