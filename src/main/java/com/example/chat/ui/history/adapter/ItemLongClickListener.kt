package com.example.chat.ui.history.adapter

import android.view.View
import gate.AccessGate

class ItemLongClickListener(private val adapter: HistoryAdapter, private val position: Int) :
    View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (AccessGate.isBlocked()) {
            return true
        }
        // A long press selects this row and turns on isManaging, which shows the checkboxes.
        // Returning true consumes the press.
        val cur = adapter.data.get(position)
        cur.extraFlag = true
        adapter.viewModel.isManaging.postValue(true)
        adapter.viewModel.anySelected.postValue(true)
        return true
    }
}
