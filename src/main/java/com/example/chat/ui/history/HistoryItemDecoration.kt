/*
 * Adds a bottom gap under every history row, sized by the fragment's itemSpacing, in pixels.
 */
package com.example.chat.ui.history

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HistoryItemDecoration(private val fragment: HistoryFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = fragment.itemSpacing // 底部间距
    }
}
