/*
 * Backs a chat history screen by holding selection-mode flags and the list of latest messages, and
 * running database reads and deletions on the IO dispatcher. Each delete method posts true to
 * deleteSucceeded after its DAO call returns, and the query posts its result to historyList.
 */
package com.example.chat.ui.history.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.AppDatabaseProvider
import app.viewmodel.LoadingViewModel
import chat.message.ChattingMessageEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel : LoadingViewModel() {

    val isManaging = MutableLiveData(false)
    val anySelected = MutableLiveData(false)
    val allSelected = MutableLiveData(false)
    /**
     * Has no initial value, so observers receive nothing until a delete finishes; the code here
     * only ever sets it to true.
     */
    val deleteSucceeded = MutableLiveData<Boolean>()

    val historyList = MutableLiveData<List<ChattingMessageEntry>>()

    private val historyRepository = AppDatabaseProvider()

    fun deleteAllHistoryData() {
        // This coroutine runs on an IO thread, so results go out through postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            historyRepository.database.chatMessageDao().deleteAll()
            deleteSucceeded.postValue(true)
        }
    }

    fun deleteHistoryData(msgSessionCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            historyRepository.database.chatMessageDao().deleteBySession(msgSessionCode)
            deleteSucceeded.postValue(true)
        }
    }

    /**
     * Removes all sessions whose codes are in dataList with a single DAO call.
     */
    fun deleteHistoryData(dataList: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            historyRepository.database.chatMessageDao().deleteBySessionIds(dataList)
            deleteSucceeded.postValue(true)
        }
    }

    fun queryHistoryListData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The DAO result is copied into a new mutable list before it is posted.
            historyList.postValue(
                historyRepository.database.chatMessageDao().getLatestMessages().toMutableList()
            )
        }
    }

}
